/*
 * Binds the delete screen layout: it keeps references to the title bar, select-all checkbox, count
 * text, pull-to-refresh list and delete button, and copies the buttonText variable into the delete
 * button. setButtonText, or setVariable with id 4, stores the text, marks dirty bit 1 and requests
 * a rebind. executeBindings later puts the text on the button when bit 1 or the invalidate bit 2
 * is set. The dirty flags are the state shared by setters and the binding pass, and they are read
 * and written only under the binding's own lock.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.view.TopTitleBar;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;
import com.quarero.healthclass.view.pulltorefresh.PullableScrollView;

public class ActivityDeleteBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * deleteBtn has no entry here and still fills slot 1, because mapBindings reaches it without
     * this id table; the remaining views take slots 2 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView deleteBtn;
    public final LinearLayout layoutDownload;
    private String mButtonText;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final PullToRefreshLayout radioPullToRefreshView;
    public final PullableScrollView radioScrollview;
    public final RecyclerView recyclerView;
    public final CheckBox selectAllCb;
    public final TextView selectCountTv;
    public final TopTitleBar titleBar;

    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.select_all_cb, 3);
        sViewsWithIds.put(R.id.select_count_tv, 4);
        sViewsWithIds.put(R.id.radio_pull_to_refresh_view, 5);
        sViewsWithIds.put(R.id.radio_scrollview, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.layout_download, 8);
    }

    public ActivityDeleteBaseBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Nine slots: 0 is the root, 1 the delete button, and 2 to 8 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.deleteBtn = (TextView) bindings[1];
        // The tag mapBindings read on the button is cleared once the reference is kept.
        this.deleteBtn.setTag(null);
        this.layoutDownload = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioPullToRefreshView = (PullToRefreshLayout) bindings[5];
        this.radioScrollview = (PullableScrollView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[7];
        this.selectAllCb = (CheckBox) bindings[3];
        this.selectCountTv = (TextView) bindings[4];
        this.titleBar = (TopTitleBar) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityDeleteBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeleteBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this exact layout tag is rejected with a RuntimeException that names
        // the tag it found.
        if ("layout/activity_delete_base_0".equals(view.getTag())) {
            return new ActivityDeleteBaseBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityDeleteBaseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeleteBaseBinding inflate(LayoutInflater layoutInflater, DataBindingComponent bindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_delete_base, null, false), bindingComponent);
    }

    public static ActivityDeleteBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeleteBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDeleteBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_delete_base, viewGroup, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are copied and cleared under the lock, a setButtonText call that
            // arrives after this point sets bit 1 again and is applied on the next pass instead of
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String buttonText = this.mButtonText;
        // Mask 3 covers bit 1 (setButtonText) and bit 2 (invalidateAll). Example: after only
        // setButtonText("Delete (2)") the flags are 1, 1 & 3 = 1, so the button shows that text; a
        // null buttonText is passed to the adapter unchanged.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deleteBtn, buttonText);
        }
    }

    public String getButtonText() {
        return this.mButtonText;
    }

    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so the next pass sets the current buttonText again even
            // if it has not changed.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setButtonText(String buttonText) {
        // The field is written before the lock is taken and bit 1 is then set;
        // notifyPropertyChanged(4) tells observers of this binding that property id 4 changed, and
        // requestRebind schedules executeBindings.
        this.mButtonText = buttonText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is cast to String, so a value of another type throws ClassCastException; other ids
        // return false and leave the binding unchanged.
        switch (variableId) {
            case 4:
                setButtonText((String) variable);
                return true;
            default:
                return false;
        }
    }
}
