/*
 * Binds one DownloadInfo onto a list row of five views: a root layout, a name text, a progress
 * text, a ProgressBar and a TextView used as a button. The constructor captures the views and
 * queues a full bind. setDownloadInfo, or setVariable with id 9, stores the item, sets dirty bit 1
 * and requests a rebind. The data binding runtime then calls executeBindings, which takes and
 * clears the dirty bits under the lock and, if bit 1 or 2 was set, derives every text from the
 * item and writes all four data views together. No observable fields are watched, so an edit
 * inside the same DownloadInfo shows only after the setter or invalidateAll runs again.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;

/**
 * Binding for item_down_loading_list: one unfinished download's name, progress text and bar,
 * and the download button whose text follows the status (3 running, 2 waiting, else stopped).
 */
public class ItemDownLoadingListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The row's item. It may be null, and executeBindings then falls back to null text and zero
     * values instead of failing.
     */
    private DownloadInfo mDownloadInfo;
    /**
     * Dirty bits: 1 = downloadInfo, 2 = invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final TextView downloadBtn;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final ProgressBar progressBar;

    public ItemDownLoadingListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding watches no observable fields, so
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Pulls the five tagged views of the inflated tree into slots 0 to 4. The include and id
        // tables are null because no view is looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.downloadBtn = (TextView) bindings[4];
        this.downloadBtn.setTag(null);
        // setRootTag links the root view to this binding after each captured view has had its
        // binding tag cleared.
        setRootTag(root);
        // Sets dirty bit 2, so the first executeBindings fills every view even before any item is
        // set.
        invalidateAll();
    }

    public static ItemDownLoadingListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownLoadingListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_down_loading_list carries this tag. Any other view
        // throws, and the message shows the tag that was found.
        if ("layout/item_down_loading_list_0".equals(view.getTag())) {
            return new ItemDownLoadingListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemDownLoadingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownLoadingListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the row gets no layout params from a
        // parent.
        return bind(inflater.inflate(R.layout.item_down_loading_list, null, false), bindingComponent);
    }

    public static ItemDownLoadingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownLoadingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds in one step and attaches the row
        // only when attachToRoot is true.
        return (ItemDownLoadingListBinding) DataBindingUtil.inflate(inflater, R.layout.item_down_loading_list, root, attachToRoot, bindingComponent);
    }

    public DownloadInfo getDownloadInfo() {
        return this.mDownloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
        synchronized (this) {
            // Bit 1 is OR-ed in so that a pending bit 2 from invalidateAll survives; both bits
            // fall under the mask 3 that executeBindings checks.
            this.mDirtyFlags |= 1;
        }
        // Reports property id 9, the same id that setVariable accepts.
        notifyPropertyChanged(9);
        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step. A setter that runs after this point
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DownloadInfo downloadInfo = this.mDownloadInfo;
        String downloadInfoProgramName = null;
        String downloadInfoProgressText = null;
        String downloadInfoStatusText = null;
        int downloadInfoProgress = 0;
        float downloadInfoFileSize = 0;
        int downloadInfoStatus = 0;
        int downloadInfoPercent = 0;
        // Mask 3 covers bits 1 and 2, so either a new item or invalidateAll recomputes every
        // value. With neither bit set, no view is touched.
        if ((dirtyFlags & 3) != 0) {
            // With a null item the name stays null, and progress, size and status stay 0. Status 0
            // is then matched against the constants below like any other value.
            if (downloadInfo != null) {
                downloadInfoProgramName = downloadInfo.getProgramName();
                downloadInfoProgress = downloadInfo.getProgress();
                downloadInfoFileSize = downloadInfo.getFileSize();
                downloadInfoStatus = downloadInfo.getStatus();
            }
            // Progress and size are both in MB, e.g. "3M/12.0M".
            downloadInfoProgressText = new StringBuilder().append(downloadInfoProgress).append(this.mboundView2.getResources().getString(R.string.m)).append("/").append(downloadInfoFileSize).append(this.mboundView2.getResources().getString(R.string.m)).toString();
            // Progress times 100 is divided as a float and truncated. For example, progress 3 of
            // size 12.0 gives 300 / 12.0 = 25. A size of 0 or less gives 0 instead of dividing.
            downloadInfoPercent = downloadInfoFileSize > 0 ? (int) (downloadInfoProgress * 100 / downloadInfoFileSize) : 0;
            // The DOWNLOADING status shows the pause text and PREPARE shows the wait text. Every
            // other status value shows the continue text.
            if (downloadInfoStatus == DownloadHelper.STATUS_DOWNLOADING) {
                downloadInfoStatusText = this.downloadBtn.getResources().getString(R.string.download_pause);
            } else if (downloadInfoStatus == DownloadHelper.STATUS_PREPARE) {
                downloadInfoStatusText = this.downloadBtn.getResources().getString(R.string.download_wait);
            } else {
                downloadInfoStatusText = this.downloadBtn.getResources().getString(R.string.download_continue);
            }
        }
        // Uses the same mask, so the views are written only when their values were just
        // recomputed.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, downloadInfoProgramName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, downloadInfoProgressText);
            // The bar gets the truncated percent, not the raw progress value.
            this.progressBar.setProgress(downloadInfoPercent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.downloadBtn, downloadInfoStatusText);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 2 alone already makes every view rebind.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit that remains means executeBindings has not run since the last change.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 9 is the only variable this layout accepts; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 9:
                // The cast throws ClassCastException for an object that is not a DownloadInfo. A
                // null is accepted and leaves the row without an item.
                setDownloadInfo((DownloadInfo) variable);
                return true;
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
