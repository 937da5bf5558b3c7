/*
 * Binds a program list row. setOverProgram sets bit 1 of a dirty mask and requests a rebind, and
 * executeBindings copies the program's name, host and date into three text views. invalidateAll
 * sets bit 2, so mask 3 covers either cause. The mask is read and cleared under the instance lock.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;

public class ItemProgramListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;
    private OverProgram mOverProgram;

    public ItemProgramListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks everything dirty until invalidateAll below narrows it to 2.
        this.mDirtyFlags = -1;
        // Maps four slots, the RelativeLayout root and three text views, with no includes or
        // id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the texts even if no program is ever set.
        invalidateAll();
    }

    public static ItemProgramListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not this layout's marker by throwing RuntimeException.
     */
    public static ItemProgramListBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if ("layout/item_program_list_0".equals(tag)) {
            return new ItemProgramListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }

    public static ItemProgramListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProgramListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_program_list, null, false), bindingComponent);
    }

    public static ItemProgramListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProgramListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemProgramListBinding) DataBindingUtil.inflate(inflater, R.layout.item_program_list, root, attachToRoot, bindingComponent);
    }

    public OverProgram getOverProgram() {
        return this.mOverProgram;
    }

    /**
     * Uses bit 1 and property id 21, the same id that setVariable accepts.
     */
    public void setOverProgram(OverProgram overProgram) {
        this.mOverProgram = overProgram;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Zeroing inside the same synchronized block keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OverProgram overProgram = this.mOverProgram;
        String programHost = null;
        String programDate = null;
        String programName = null;
        // With a null program all three strings stay null, so the pass clears the row's texts.
        if ((dirtyFlags & 3) != 0 && overProgram != null) {
            programDate = overProgram.getProgram_date();
            programHost = overProgram.getProgram_host();
            programName = overProgram.getProgram_name();
        }
        // Skips the writes on passes where neither bit is set.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, programName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, programHost);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, programDate);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 2 alone forces a full pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns true only for id 21; the value is cast to OverProgram, so a value of another type
     * throws ClassCastException.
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
     * No observable fields are registered, so this always reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
