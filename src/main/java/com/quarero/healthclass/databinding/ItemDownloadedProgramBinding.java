/*
 * Binds a finished download's DownloadInfo onto a row of a root layout and four TextViews. Setting
 * the item through setDownloadInfo, or setVariable with id 9, marks dirty bit 1 and requests a
 * rebind. The data binding runtime then calls executeBindings, which clears the flags and, if bit
 * 1 or 2 was set, reads name, time, size and date and writes all four texts. Only the size is
 * reformatted; the other three strings go to their views unchanged. No observable fields are
 * watched, so edits inside the same DownloadInfo appear only after another set or invalidateAll.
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
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.download.DownloadInfo;

/**
 * Binding for item_downloaded_program: one downloaded program's name, play time, file size and
 * date, all from one DownloadInfo.
 */
public class ItemDownloadedProgramBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The row's item. It may be null, and the texts then fall back to null and a zero size.
     */
    private DownloadInfo mDownloadInfo;
    /**
     * Dirty bits: 1 = downloadInfo, 2 = invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    public ItemDownloadedProgramBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Captures the five tagged views into slots 0 to 4. No views are included or looked up by
        // id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then queues a first
        // full bind through bit 2.
        setRootTag(root);
        invalidateAll();
    }

    public static ItemDownloadedProgramBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownloadedProgramBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from item_downloaded_program fails this check and throws with the
        // tag it carried.
        if ("layout/item_downloaded_program_0".equals(view.getTag())) {
            return new ItemDownloadedProgramBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemDownloadedProgramBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownloadedProgramBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached.
        return bind(inflater.inflate(R.layout.item_downloaded_program, null, false), bindingComponent);
    }

    public static ItemDownloadedProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDownloadedProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one call and attaches to root only when
        // attachToRoot is true.
        return (ItemDownloadedProgramBinding) DataBindingUtil.inflate(inflater, R.layout.item_downloaded_program, root, attachToRoot, bindingComponent);
    }

    public DownloadInfo getDownloadInfo() {
        return this.mDownloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
        synchronized (this) {
            // OR keeps an already pending bit 2, and both bits fall under the mask 3 that
            // executeBindings checks.
            this.mDirtyFlags |= 1;
        }
        // Property id 9 matches the id that setVariable accepts.
        notifyPropertyChanged(9);
        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change made after
            // this point schedules its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DownloadInfo downloadInfo = this.mDownloadInfo;
        String downloadInfoProgramName = null;
        String downloadInfoTime = null;
        String downloadInfoFileSizeText = null;
        String downloadInfoProgramDate = null;
        float downloadInfoFileSize = 0;
        // Mask 3 means a new item (bit 1) or invalidateAll (bit 2); with neither, the texts are
        // left as they are.
        if ((dirtyFlags & 3) != 0) {
            // With a null item, name, time and date reach their views as null, and the size stays
            // 0 and is still formatted as "0.0" plus the R.string.m text.
            if (downloadInfo != null) {
                downloadInfoProgramName = downloadInfo.getProgramName();
                downloadInfoTime = downloadInfo.getTime();
                downloadInfoFileSize = downloadInfo.getFileSize();
                downloadInfoProgramDate = downloadInfo.getProgramDate();
            }
            // Example: a size of 12.0 gives "12.0" followed by the R.string.m text.
            downloadInfoFileSizeText = downloadInfoFileSize + this.mboundView3.getResources().getString(R.string.m);
        }
        // The four texts are written only in the same case in which they were just derived.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, downloadInfoProgramName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, downloadInfoTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, downloadInfoFileSizeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, downloadInfoProgramDate);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since bit 2 alone rebinds everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit is still waiting for executeBindings.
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
                // A non-DownloadInfo object throws ClassCastException, while a null clears the
                // item.
                setDownloadInfo((DownloadInfo) variable);
                return true;
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field listeners exist, so a change to any field is never handled here.
        return false;
    }
}
