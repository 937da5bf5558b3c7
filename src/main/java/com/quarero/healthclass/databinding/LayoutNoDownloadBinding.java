/*
 * Drives an empty-state panel: a LinearLayout holding two TextViews that are visible only while
 * dataSize is 0, the first showing noDataText and the second noDownloadText. The setters store a
 * value, set one bit in mDirtyFlags (1 noDownloadText, 4 dataSize, 8 noDataText, 16
 * invalidate-all) and request a rebind. executeBindings snapshots and clears the bits and updates
 * only the text or the visibility they cover. A size change alone toggles both TextViews without
 * resetting their text.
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
import android.widget.TextView;

import com.quarero.healthclass.R;

public class LayoutNoDownloadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout layout;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private int mDataSize;
    private String mNoDataText;
    private String mNoDownloadText;
    /**
     * Starts with every bit set and is overwritten with 16 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutNoDownloadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the root LinearLayout, and indexes 1 and 2 are the two
        // TextViews.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // First full pass: dataSize starts at 0, so both TextViews become visible while their
        // texts are still unset.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                setDataSize(((Integer) variable).intValue());
                break;
            case 18:
                setNoDataText((String) variable);
                break;
            case 19:
                setNoDownloadText((String) variable);
                break;
            case 20:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDataSize(int dataSize) {
        this.mDataSize = dataSize;
        synchronized (this) {
            // Bit 4 only matches mask 20, so the pass recomputes visibility and leaves both texts
            // as they are.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public int getDataSize() {
        return this.mDataSize;
    }

    public void setNoDataText(String noDataText) {
        this.mNoDataText = noDataText;
        synchronized (this) {
            // Bit 8 only matches mask 24, which sets the first TextView's text.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public String getNoDataText() {
        return this.mNoDataText;
    }

    public void setNoDownloadTv(String noDownloadTv) {
    }

    public String getNoDownloadTv() {
        return null;
    }

    public void setNoDownloadText(String noDownloadText) {
        this.mNoDownloadText = noDownloadText;
        synchronized (this) {
            // Bit 1 only matches mask 17, which sets the second TextView's text.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public String getNoDownloadText() {
        return this.mNoDownloadText;
    }

    @Override
    protected void executeBindings() {
        int noData;
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a setter racing with this pass marks
        // new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String noDownloadText = this.mNoDownloadText;
        int dataSize = this.mDataSize;
        String noDataText = this.mNoDataText;
        // Mask 20 means dataSize changed or invalidate-all. Outside that case noData stays 0 and is
        // not used.
        if ((dirtyFlags & 20) != 0) {
            // Example: dataSize 0 gives noData 1 and visible texts; dataSize 5, or any other
            // nonzero value including a negative one, gives 0 and hides them.
            noData = dataSize == 0 ? 1 : 0;
        } else {
            noData = 0;
        }
        if ((dirtyFlags & 20) != 0) {
            if (noData != 0) {
                dirtyFlags |= 64;
            } else {
                dirtyFlags |= 32;
            }
        }
        // texts are only shown while there is no data
        int textVisibility = noData != 0 ? View.VISIBLE : View.GONE;

        // Mask 24 matches a noDataText change or invalidate-all.
        if ((dirtyFlags & 24) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, noDataText);
        }
        // Visibility is written only when mask 20 matches, so the value derived from the defaulted
        // noData is never applied.
        if ((dirtyFlags & 20) != 0) {
            // Both TextViews are given the same visibility.
            this.mboundView1.setVisibility(textVisibility);
            this.mboundView2.setVisibility(textVisibility);
        }
        // Mask 17 matches a noDownloadText change or invalidate-all.
        if ((dirtyFlags & 17) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, noDownloadText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 belongs to masks 17, 20 and 24, so a single pass reapplies both texts and the
            // visibility.
            this.mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any dirty bit remains, including before the first pass after construction.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public static LayoutNoDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutNoDownloadBinding) DataBindingUtil.inflate(inflater, R.layout.layout_no_download, root, attachToRoot, bindingComponent);
    }

    public static LayoutNoDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the resulting root.
     */
    public static LayoutNoDownloadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_no_download, null, false), bindingComponent);
    }

    public static LayoutNoDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutNoDownloadBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's expected tag; any other view is rejected with a
        // RuntimeException.
        if ("layout/layout_no_download_0".equals(view.getTag())) {
            return new LayoutNoDownloadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static LayoutNoDownloadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
