/*
 * Binds one OverProgram to a row of two text views, showing its program name and its program date.
 * setOverProgram and invalidateAll set bits in mDirtyFlags and schedule a rebind; executeBindings
 * then reads and clears the bits under the object lock and writes both texts only when bit 1 or
 * bit 2 was set. A null OverProgram clears both texts to null. The static inflate and bind
 * overloads create the binding, and bind rejects views whose root tag does not name this layout.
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
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;

public class ItemOverProgramBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private OverProgram mOverProgram;
    /**
     * Bit 1 marks a new OverProgram and bit 2 a full invalidation; the initial -1 is replaced by 2
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public ItemOverProgramBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, one per bound view, with the root at 0 and the two texts at 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass so both texts are set, to null when no OverProgram has been
        // given.
        invalidateAll();
    }

    /**
     * Reports whether a dirty bit is still waiting for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 21; other ids return false, and a value of another type fails the
     * cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 21:
                setOverProgram((OverProgram) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String overProgramProgramName;
        String overProgramProgramDate;
        // Clearing inside the lock keeps a concurrent setOverProgram from losing its bit; it
        // starts another pass instead.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OverProgram overProgram = this.mOverProgram;
        // Either no relevant bit is set or the item is null; in both cases the texts are null, and
        // in the first case they are not written at all.
        if ((dirtyFlags & 3) == 0 || overProgram == null) {
            overProgramProgramName = null;
            overProgramProgramDate = null;
        } else {
            overProgramProgramName = overProgram.getProgram_name();
            overProgramProgramDate = overProgram.getProgram_date();
        }
        // Both texts are written together, so a null OverProgram clears the name and the date at
        // once.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, overProgramProgramName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, overProgramProgramDate);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 2 alone, which still passes the mask 3 test.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public OverProgram getOverProgram() {
        return this.mOverProgram;
    }

    /**
     * The item is stored before the bit is set, so the scheduled pass reads the new value;
     * listeners get id 21.
     */
    public void setOverProgram(OverProgram overProgram) {
        this.mOverProgram = overProgram;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public static ItemOverProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOverProgramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building this class for the item_over_program layout.
        return (ItemOverProgramBinding) DataBindingUtil.inflate(inflater, R.layout.item_over_program, root, attachToRoot, bindingComponent);
    }

    public static ItemOverProgramBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOverProgramBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_over_program, null, false), bindingComponent);
    }

    public static ItemOverProgramBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOverProgramBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in a RuntimeException that names the tag found.
        if ("layout/item_over_program_0".equals(view.getTag())) {
            return new ItemOverProgramBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
