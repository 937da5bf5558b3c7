/*
 * Data binding class for one row of the list for deleting downloaded programs. A DownloadInfo and
 * an isChecked flag arrive through their setters or setVariable; each setter stores the value,
 * sets its dirty bit, notifies its property id and requests a rebind. executeBindings then writes
 * only the views whose bits are set and passes the checked state to the included choice binding,
 * whose pending bindings it runs at the end. invalidateAll and hasPendingBindings also reach into
 * that included binding, so both levels refresh together.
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
 * Binding for item_delete_downloaded_program; the texts 1-4 show name, play time, file size and
 * date of one DownloadInfo, and the included choice layout at slot 5 shows the checked state.
 */
public class ItemDeleteDownloadedProgramBinding extends ViewDataBinding {

    /**
     * Sized to the six slots passed to mapBindings, so the include can sit at slot 5.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    /**
     * No views are looked up by id; slots 1 to 4 are the bound texts and 5 the include.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LayoutChoiceDefaultBinding ilDefault;
    /**
     * false until setIsChecked or setVariable(13, ...) is called.
     */
    private boolean mIsChecked;
    /**
     * Dirty bits: 1 = isChecked, 2 = downloadInfo, 4 = invalidateAll.
     */
    private long mDirtyFlags = -1;
    private DownloadInfo mDownloadInfo;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    static {
        // Index 0 makes the root the parent of the include, which lands in slot 5 as a
        // layout_choice_default binding.
        sIncludes.setIncludes(0, new String[]{"layout_choice_default"}, new int[]{5},
                new int[]{R.layout.layout_choice_default});
    }

    public ItemDeleteDownloadedProgramBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 5 comes back as the included binding object rather than a View, which is why it is
        // cast to LayoutChoiceDefaultBinding.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds);
        this.ilDefault = (LayoutChoiceDefaultBinding) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views have their layout tags cleared once mapped; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass fills every text and the include.
        invalidateAll();
    }

    public static ItemDeleteDownloadedProgramBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDeleteDownloadedProgramBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if ("layout/item_delete_downloaded_program_0".equals(tag)) {
            return new ItemDeleteDownloadedProgramBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }

    public static ItemDeleteDownloadedProgramBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDeleteDownloadedProgramBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_delete_downloaded_program, null, false), bindingComponent);
    }

    public static ItemDeleteDownloadedProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDeleteDownloadedProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDeleteDownloadedProgramBinding) DataBindingUtil.inflate(inflater, R.layout.item_delete_downloaded_program, root, attachToRoot, bindingComponent);
    }

    public boolean getIsChecked() {
        return this.mIsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
        synchronized (this) {
            // Or-ed rather than assigned, so a pending downloadInfo change (bit 2) stays dirty.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    public DownloadInfo getDownloadInfo() {
        return this.mDownloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
        synchronized (this) {
            // 1 << 1 is 2, the downloadInfo bit; or-ing keeps bit 1 if isChecked is also pending.
            this.mDirtyFlags |= 1 << 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a setter running meanwhile marks its
        // bit again and gets one more pass.
        boolean isChecked = this.mIsChecked;
        DownloadInfo downloadInfo = this.mDownloadInfo;
        String downloadInfoProgramName = null;
        String downloadInfoTime = null;
        String downloadInfoFileSizeText = null;
        String downloadInfoProgramDate = null;
        // Stays 0 when downloadInfo is null.
        float downloadInfoFileSize = 0;
        // Mask 6 covers downloadInfo (2) and invalidateAll (4).
        if ((6 & dirtyFlags) != 0) {
            if (downloadInfo != null) {
                downloadInfoProgramName = downloadInfo.getProgramName();
                downloadInfoTime = downloadInfo.getTime();
                downloadInfoFileSize = downloadInfo.getFileSize();
                downloadInfoProgramDate = downloadInfo.getProgramDate();
            }
            // The text is built even for a null downloadInfo: 0.0 followed by the R.string.m text.
            // A file size of 12.5 gives "12.5" plus that text.
            downloadInfoFileSizeText = downloadInfoFileSize + this.mboundView3.getResources().getString(R.string.m);
        }
        // Bit 4 alone, which only invalidateAll sets.
        if ((4 & dirtyFlags) != 0) {
            // Downloaded programs are never disabled.
            this.ilDefault.setDisabled(false);
        }
        if ((6 & dirtyFlags) != 0) {
            // With a null downloadInfo the name, time and date are null, which empties those
            // texts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, downloadInfoProgramName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, downloadInfoTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, downloadInfoFileSizeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, downloadInfoProgramDate);
        }
        // Mask 5 covers isChecked (1) and invalidateAll (4).
        if ((5 & dirtyFlags) != 0) {
            // Runs on bit 1 or a full refresh, keeping the include's tick in line with mIsChecked.
            this.ilDefault.setIsChecked(isChecked);
        }
        // Runs unconditionally, so changes pending in the include, such as those from
        // ilDefault.invalidateAll, are flushed in the same pass.
        this.ilDefault.executePendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidates the include too, so a full refresh reaches its views.
        this.ilDefault.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only the include has pending changes.
        return this.ilDefault.hasPendingBindings();
    }

    /**
     * Ids 9 and 13 match those sent by notifyPropertyChanged in the setters; other ids return
     * false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 9:
                setDownloadInfo((DownloadInfo) variable);
                return true;
            case 13:
                // The (Boolean) cast unboxes into setIsChecked, so a null variable throws
                // NullPointerException.
                setIsChecked((Boolean) variable);
                return true;
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change needs a rebind.
        return false;
    }
}
