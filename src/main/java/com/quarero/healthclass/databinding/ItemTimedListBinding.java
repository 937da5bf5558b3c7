/*
 * Binds a timed-shutdown list row. setTimedShut sets bit 1 of a dirty mask and requests a rebind,
 * and executeBindings writes only the item's name into tvDeviceName. The linear layout, the
 * RelativeLayout and the image view are only looked up by id and exposed; nothing is bound to them
 * here. Bit 2 marks a full invalidation, and the mask is read and cleared under the instance lock.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.bean.TimedShut;

public class ItemTimedListBinding extends ViewDataBinding {

    public final LinearLayout linearLayoutUp;
    public final RelativeLayout outpatientCheckHospital;
    public final ImageView rbLight;
    public final TextView tvDeviceName;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    private TimedShut mTimedShut;

    public ItemTimedListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 is a brief all-dirty state, which invalidateAll replaces with 2 at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        // Maps five slots: the root, the name text view, and three views found by id through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds);
        this.linearLayoutUp = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outpatientCheckHospital = (RelativeLayout) bindings[2];
        this.rbLight = (ImageView) bindings[4];
        this.tvDeviceName = (TextView) bindings[1];
        // Only the root and tvDeviceName carried binding tags, so only their tags are cleared.
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Static initializers run at class load, so sViewsWithIds is filled before any constructor
     * call despite the declaration order.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // These slot numbers must match the indices the constructor casts from bindings.
        sViewsWithIds.put(R.id.outpatient_check_hospital, 2);
        sViewsWithIds.put(R.id.linear_layout_up, 3);
        sViewsWithIds.put(R.id.rb_light, 4);
    }

    public static ItemTimedListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTimedListBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, null included, throws RuntimeException.
        if ("layout/item_timed_list_0".equals(tag)) {
            return new ItemTimedListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }

    public static ItemTimedListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTimedListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_timed_list, null, false), bindingComponent);
    }

    public static ItemTimedListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTimedListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTimedListBinding) DataBindingUtil.inflate(inflater, R.layout.item_timed_list, root, attachToRoot, bindingComponent);
    }

    public TimedShut getTimedShut() {
        return this.mTimedShut;
    }

    /**
     * Uses bit 1 and property id 27, matching setVariable.
     */
    public void setTimedShut(TimedShut timedShut) {
        this.mTimedShut = timedShut;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TimedShut timedShut = this.mTimedShut;
        String name = null;
        // With a null item, name stays null, and the write below clears the text; when neither bit
        // 1 nor bit 2 is set, nothing is written.
        if ((dirtyFlags & 3) != 0 && timedShut != null) {
            name = timedShut.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, name);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Schedules a full pass, so the name is written even if no item is ever set.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns true only for id 27, casting the value to TimedShut; every other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 27:
                setTimedShut((TimedShut) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * No observable fields are registered, so this is always false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
