/*
 * Binds one string, the program name, to recordedNameTxt and exposes the list, pull-to-refresh,
 * advert and close views for callers. setProgramName stores the value, sets bit 0x1 of the dirty
 * mask under the lock and requests a rebind. executeBindings then takes and clears the mask and
 * writes the name when that bit or the full-refresh bit 0x2 is set. Instances come from the
 * inflate and bind methods, which reject a root view whose tag doesn't match this layout.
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
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;
import com.quarero.healthclass.view.pulltorefresh.PullableScrollView;

public class ActivityProgramListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id take slots 2 to 10. Slot 0 is the root and slot 1 is the name text;
        // both are found by their binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.advert, 2);
        sViewsWithIds.put(R.id.iv_advert, 3);
        sViewsWithIds.put(R.id.source_mark, 4);
        sViewsWithIds.put(R.id.layout_show, 5);
        sViewsWithIds.put(R.id.image_download, 6);
        sViewsWithIds.put(R.id.program_pull_to_refresh_view, 7);
        sViewsWithIds.put(R.id.program_list_scrollview, 8);
        sViewsWithIds.put(R.id.program_list_recycler_view, 9);
        sViewsWithIds.put(R.id.close_txt, 10);
    }

    public final RelativeLayout advert;
    public final TextView closeTxt;
    public final ImageView imageDownload;
    public final ImageView ivAdvert;
    public final RelativeLayout layoutShow;
    public final RecyclerView programListRecyclerView;
    public final PullableScrollView programListScrollview;
    public final PullToRefreshLayout programPullToRefreshView;
    public final TextView recordedNameTxt;
    public final TextView sourceMark;
    /**
     * Starts at -1 so a pass stays pending until the first executeBindings. Bits: 0x1 means
     * program name changed, 0x2 means full refresh.
     */
    private long mDirtyFlags = -1;
    private String mProgramName;
    private final LinearLayout rootLayout;

    public ActivityProgramListBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Finds 11 views under root; every index read below must agree with the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.advert = (RelativeLayout) bindings[2];
        this.closeTxt = (TextView) bindings[10];
        this.imageDownload = (ImageView) bindings[6];
        this.ivAdvert = (ImageView) bindings[3];
        this.layoutShow = (RelativeLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to find the root so it is free for other use.
        this.rootLayout.setTag(null);
        this.programListRecyclerView = (RecyclerView) bindings[9];
        this.programListScrollview = (PullableScrollView) bindings[8];
        this.programPullToRefreshView = (PullToRefreshLayout) bindings[7];
        this.recordedNameTxt = (TextView) bindings[1];
        this.recordedNameTxt.setTag(null);
        this.sourceMark = (TextView) bindings[4];
        this.setRootTag(root);
        invalidateAll();
    }

    public static ActivityProgramListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProgramListBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_program_list, null, false), bindingComponent);
    }

    public static ActivityProgramListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProgramListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ActivityProgramListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_program_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityProgramListBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProgramListBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A root whose tag isn't exactly this string, including a null tag, raises a
        // RuntimeException.
        if (!"layout/activity_program_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProgramListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and is part of the 0x3 test in executeBindings. The name
            // is therefore written even if setProgramName was never called, and in that case null
            // is passed.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only id 25 is known. A non-String value throws ClassCastException, while null is
        // accepted and stored.
        boolean variableSet = true;
        switch(variableId) {
            case 25:
                setProgramName((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public String getProgramName() {
        return mProgramName;
    }

    public void setProgramName(final String programName) {
        // The view isn't touched here; the text changes on the pass requested below.
        this.mProgramName = programName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a name set during this pass marks a new
        // change instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String programName = mProgramName;
        // Example: after setProgramName the mask is 0x1, and after invalidateAll it is 0x2. Either
        // one matches 0x3, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(recordedNameTxt, programName);
        }
    }
}
