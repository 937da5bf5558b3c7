/*
 * Supplies a list with one row per entry of the R.array.name string array. Each row shows the
 * entry's text and an image whose background marks whether that position is a key in map. The
 * constructor fills ringList and puts the given index into map, so that row starts marked. Callers
 * then change map or index directly and must ask the list to redraw before getView shows the
 * change.
 */
package com.quarero.healthclass.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.healthclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeAdapter extends BaseAdapter {

    /**
     * Keys are list positions. getView only checks whether a key is present, so a position mapped
     * to false still gets the oval background.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    private Context mContext;
    public List<String> ringList;
    public boolean firstItemState = true;
    public int index;


    public TimeAdapter(Context context, int index) {
        this.mContext = context;
        this.index = index;
        // firstItemState is always true on a new instance, so every adapter starts with index
        // marked.
        if (firstItemState) {
            firstItemState = false;
            map.put(index, true);
        }
        ringList = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.name);
        for (int i = 0; i < names.length; i++) {
            ringList.add(names[i]);
        }
    }

    @Override
    public int getCount() {
        return ringList.size();
    }

    @Override
    public String getItem(int position) {
        return ringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_iamgebutton_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.iv.setBackgroundResource(map.get(position) == null ? R.drawable.selector_time_normal : R.drawable.oval);
        viewHolder.tv.setText(ringList.get(position));
        return convertView;
    }

    public static class ViewHolder {
        public ImageView iv;
        public TextView tv;


        public ViewHolder(View v) {
            tv = (TextView) v.findViewById(R.id.select_imagebtn_ring_tv);
            iv = (ImageView) v.findViewById(R.id.select_imagebtn_btn);
        }
    }
}
