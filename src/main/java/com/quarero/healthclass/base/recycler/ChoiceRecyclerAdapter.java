/*
 * Keeps a checked state for each row of a data-bound list and turns row taps and select-all calls
 * into that state, then reports it. The click listener, selectAll and unselectAll change
 * mCheckedArray, ask for a rebind and call onCheckChanged, which counts checked and checkable rows
 * for the listener. Binding reads the same array, so each row's check follows it.
 */
package com.quarero.healthclass.base.recycler;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.healthclass.api.resp.program.OverProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select form of DataBindingRecyclerAdapter: a row tap toggles the row's check, which the row
 * binding reads through variable 13 (isChecked, forwarded to layout_choice_default's CheckBox).
 * A disabled row (an OverProgram already downloaded) is ticked neither by a tap nor by select-all.
 */
public class ChoiceRecyclerAdapter<T> extends DataBindingRecyclerAdapter<T> {
    /**
     * Id of the isChecked variable; it must match entry 13 of DataBinderMapper's name table.
     */
    private static final int VARIABLE_IS_CHECKED = 13;
    /**
     * Checked flags by position; new data (refresh or append) starts with nothing checked.
     */
    private SparseBooleanArray mCheckedArray = new SparseBooleanArray();
    private OnCheckChangeListener mOnCheckChangeListener;

    public ChoiceRecyclerAdapter(List<T> data, @LayoutRes int layoutId, int variableId) {
        super(data, layoutId, variableId);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.mOnCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BindingViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows can move after the holder is
                // made; a row being removed gives NO_POSITION and is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && isCheckable(position)) {
                    // get returns false for a position never put, so the first tap checks the row.
                    mCheckedArray.put(position, !mCheckedArray.get(position));
                    notifyItemChanged(position);
                    onCheckChanged();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Positions never toggled bind as unchecked.
        holder.getBinding().setVariable(VARIABLE_IS_CHECKED, mCheckedArray.get(position));
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void refresh(List<T> data) {
        mCheckedArray.clear();
        super.refresh(data);
    }

    @Override
    public void addAll(List<T> data) {
        mCheckedArray.clear();
        super.addAll(data);
        // The rows already shown lose their checks too, so all are rebound.
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            // Writes false for disabled rows, so select-all leaves every disabled row unchecked.
            mCheckedArray.put(i, isCheckable(i));
        }
        notifyDataSetChanged();
        onCheckChanged();
    }

    public void unselectAll() {
        mCheckedArray.clear();
        notifyDataSetChanged();
        onCheckChanged();
    }

    public int getCheckedCount() {
        // Counts by building the selected list, one walk over all rows per call.
        return getSelectedData().size();
    }

    public List<T> getSelectedData() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            // Entries at positions past getItemCount are ignored.
            if (mCheckedArray.get(i)) {
                selected.add(getItem(i));
            }
        }
        return selected;
    }

    private boolean isCheckable(int position) {
        T item = getItem(position);
        // Only an OverProgram reporting isDisabled is blocked; any other item type is always
        // checkable.
        return !(item instanceof OverProgram && ((OverProgram) item).isDisabled());
    }

    private void onCheckChanged() {
        if (mOnCheckChangeListener != null) {
            int count = getCheckedCount();
            int checkable = 0;
            for (int i = 0; i < getItemCount(); i++) {
                if (isCheckable(i)) {
                    checkable++;
                }
            }
            // With 5 rows, 2 disabled and 3 checked, this reports (true, 3); with every row
            // disabled, count and checkable are both 0 and isAllChecked stays false.
            mOnCheckChangeListener.onCheckChanged(count > 0 && count == checkable, count);
        }
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isAllChecked, int checkedCount);
    }
}
