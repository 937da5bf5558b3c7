/*
 * Holds typed references to the download screen's views: a title bar, an advert area, a tab strip,
 * a view pager and a player bar, under a LinearLayout root. The constructor fills them from a
 * single mapBindings pass. The static bind and inflate methods each check the root's layout tag
 * before a binding is built. No variables are declared, so the dirty-flag cycle has nothing to
 * apply to the views.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.player.PlayerBar;
import com.quarero.healthclass.view.TopTitleBar;

public class ActivityMyDownloadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs the seven view ids with slots 1 to 7. Slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout advert;
    public final ImageView ivAdvert;
    public final PlayerBar playerBar;
    public final TextView sourceMark;
    public final TabLayout tabDownloadLayout;
    public final TopTitleBar titleBar;
    public final ViewPager viewPager;
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a pass is pending. It is guarded by this object's lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.advert, 2);
        sViewsWithIds.put(R.id.iv_advert, 3);
        sViewsWithIds.put(R.id.source_mark, 4);
        sViewsWithIds.put(R.id.tab_download_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.player_bar, 7);
    }

    public ActivityMyDownloadBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1;
        // The count of 8 covers the root plus the seven ids above. A smaller count would leave the
        // higher slots outside the array.
        Object bindings[] = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        advert = (RelativeLayout) bindings[2];
        ivAdvert = (ImageView) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once the root has been mapped to slot 0.
        mboundView0.setTag(null);
        playerBar = (PlayerBar) bindings[7];
        sourceMark = (TextView) bindings[4];
        tabDownloadLayout = (TabLayout) bindings[5];
        titleBar = (TopTitleBar) bindings[1];
        viewPager = (ViewPager) bindings[6];
        setRootTag(view);
        // setRootTag attaches this binding to the root view. invalidateAll then swaps the -1 for 1
        // and schedules the first pass.
        invalidateAll();
    }

    public static ActivityMyDownloadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyDownloadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the activity_my_download marker tag is accepted. Any other tag, including null,
        // throws a RuntimeException that includes the tag.
        if ("layout/activity_my_download_0".equals(view.getTag()))
            return new ActivityMyDownloadBinding(bindingComponent, view);
        else
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityMyDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyDownloadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent and false flag mean the returned root is not attached anywhere.
        return bind(inflater.inflate(R.layout.activity_my_download, null, false), bindingComponent);
    }

    public static ActivityMyDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation and binding creation are left to DataBindingUtil, and the result is cast to
        // this class.
        return (ActivityMyDownloadBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_download, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and then discarded. Clearing them is the whole effect of this pass.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only bit this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so callers learn that this layout takes no variables.
        return false;
    }

}
