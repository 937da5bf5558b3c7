/*
 * Binds a list of any item type to RecyclerView rows through data binding. onCreateViewHolder
 * inflates one layout per holder and attaches the row click, long-click and child-view click
 * handlers once. onBindViewHolder then pushes the item at each position into one binding variable.
 * All reads and edits go through mData: each mutator changes mData first and then sends the
 * matching notify call, so RecyclerView's view of the size stays in step. Child-view listeners
 * must be added before holders are created, because they are attached only inside
 * onCreateViewHolder.
 */
package com.quarero.healthclass.base.recycler;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持任何Bean的RecyclerView适配器: each row is inflated from layoutId and gets its item through
 * the binding variable variableId.
 */
public class DataBindingRecyclerAdapter<T> extends RecyclerView.Adapter<DataBindingRecyclerAdapter.BindingViewHolder> {
    /**
     * The adapter's own copy; lists passed in are copied, never kept or cleared.
     */
    protected List<T> mData = new ArrayList<>();
    /**
     * One layout serves every row; viewType is ignored when holders are created.
     */
    private int mLayoutId;
    /**
     * Binding variable id that onBindViewHolder sets to each row's item.
     */
    private int mVariableId;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnLongClickListener<T> mOnLongClickListener;
    /**
     * Keyed by view id, so adding a second listener for the same id replaces the first; it is read
     * only while holders are created.
     */
    private SparseArray<OnItemChildViewClickListener<T>> mChildViewClickListeners = new SparseArray<>();

    /**
     * A null list starts the adapter empty.
     */
    public DataBindingRecyclerAdapter(List<T> data, @LayoutRes int layoutId, int variableId) {
        this.mLayoutId = layoutId;
        this.mVariableId = variableId;
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener<T> onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    /**
     * Reaches only holders created afterwards, since child handlers are attached in
     * onCreateViewHolder; an id that findViewById cannot find in the row is skipped.
     */
    public void addOnItemChildViewClickListener(@IdRes int viewId, OnItemChildViewClickListener<T> listener) {
        mChildViewClickListeners.put(viewId, listener);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the row root's layout params be resolved.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
        final BindingViewHolder holder = new BindingViewHolder(binding);
        // Listeners are read at click time, so ones set after setAdapter still reach their rows;
        // the position is also read at click time, so it stays right after inserts and deletes.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while the holder is being removed or
                // after a data change not yet laid out, so such a click is dropped instead of
                // reading mData at -1.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position, getItem(position));
                }
            }
        });
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // With no listener or no position this returns false, so the press is not
                // consumed; otherwise the listener's own result decides.
                return mOnLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnLongClickListener.onLongClick(position, getItem(position));
            }
        });
        // Walks the SparseArray by index, looking up each registered id inside this row only.
        for (int i = 0; i < mChildViewClickListeners.size(); i++) {
            final OnItemChildViewClickListener<T> listener = mChildViewClickListeners.valueAt(i);
            View child = binding.getRoot().findViewById(mChildViewClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemViewClick(position, getItem(position));
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // executePendingBindings applies the new item at once instead of on the next frame, so a
        // recycled row is measured with its new data and doesn't show the old item briefly.
        holder.getBinding().setVariable(mVariableId, getItem(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the rows with a copy of data; null empties the list.
     */
    public void refresh(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends data; null adds nothing.
     */
    public void addAll(List<T> data) {
        if (data != null && data.size() > 0) {
            // start is the old size: appending 3 items to 5 notifies positions 5 to 7. An empty
            // list adds nothing and sends no notification.
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1 or List.remove throws IndexOutOfBoundsException; later items
     * shift down by one, which notifyItemRemoved reports.
     */
    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Same bounds rule as delete; notifyItemChanged rebinds only this row through
     * onBindViewHolder.
     */
    public void refreshItem(int position, T item) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Keeps the binding so onBindViewHolder can set the variable without looking views up again.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding mBinding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /**
     * The boolean becomes the long-click result: true consumes the press, false lets it continue.
     */
    public interface OnLongClickListener<T> {
        boolean onLongClick(int position, T data);
    }

    public interface OnItemChildViewClickListener<T> {
        void onItemViewClick(int position, T data);
    }
}
