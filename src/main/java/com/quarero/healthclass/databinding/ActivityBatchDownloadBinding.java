/*
 * Holds direct references to the views of the batch download screen layout, so callers reach them
 * without lookups. A static table maps six view ids to slots in the array that mapBindings fills,
 * and the constructor casts each slot to its field. Every bind and inflate factory ends in the
 * constructor, and bind first checks the root view's tag. The one variable, album, is accepted by
 * setVariable but never stored or shown, so executeBindings only clears the dirty flags.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.view.IncreaseRecycleView;
import com.quarero.healthclass.view.TopTitleBar;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;
import com.quarero.healthclass.view.pulltorefresh.PullableScrollView;

public class ActivityBatchDownloadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the constructor: slot 0 is the root and is read
     * separately, and slots 1 to 6 are these ids, so mapBindings is asked for 7 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView batchRecycleDownload;
    public final IncreaseRecycleView batchRecycleView;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final PullableScrollView overProgramScrollview;
    public final PullToRefreshLayout programPullToRefreshView;
    public final RadioButton radioButton;
    public final TopTitleBar titleBar;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.radio_button, 2);
        sViewsWithIds.put(R.id.program_pull_to_refresh_view, 3);
        sViewsWithIds.put(R.id.over_program_scrollview, 4);
        sViewsWithIds.put(R.id.batch_recycle_view, 5);
        sViewsWithIds.put(R.id.batch_recycle_download, 6);
    }

    public ActivityBatchDownloadBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Starts with every bit set; invalidateAll at the end then replaces this with the single
        // bit 2, which keeps hasPendingBindings true until the first binding pass.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.batchRecycleDownload = (TextView) bindings[6];
        this.batchRecycleView = (IncreaseRecycleView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overProgramScrollview = (PullableScrollView) bindings[4];
        this.programPullToRefreshView = (PullToRefreshLayout) bindings[3];
        this.radioButton = (RadioButton) bindings[2];
        this.titleBar = (TopTitleBar) bindings[1];
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first binding pass.
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityBatchDownloadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBatchDownloadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted; any other tag, or none, raises a
        // RuntimeException whose message shows the tag found, or null when there is none.
        if ("layout/activity_batch_download_0".equals(view.getTag())) {
            return new ActivityBatchDownloadBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityBatchDownloadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBatchDownloadBinding inflate(LayoutInflater layoutInflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent before it is bound.
        return bind(layoutInflater.inflate(R.layout.activity_batch_download, null, false), bindingComponent);
    }

    public static ActivityBatchDownloadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBatchDownloadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout id and returns it as the general
        // ViewDataBinding type, hence the cast.
        return (ActivityBatchDownloadBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_batch_download, viewGroup, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears the flags under the lock; no view depends on them here, so nothing
            // else is updated.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Always returns null, because setAlbum and setVariable keep no value.
     */
    public TopAodCategory getAlbum() {
        return null;
    }

    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in, so any bits set earlier are replaced;
            // requestRebind runs after the lock is released.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setAlbum(TopAodCategory topAodCategory) {
    }

    /**
     * Variable id 2 is reported as handled, so setting the album variable does not fail, but the
     * value is dropped; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                return true;
            default:
                return false;
        }
    }
}
