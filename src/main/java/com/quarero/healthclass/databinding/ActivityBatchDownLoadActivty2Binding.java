/*
 * Data binding class for the second batch download screen; the list view is exposed as
 * batchListviewView for the activity to fill. Every inflate overload ends in bind, which checks
 * the layout tag before calling the constructor. The constructor maps the root and the list into
 * slots 0 and 1, attaches the binding to the root and calls invalidateAll, which schedules a pass.
 * setVariable and onFieldChange return false for every input, because the layout has no variables
 * or observables.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quarero.healthclass.R;

/**
 * Binding for the second batch download screen: one list view and no bound expressions, so
 * executeBindings only clears the dirty flags.
 */
public class ActivityBatchDownLoadActivty2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the list view is looked up by id; it takes slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView batchListviewView;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.batch_listview_view, 1);
    }

    public ActivityBatchDownLoadActivty2Binding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // -1 marks every bit dirty until invalidateAll below sets 1.
        this.mDirtyFlags = -1;
        // Two slots: the root at 0 and the list view at 1.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.batchListviewView = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been checked by bind, so it is cleared; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityBatchDownLoadActivty2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBatchDownLoadActivty2Binding bind(View view, DataBindingComponent bindingComponent) {
        // equals on the constant lets a null tag fall through to the RuntimeException instead of a
        // NullPointerException.
        if ("layout/activity_batch_down_load_activty2_0".equals(view.getTag())) {
            return new ActivityBatchDownLoadActivty2Binding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityBatchDownLoadActivty2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBatchDownLoadActivty2Binding inflate(LayoutInflater layoutInflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are not resolved against any
        // container.
        return bind(layoutInflater.inflate(R.layout.activity_batch_down_load_activty2, null, false), bindingComponent);
    }

    public static ActivityBatchDownLoadActivty2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBatchDownLoadActivty2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBatchDownLoadActivty2Binding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_batch_down_load_activty2, viewGroup, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used, so it is assigned rather than or-ed.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change needs a rebind.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // False tells callers the layout declares no variable with that id.
        return false;
    }
}
