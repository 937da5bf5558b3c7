package com.quarero.healthclass.ui.album;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarero.healthclass.api.resp.program.OverProgram;

import java.util.List;

/**
 * List adapter over the batch screen's shared program list: each row is inflated from layoutId
 * and gets its program through the binding variable variableId.
 */
public class BatchAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Kept, not copied, so rows the screen adds to its list show after notifyDataSetChanged.
     */
    private List<OverProgram> mData;
    private int mLayoutId;
    private int mVariableId;

    public BatchAdapter(Context context, List<OverProgram> data, int layoutId, int variableId) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mLayoutId = layoutId;
        this.mVariableId = variableId;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OverProgram getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        // A recycled row keeps the binding made when it was inflated, and getBinding finds it
        // again from the root view.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setVariable(mVariableId, getItem(position));
        // Applies the new program now rather than on the next frame, so a recycled row does not
        // briefly show its old program.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
