/*
 * Connects the home screen layout's views to typed public fields. The constructor maps the
 * inflated view tree into an array once, casts each slot into its field, then marks the binding
 * dirty. The static bind and inflate methods lead to that constructor, and each first checks the
 * root view's layout tag. No view values are set from variables, so the dirty-flag cycle only
 * records state and clears it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.player.PlayerBar;
import com.quarero.healthclass.view.TopTitleBar;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;
import com.quarero.healthclass.view.pulltorefresh.PullableScrollView;

public class ActivityHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns: title_bar goes to 1 and
     * player_bar to 8, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout advert;
    public final RecyclerView aodRecyclerView;
    public final ImageView ivAdvert;
    public final PlayerBar playerBar;
    public final PullToRefreshLayout radioPullToRefreshView;
    public final PullableScrollView radioScrollview;
    public final TextView sourceMark;
    public final TopTitleBar titleBar;
    private final FrameLayout mboundView0;
    /**
     * Bit set of pending bindings, read and written only under this object's lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.radio_pull_to_refresh_view, 2);
        sViewsWithIds.put(R.id.radio_scrollview, 3);
        sViewsWithIds.put(R.id.advert, 4);
        sViewsWithIds.put(R.id.iv_advert, 5);
        sViewsWithIds.put(R.id.source_mark, 6);
        sViewsWithIds.put(R.id.aod_recycler_view, 7);
        sViewsWithIds.put(R.id.player_bar, 8);
    }

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1;
        // There are nine slots: the root at 0 plus the eight ids registered above.
        Object bindings[] = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        advert = (RelativeLayout) bindings[4];
        aodRecyclerView = (RecyclerView) bindings[7];
        ivAdvert = (ImageView) bindings[5];
        mboundView0 = (FrameLayout) bindings[0];
        // The root's tag has already served the check in bind, so it is cleared once the view is
        // mapped.
        mboundView0.setTag(null);
        playerBar = (PlayerBar) bindings[8];
        radioPullToRefreshView = (PullToRefreshLayout) bindings[2];
        radioScrollview = (PullableScrollView) bindings[3];
        sourceMark = (TextView) bindings[6];
        titleBar = (TopTitleBar) bindings[1];
        setRootTag(view);
        // Replaces the -1 set above with this layout's single flag and queues the first pass.
        invalidateAll();
    }

    public static ActivityHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view is accepted only when its tag equals this layout's marker. A null or different
        // tag throws a RuntimeException that names the tag, for example "view tag isn't correct on
        // view:null".
        if ("layout/activity_home_0".equals(view.getTag()))
            return new ActivityHomeBinding(bindingComponent, view);
        else
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent view and then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding itself, and the cast expects it to pick this class
        // for activity_home.
        return (ActivityHomeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and zeroes them under the lock. No view is updated, so the
        // only effect is that hasPendingBindings now returns false.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Always returns null, because this binding keeps no image value.
     */
    public String getImage() {
        return null;
    }

    public void setImage(String image) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 11 is reported as handled, but its value is not kept. Any other id returns false.
        switch (variableId) {
            default:
                return false;

            case 11:
                return true;
        }
    }

}
