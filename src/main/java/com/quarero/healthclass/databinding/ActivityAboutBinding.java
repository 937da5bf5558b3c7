/*
 * Data binding class for the about screen. It maps the title bar, the version text and the product
 * row into public fields, which the activity then fills itself. Every inflate overload ends in
 * bind, which checks the layout tag. bind then calls the constructor, which runs mapBindings once,
 * attaches the binding to the root and schedules a first pass. setVariable and onFieldChange
 * refuse everything, and executeBindings only resets the flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.view.TopTitleBar;

/**
 * Binding for the activity_about layout. It has no variables, so the only dirty bit is 0x1, the
 * full refresh.
 */
public class ActivityAboutBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; the constructor reads the
     * fields from exactly these slot numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_about_title_bar, 1);
        sViewsWithIds.put(R.id.txt_version, 2);
        sViewsWithIds.put(R.id.my_about_product, 3);
    }

    public final TopTitleBar myAboutTitleBar;
    public final TextView txtVersion;
    public final RelativeLayout myAboutProduct;
    /**
     * -1 sets every bit until invalidateAll in the constructor narrows it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ActivityAboutBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // The slot count of 4 covers the root in slot 0 and the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag has been checked by bind, so it is cleared; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.myAboutTitleBar = (TopTitleBar) bindings[1];
        this.txtVersion = (TextView) bindings[2];
        this.myAboutProduct = (RelativeLayout) bindings[3];
        this.setRootTag(root);
        // requestRebind inside invalidateAll schedules the first executeBindings.
        invalidateAll();
    }

    public static ActivityAboutBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    public static ActivityAboutBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ActivityAboutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    public static ActivityAboutBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // This rejects any view not inflated from activity_about, including one with a null tag.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than or-ed, since no other bit exists.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, the flag alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are bound, so no change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // False tells callers such as DataBindingRecyclerAdapter's onBindViewHolder that this
        // layout declares no variable with that id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; clearing makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
