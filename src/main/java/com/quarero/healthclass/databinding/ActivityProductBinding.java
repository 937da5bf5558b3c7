/*
 * Holds the product screen's title bar and text view, found once from the inflated layout. No
 * variables are bound, so the dirty mask only records that a pass is pending, and executeBindings
 * writes nothing to any view. Instances come from the static inflate and bind methods, which check
 * the root tag before constructing.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.view.TopTitleBar;

public class ActivityProductBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two views found by id take slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.my_about_title_bar, 1);
        sViewsWithIds.put(R.id.txt_about, 2);
    }

    public final TopTitleBar myAboutTitleBar;
    public final TextView txtAbout;
    /**
     * Starts at -1 so a pass stays pending until the first executeBindings; invalidateAll then
     * sets only bit 0x1.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    public ActivityProductBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Finds three views under root; the indices read below must match the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myAboutTitleBar = (TopTitleBar) bindings[1];
        this.txtAbout = (TextView) bindings[2];
        this.setRootTag(root);
        invalidateAll();
    }

    public static ActivityProductBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_product, null, false), bindingComponent);
    }

    public static ActivityProductBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ActivityProductBinding) DataBindingUtil.inflate(inflater, R.layout.activity_product, root, attachToRoot, bindingComponent);
    }

    public static ActivityProductBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A root whose tag isn't exactly this string, including a null tag, raises a
        // RuntimeException.
        if (!"layout/activity_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit marks a pass as pending; executeBindings clears it without touching
            // any view.
            mDirtyFlags = 0x1L;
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
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass: hasPendingBindings turns false and no view changes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
