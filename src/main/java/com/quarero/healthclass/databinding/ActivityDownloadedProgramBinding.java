/*
 * Binds the downloaded-program screen, filling three text views from two variables: a DownloadInfo
 * supplies the album name and program host, and a download count builds a label from two string
 * resources. Each setter stores its value, sets its own dirty bit (1 for the count, 2 for the
 * info) and requests a rebind, while invalidateAll sets bit 4. executeBindings reads and clears
 * the bits under the lock, then recomputes and writes only the views whose bits are set, so
 * changing the count leaves the album and host texts alone.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.view.TopTitleBar;

public class ActivityDownloadedProgramBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slots 1 to 3 are the bound text views, so these ids take slots 4 to 7
     * and mapBindings is asked for 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TopTitleBar delDownloadTitleBar;
    public final TextView downloadMoreTv;
    public final ImageView image;
    private int mDownloadCount;
    private DownloadInfo mDownloadInfo;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Slots 1 to 3 show, in order, the album name, the program host and the download count label.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public final RecyclerView recyclerView;

    static {
        sViewsWithIds.put(R.id.del_download_title_bar, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.download_more_tv, 7);
    }

    public ActivityDownloadedProgramBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Starts with every bit set; invalidateAll then assigns 4, and that bit falls inside both
        // masks used in executeBindings.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.delDownloadTitleBar = (TopTitleBar) bindings[4];
        this.downloadMoreTv = (TextView) bindings[7];
        this.image = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityDownloadedProgramBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDownloadedProgramBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_downloaded_program_0".equals(view.getTag())) {
            return new ActivityDownloadedProgramBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityDownloadedProgramBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDownloadedProgramBinding inflate(LayoutInflater layoutInflater, DataBindingComponent bindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_downloaded_program, null, false), bindingComponent);
    }

    public static ActivityDownloadedProgramBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDownloadedProgramBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDownloadedProgramBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_downloaded_program, viewGroup, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        String albumName;
        String programHost;
        long dirtyFlags;
        // countText and fileCountText stay null unless the count bit or the invalidate bit is set,
        // and they are read only when that same condition holds.
        String countText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int downloadCount = this.mDownloadCount;
        String fileCountText = null;
        DownloadInfo downloadInfo = this.mDownloadInfo;
        // Mask 5 is bit 1 (count) plus bit 4 (invalidate). Example with downloadCount 3: the label
        // is the has_download string, then "3", then the file string, with no separators added
        // here. The resources are taken from mboundView3, the view that shows the label.
        if ((dirtyFlags & 5) != 0) {
            String hasDownloadText = this.mboundView3.getResources().getString(R.string.has_download);
            countText = new StringBuilder().append(hasDownloadText).append(downloadCount).toString();
            fileCountText = countText + this.mboundView3.getResources().getString(R.string.file);
        }
        // Mask 6 is bit 2 (info) plus bit 4. A null DownloadInfo yields null album and host texts,
        // which are still set on both views; when the bit is clear the nulls are never used.
        if ((dirtyFlags & 6) != 0) {
            if (downloadInfo != null) {
                albumName = downloadInfo.getAlbum_name();
                programHost = downloadInfo.getProgramHost();
            } else {
                albumName = null;
                programHost = null;
            }
        } else {
            programHost = null;
            albumName = null;
        }
        // Views are written only after every value is computed, and a pass started only by
        // setDownloadCount leaves mboundView1 and mboundView2 untouched.
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, albumName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, programHost);
        }
        if ((dirtyFlags & 5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fileCountText);
        }
    }

    public int getDownloadCount() {
        return this.mDownloadCount;
    }

    public DownloadInfo getDownloadInfo() {
        return this.mDownloadInfo;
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
            // Bit 4 matches both mask 5 and mask 6, so the next pass refreshes all three text
            // views.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setDownloadCount(int downloadCount) {
        this.mDownloadCount = downloadCount;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property ids 8 and 9 are announced for the count and the info, matching the ids
        // setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8:
                // The value is unboxed from Integer, so null or another type throws; id 9 is cast
                // to DownloadInfo in the same way.
                setDownloadCount(((Integer) variable).intValue());
                return true;
            case 9:
                setDownloadInfo((DownloadInfo) variable);
                return true;
            default:
                return false;
        }
    }
}
