/*
 * Binds one CheckBox to two boolean variables, disabled and isChecked: the box is enabled only
 * while disabled is false, and its checked state follows isChecked. Each setter stores its value,
 * sets its own bit in mDirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears those bits and touches only the properties they cover. invalidateAll sets
 * a separate bit that makes the next pass apply both properties.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quarero.healthclass.R;

public class LayoutChoiceDefaultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckBox choiceCheckBox;
    private boolean mDisabled;
    private boolean mIsChecked;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 4, so the
     * first pass applies both properties.
     */
    private long mDirtyFlags = -1L;

    public LayoutChoiceDefaultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is mapped; index 0 is the root view, which here is the CheckBox itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.choiceCheckBox = (CheckBox) bindings[0];
        // Clears the layout tag once the view is mapped; setRootTag then records this binding on
        // the root view.
        this.choiceCheckBox.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the CheckBox reflects the initial false values even if
        // no setter is called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 7:
                setDisabled(((Boolean) variable).booleanValue());
                break;
            case 13:
                setIsChecked(((Boolean) variable).booleanValue());
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDisabled(boolean disabled) {
        this.mDisabled = disabled;
        // The flag update is locked because executeBindings reads and clears the same flags under
        // this lock.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The id passed here matches the setVariable case for this property.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getDisabled() {
        return this.mDisabled;
    }

    public void setIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public boolean getIsChecked() {
        return this.mIsChecked;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a setter called during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean disabled = this.mDisabled;
        boolean isChecked = this.mIsChecked;
        // bit 1: disabled, bit 2: isChecked, bit 4: invalidate all
        boolean enabled = (dirtyFlags & 5) != 0 && !disabled;
        if ((dirtyFlags & 5) != 0) {
            this.choiceCheckBox.setEnabled(enabled);
        }
        // Mask 6 matches an isChecked change or invalidate-all.
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.choiceCheckBox, isChecked);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 alone already makes every property apply on the
            // next pass.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending whenever any dirty bit remains, including right after construction until the
        // first pass runs.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    /**
     * Inflates layout_choice_default under the given parent through DataBindingUtil, which creates
     * this binding for the inflated root.
     */
    public static LayoutChoiceDefaultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutChoiceDefaultBinding) DataBindingUtil.inflate(inflater, R.layout.layout_choice_default, root, attachToRoot, bindingComponent);
    }

    public static LayoutChoiceDefaultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the resulting root.
     */
    public static LayoutChoiceDefaultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_choice_default, null, false), bindingComponent);
    }

    public static LayoutChoiceDefaultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChoiceDefaultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag expected for this layout; any other view, including
        // one with no tag, is rejected with a RuntimeException.
        if ("layout/layout_choice_default_0".equals(view.getTag())) {
            return new LayoutChoiceDefaultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static LayoutChoiceDefaultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
