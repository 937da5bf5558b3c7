/*
 * Binds one downloadable-program row. setOverProgram and setIsChecked each set a bit in a dirty
 * mask and request a rebind. executeBindings then writes the name, host, size or download status,
 * and date into four text views, and passes the disabled and checked state to an included
 * layout_choice_default binding. Bit 1 tracks isChecked, bit 2 the program and bit 4 a full
 * invalidation; bits 8 to 64 exist only inside one pass to choose the third view's text. The mask
 * is read and written under the instance lock, and the include's bindings run after this row's
 * views are set.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.download.DownloadHelper;

public class ItemProgramDownloadBinding extends ViewDataBinding {

    /**
     * Holds one include: the root at slot 0 contains layout_choice_default, whose binding lands in
     * slot 5 of the mapped array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;
    private final LayoutChoiceDefaultBinding ilDefault;
    private boolean mIsChecked;
    /**
     * -1 marks every bit dirty, but invalidateAll at the end of the constructor replaces it with
     * 4.
     */
    private long mDirtyFlags = -1;
    private OverProgram mOverProgram;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    static {
        // Runs at class load, before any constructor, because mapBindings reads sIncludes to
        // create ilDefault.
        sIncludes.setIncludes(0, new String[]{"layout_choice_default"}, new int[]{5},
                new int[]{R.layout.layout_choice_default});
    }

    public ItemProgramDownloadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree into six slots: the root, four text views and the included
        // binding.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds);
        this.ilDefault = (LayoutChoiceDefaultBinding) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so only the root keeps a
        // layout tag through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views.
        invalidateAll();
    }

    public static ItemProgramDownloadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged with this layout's marker; any other tag, null included, throws
     * RuntimeException naming the tag.
     */
    public static ItemProgramDownloadBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if ("layout/item_program_download_0".equals(tag)) {
            return new ItemProgramDownloadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }

    public static ItemProgramDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProgramDownloadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied.
        return bind(inflater.inflate(R.layout.item_program_download, null, false), bindingComponent);
    }

    public static ItemProgramDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProgramDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemProgramDownloadBinding) DataBindingUtil.inflate(inflater, R.layout.item_program_download, root, attachToRoot, bindingComponent);
    }

    public boolean getIsChecked() {
        return this.mIsChecked;
    }

    /**
     * Sets bit 1 under the lock, notifies property id 13 and schedules a rebind; the views change
     * only on the next executeBindings.
     */
    public void setIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    public OverProgram getOverProgram() {
        return this.mOverProgram;
    }

    /**
     * Follows the same pattern with bit 2 and property id 21; a null program is allowed.
     */
    public void setOverProgram(OverProgram overProgram) {
        this.mOverProgram = overProgram;
        synchronized (this) {
            this.mDirtyFlags |= 1 << 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step means a setter called mid-pass re-marks its
            // bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isChecked = this.mIsChecked;
        OverProgram overProgram = this.mOverProgram;
        boolean isDisabled = false;
        String statusText = null;
        float programSize = 0;
        String sizeText = null;
        String programDate = null;
        boolean hasDownloaded = false;
        String programHost = null;
        String mboundView3Text = null;
        String programName = null;
        // Mask 6 means the program changed or everything was invalidated; only then are the
        // program fields re-read.
        if ((6 & dirtyFlags) != 0) {
            if (overProgram != null) {
                programDate = overProgram.getProgram_date();
                programHost = overProgram.getProgram_host();
                programName = overProgram.getProgram_name();
                isDisabled = overProgram.isDisabled();
            }
            // Bit 64 selects the disabled path and bit 32 the enabled one; with a null program
            // isDisabled stays false, so bit 32 is chosen.
            if ((6 & dirtyFlags) != 0) {
                if (isDisabled) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }
        if ((96 & dirtyFlags) != 0) {
            if ((32 & dirtyFlags) != 0) {
                if (overProgram != null) {
                    programSize = overProgram.getProgram_size();
                }
                // An enabled row shows the size plus the m string; with a null program the size
                // stays 0, so the text begins "0.0".
                sizeText = programSize + this.mboundView3.getResources().getString(R.string.m);
            }
            if ((64 & dirtyFlags) != 0) {
                if (overProgram != null) {
                    // A finished download's has_download string replaces the size text.
                    hasDownloaded = overProgram.getDownloadStatus() == DownloadHelper.STATUS_FINISH;
                }
                // Inside the disabled path, bit 16 marks a finished download and bit 8 an
                // unfinished one.
                if ((64 & dirtyFlags) != 0) {
                    if (hasDownloaded) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                if ((8 & dirtyFlags) != 0) {
                    if (overProgram != null) {
                        programSize = overProgram.getProgram_size();
                    }
                    // A disabled row whose download isn't finished falls back to the same size
                    // text.
                    mboundView3Text = programSize + this.mboundView3.getResources().getString(R.string.m);
                }
                if ((64 & dirtyFlags) != 0) {
                    if (hasDownloaded) {
                        statusText = this.mboundView3.getResources().getString(R.string.has_download);
                    } else {
                        statusText = mboundView3Text;
                    }
                }
            }
        }
        if ((6 & dirtyFlags) != 0) {
            // Example: disabled and finished shows has_download; disabled and unfinished, or
            // enabled, shows the size text such as "12.5" followed by the m string.
            mboundView3Text = isDisabled ? statusText : sizeText;
        }
        // A change to isChecked alone skips this block and leaves the text views untouched.
        if ((6 & dirtyFlags) != 0) {
            this.ilDefault.setDisabled(isDisabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, programName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, programHost);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, programDate);
        }
        // Mask 5 is isChecked changed or full invalidation.
        if ((5 & dirtyFlags) != 0) {
            this.ilDefault.setIsChecked(isChecked);
        }
        // Executes the include's pending work synchronously on every pass, so its disabled and
        // checked values land together with this row's texts.
        this.ilDefault.executePendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone reaches both masks 6 and 5.
            this.mDirtyFlags = 4L;
        }
        // The include is invalidated as well, since its state is driven from here.
        this.ilDefault.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This row's own dirty bits are checked first; if there are none, pending work in the
            // include still counts.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.ilDefault.hasPendingBindings();
    }

    /**
     * Routes ids 13 and 21 to the typed setters and returns false for any other id; the id 13
     * value is unboxed, so it must be a non-null Boolean.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 13:
                setIsChecked((Boolean) variable);
                return true;
            case 21:
                setOverProgram((OverProgram) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The constructor registers no observable fields, so no field change is ever handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
