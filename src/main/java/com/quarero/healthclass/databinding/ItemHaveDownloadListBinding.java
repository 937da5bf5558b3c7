/*
 * Binds one DownloadInfo to a row of three text views: the album name, the download date, and a
 * count text made of the count followed by the R.string.one string. setDownloadInfo and
 * invalidateAll set dirty bits in mDirtyFlags and schedule a rebind, and executeBindings later
 * reads and clears those bits under the object lock, then writes the views only when bit 1 or bit
 * 2 was set. The static inflate and bind overloads create the binding from a layout or an inflated
 * view, and bind accepts only a root tagged for this layout.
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

public class ItemHaveDownloadListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private DownloadInfo mDownloadInfo;
    /**
     * Bit 1 marks a new DownloadInfo and bit 2 a full invalidation, and executeBindings tests both
     * with the mask 3. It starts at -1 so every bit counts as dirty, until the constructor's
     * invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    public final TextView number;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public ItemHaveDownloadListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a four-slot array with one bound view per slot; slots 0 to 3 are cast to the field
        // types below, so the layout must keep these view kinds at these indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        number = (TextView) bindings[3];
        number.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Forces the first pass even if setDownloadInfo is never called; with a null item that
        // pass writes null texts and a count text of "0" plus the R.string.one text.
        invalidateAll();
    }

    /**
     * True while any dirty bit has not yet been consumed by executeBindings; it uses the same lock
     * that guards the read-and-clear there.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 9 is recognised; any other id returns false so the caller knows this layout
     * lacks it, and a non-DownloadInfo value for id 9 fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 9:
                setDownloadInfo((DownloadInfo) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * No observable fields are registered, so field change callbacks never cause a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String downloadInfoDowloadDate;
        String downloadInfoAlbumName;
        String downloadInfoCountText = null;
        // Reading and clearing in one locked step means a setter running during this pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DownloadInfo downloadInfo = this.mDownloadInfo;
        int downloadInfoCount = 0;
        if ((dirtyFlags & 3) != 0) {
            if (downloadInfo != null) {
                downloadInfoAlbumName = downloadInfo.getAlbum_name();
                downloadInfoDowloadDate = downloadInfo.getDowloadDate();
                // The count is read only for a non-null item; otherwise it stays 0.
                downloadInfoCount = downloadInfo.getCount();
            } else {
                downloadInfoAlbumName = null;
                downloadInfoDowloadDate = null;
            }
            // Built on every dirty pass, even for a null item: a count of 3 gives "3" followed by
            // the R.string.one text, and a null item gives "0" followed by it.
            downloadInfoCountText = new StringBuilder().append(downloadInfoCount).append(this.number.getResources().getString(R.string.one)).toString();
        } else {
            downloadInfoDowloadDate = null;
            downloadInfoAlbumName = null;
        }
        // Views are written only when bit 1 or 2 was set, so a pass without them leaves the texts
        // as they were.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, downloadInfoAlbumName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, downloadInfoDowloadDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.number, downloadInfoCountText);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending bit 1 is replaced; bit 2 alone still passes
            // the mask 3, so the item is bound anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public DownloadInfo getDownloadInfo() {
        return this.mDownloadInfo;
    }

    /**
     * Views change on a later executeBindings, not inside this call; listeners are notified with
     * id 9 before the rebind is scheduled.
     */
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public static ItemHaveDownloadListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHaveDownloadListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps this layout to this class.
        return (ItemHaveDownloadListBinding) DataBindingUtil.inflate(inflater, R.layout.item_have_download_list, root, attachToRoot, bindingComponent);
    }

    public static ItemHaveDownloadListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHaveDownloadListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.item_have_download_list, null, false), bindingComponent);
    }

    public static ItemHaveDownloadListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHaveDownloadListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, throws a RuntimeException carrying
        // that tag.
        if ("layout/item_have_download_list_0".equals(view.getTag())) {
            return new ItemHaveDownloadListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
