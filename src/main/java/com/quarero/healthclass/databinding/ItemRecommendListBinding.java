/*
 * Binds a recommendation row. setRecommend sets bit 1 and requests a rebind, and executeBindings
 * passes the logo to bindingAdapter.loadImage for the image view and the description to the state
 * text view. The name and number text views are only looked up by id and exposed as public fields;
 * nothing is bound to them here. Bit 2 marks a full invalidation, and the mask is read and cleared
 * under the instance lock.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.recommend.Recommend;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;

public class ItemRecommendListBinding extends ViewDataBinding {

    public final ImageView itemRadioImageIv;
    public final TextView itemRadioNameIv;
    public final TextView itemRadioNumberIv;
    public final TextView itemRadioStateIv;
    public final FrameLayout layoutIv;
    private final RelativeLayout mboundView0;
    private Recommend mRecommend;
    private long mDirtyFlags;

    public ItemRecommendListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Maps six slots; slots 4 and 5 are filled by id through sViewsWithIds, and the rest are
        // found by their binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds);
        this.itemRadioImageIv = (android.widget.ImageView) bindings[2];
        this.itemRadioImageIv.setTag(null);
        this.itemRadioNameIv = (TextView) bindings[4];
        // The name and number views get no setTag(null), because they are located by id and carry
        // no bound expression.
        this.itemRadioNumberIv = (TextView) bindings[5];
        this.itemRadioStateIv = (TextView) bindings[3];
        this.itemRadioStateIv.setTag(null);
        this.layoutIv = (FrameLayout) bindings[1];
        this.layoutIv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * These fields are static, so they are set at class load, before the constructor reads them,
     * even though they are declared after it.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Places the two id-only views in slots 4 and 5, which must match the indices the
        // constructor casts from bindings.
        sViewsWithIds.put(R.id.item_radio_name_iv, 4);
        sViewsWithIds.put(R.id.item_radio_number_iv, 5);
    }

    public static ItemRecommendListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecommendListBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, null included, throws RuntimeException.
        if ("layout/item_recommend_list_0".equals(tag)) {
            return new ItemRecommendListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }

    public static ItemRecommendListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecommendListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recommend_list, null, false), bindingComponent);
    }

    public static ItemRecommendListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecommendListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRecommendListBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommend_list, root, attachToRoot, bindingComponent);
    }

    public Recommend getRecommend() {
        return this.mRecommend;
    }

    /**
     * Uses bit 1 and property id 26, matching setVariable.
     */
    public void setRecommend(Recommend recommend) {
        this.mRecommend = recommend;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Recommend recommend = this.mRecommend;
        String describe = null;
        String logo = null;
        // Mask 3 means the recommend changed or everything was invalidated; with a null recommend,
        // logo and describe stay null.
        if ((dirtyFlags & 3) != 0 && recommend != null) {
            logo = recommend.getLogo();
            describe = recommend.getDescribe();
        }
        if ((dirtyFlags & 3) != 0) {
            // A null logo is handed to loadImage unchanged, and a null describe clears the state
            // text.
            bindingAdapter.loadImage(this.itemRadioImageIv, logo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemRadioStateIv, describe);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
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
     * Handles only id 26 and returns false for every other id; the value is cast to Recommend.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 26:
                setRecommend((Recommend) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Nothing observable is registered, so this always returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
