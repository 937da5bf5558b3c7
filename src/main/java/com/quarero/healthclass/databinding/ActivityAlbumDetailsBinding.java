/*
 * Data binding class for the album details screen. It maps eleven id views into public fields for
 * the activity to drive: the title bar, pull-to-refresh container, scroll view, advert block and
 * image, source mark, total, hotline and download texts, album list and player bar. Every inflate
 * overload ends in bind, which checks the layout tag before calling the constructor. The
 * constructor runs mapBindings, attaches the binding to the root and calls invalidateAll. getAlbum
 * returns null whatever setAlbum or setVariable received, and the dirty flags matter only to
 * hasPendingBindings.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.player.PlayerBar;
import com.quarero.healthclass.view.TopTitleBar;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;
import com.quarero.healthclass.view.pulltorefresh.PullableScrollView;

/**
 * Binding for the album details screen. The album variable is accepted but not shown, because the
 * activity sets the title itself; executeBindings only clears the dirty flags.
 */
public class ActivityAlbumDetailsBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot the constructor reads it from.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout advert;
    public final RecyclerView albumRecyclerView;
    public final TextView downloadTv;
    public final TextView hotlineTv;
    public final ImageView ivAdvert;
    /**
     * Holds -1 after construction starts, then 2 once invalidateAll runs.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final PullableScrollView overProgramScrollview;
    public final PlayerBar playerBar;
    public final PullToRefreshLayout programPullToRefreshView;
    public final TextView sourceMark;
    public final TopTitleBar titleBar;
    public final TextView tvtotal;

    static {
        // Slot 0 is the root, so the id views take slots 1 to 11.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.program_pull_to_refresh_view, 2);
        sViewsWithIds.put(R.id.over_program_scrollview, 3);
        sViewsWithIds.put(R.id.advert, 4);
        sViewsWithIds.put(R.id.iv_advert, 5);
        sViewsWithIds.put(R.id.source_mark, 6);
        sViewsWithIds.put(R.id.tvtotal, 7);
        sViewsWithIds.put(R.id.hotline_tv, 8);
        sViewsWithIds.put(R.id.download_tv, 9);
        sViewsWithIds.put(R.id.album_recycler_view, 10);
        sViewsWithIds.put(R.id.player_bar, 11);
    }

    public ActivityAlbumDetailsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // -1 marks every bit dirty until invalidateAll below narrows it to 2.
        this.mDirtyFlags = -1;
        // The count of 12 is the root plus eleven id views.
        Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.advert = (RelativeLayout) bindings[4];
        this.albumRecyclerView = (RecyclerView) bindings[10];
        this.downloadTv = (TextView) bindings[9];
        this.hotlineTv = (TextView) bindings[8];
        this.ivAdvert = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been checked by bind, so it is cleared; setRootTag below then
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.overProgramScrollview = (PullableScrollView) bindings[3];
        this.playerBar = (PlayerBar) bindings[11];
        this.programPullToRefreshView = (PullToRefreshLayout) bindings[2];
        this.sourceMark = (TextView) bindings[6];
        this.titleBar = (TopTitleBar) bindings[1];
        this.tvtotal = (TextView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityAlbumDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAlbumDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the constant means a null tag falls through to the RuntimeException
        // instead of a NullPointerException.
        if ("layout/activity_album_details_0".equals(view.getTag())) {
            return new ActivityAlbumDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityAlbumDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAlbumDetailsBinding inflate(LayoutInflater layoutInflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are not resolved against any
        // container.
        return bind(layoutInflater.inflate(R.layout.activity_album_details, null, false), bindingComponent);
    }

    public static ActivityAlbumDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAlbumDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAlbumDetailsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_album_details, viewGroup, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings false until invalidateAll sets 2 again.
            this.mDirtyFlags = 0;
        }
    }

    public TopAodCategory getAlbum() {
        // Always null; neither setAlbum nor setVariable stores anything.
        return null;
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
            // 2 is the only bit this class ever sets; any nonzero value makes hasPendingBindings
            // return true.
            this.mDirtyFlags = 2;
        }
        // Schedules executeBindings, which clears the flag again.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    /**
     * Sets no dirty bit and requests no rebind.
     */
    public void setAlbum(TopAodCategory topAodCategory) {
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 2 is the album; it is reported as handled though nothing is stored for it.
            case 2:
                return true;
            default:
                // Any other id returns false, so callers such as DataBindingRecyclerAdapter can
                // tell the variable is absent.
                return false;
        }
    }
}
