/*
 * Gives typed access to the launch screen's six views by id. No variables or expressions are
 * bound, so setVariable refuses every id and executeBindings only clears the dirty state.
 * Instances come from the static bind and inflate methods, which check the root view's tag before
 * construction.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.healthclass.R;

public class ActivityLaunchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are assigned here. launch_image_iv2 gets 1 and launch_image_iv gets 6, so those
     * two similar fields read from opposite ends of the array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSkip;
    public final ImageView imageview;
    public final ImageView imgLogo;
    public final ImageView launchImageIv;
    public final ImageView launchImageIv2;
    public final TextView sourceMark;
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.launch_image_iv2, 1);
        sViewsWithIds.put(R.id.btn_skip, 2);
        sViewsWithIds.put(R.id.imageview, 3);
        sViewsWithIds.put(R.id.source_mark, 4);
        sViewsWithIds.put(R.id.img_logo, 5);
        sViewsWithIds.put(R.id.launch_image_iv, 6);
    }

    public ActivityLaunchBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1;
        // There are seven slots: the root at 0 and the six registered ids.
        Object bindings[] = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        btnSkip = (Button) bindings[2];
        imageview = (ImageView) bindings[3];
        imgLogo = (ImageView) bindings[5];
        launchImageIv = (ImageView) bindings[6];
        launchImageIv2 = (ImageView) bindings[1];
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag after it has been found.
        mboundView0.setTag(null);
        sourceMark = (TextView) bindings[4];
        setRootTag(view);
        // Sets the flags to 1, replacing the -1, and queues a pass. hasPendingBindings stays true
        // until that pass runs.
        invalidateAll();
    }

    public static ActivityLaunchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLaunchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails here, and its tag appears in the exception
        // message.
        if ("layout/activity_launch_0".equals(view.getTag()))
            return new ActivityLaunchBinding(bindingComponent, view);
        else
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_launch, null, false), bindingComponent);
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLaunchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_launch, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock. No view is touched.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding ever sets.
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
        // Every variable id is refused, because this layout declares none.
        return false;
    }

}
