/*
 * ViewPager adapter that inflates one data-binding layout per page and binds the list item at that
 * position to a single variable id. Bindings are cached per position, so a page that is destroyed
 * and later shown again reuses its binding. getItemPosition and refresh make notifyDataSetChanged
 * rebind the current list into those cached bindings.
 */
package com.quarero.healthclass.base.viewpager;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持任何Bean的ViewPager适配器
 */
public class BasePagerAdapter<T>  extends PagerAdapter{
    private List<T> mData;
    private int mLayoutId;
    private int mVariableId;
    /**
     * Keyed by page position and never cleared, so entries survive refresh and each position keeps
     * the binding it first inflated.
     */
    private SparseArray<ViewDataBinding> mDataBindings=new SparseArray<>();
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
     */
    public BasePagerAdapter(List<T> data, int layoutId, int variableId) {
        this.mLayoutId = layoutId;
        this.mVariableId = variableId;
        this.mData = data;
        if (data==null){
            this.mData=new ArrayList<>(0);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the binding by position, so the object must be the root that instantiateItem
        // created for the same position.
        container.removeView(mDataBindings.get(position).getRoot());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewDataBinding binding=mDataBindings.get(position);
        if (binding==null){
            binding=DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),mLayoutId,null,false);
            mDataBindings.put(position,binding);
        }
        binding.setVariable(mVariableId,mData.get(position));
        binding.executePendingBindings();
        final View itemView=binding.getRoot();
        // The listener is read when the page is instantiated, so a listener set later applies only
        // to pages instantiated afterwards. getItem runs at click time and returns the item from
        // the current list.
        if (mOnItemClickListener!=null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(position,getItem(position));
                }
            });
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself as the page key.
        return view == object;
    }

    /**
     * Every page counts as changed, so after notifyDataSetChanged the pager instantiates each page
     * again and its binding is rebound to the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * A refresh swaps the list; the pages shown are then instantiated and rebound again.
     */
    public void refresh(List<T> data) {
        this.mData = data;
        if (this.mData==null){
            this.mData=new ArrayList<>(0);
        }
        notifyDataSetChanged();
    }
    public interface OnItemClickListener<T>{
        void onItemClick(int position, T item);
    }
}
