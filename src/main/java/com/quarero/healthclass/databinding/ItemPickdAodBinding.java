/*
 * Binds one TopAodCategory to an item that holds two rows, each showing an image loaded from the
 * album logo and a text with the album name. An advert type of 99 shows the advert row and hides
 * the regular row; any other type, and a null item, hides the advert row and shows the regular
 * one. setTopAodCategory and invalidateAll set bits in mDirtyFlags and schedule a rebind, and
 * executeBindings reads and clears them under the object lock and writes visibility, images and
 * texts only when bit 1 or 2 was set. The static inflate and bind overloads create the binding,
 * and bind checks the root tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;

public class ItemPickdAodBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.aod_item_1 to slot 8, so mapBindings finds that view by its id rather than by a
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private TopAodCategory mTopAodCategory;
    /**
     * Bit 1 marks a new TopAodCategory and bit 2 a full invalidation; the constructor's
     * invalidateAll turns the initial -1 into 2.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout advert;
    public final LinearLayout aodItem1;
    public final FrameLayout aodItem1Layout;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView3;
    private final TextView mboundView4;
    private final ImageView mboundView6;
    private final TextView mboundView7;
    static {
        sViewsWithIds.put(R.id.aod_item_1, 8);
    }

    public ItemPickdAodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 to 7 hold the tagged views, and slot 8 holds the view found through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.advert = (LinearLayout) bindings[5];
        this.advert.setTag(null);
        // Found by id, so it has no binding tag to clear and is never written by executeBindings;
        // it is exposed only for callers.
        this.aodItem1 = (LinearLayout) bindings[8];
        this.aodItem1Layout = (FrameLayout) bindings[2];
        this.aodItem1Layout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // The first pass shows the regular row and hides the advert row, since a null item gives
        // advert type 0.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 28 is handled; other ids return false, and a value that is not a
     * TopAodCategory fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 28:
                setTopAodCategory((TopAodCategory) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * No observable fields, so field changes never request a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int topAodCategoryAdvertType;
        int advertVisibility;
        String topAodCategoryAlbumName;
        String topAodCategoryAlbumLogo;
        // The read-and-clear happens in one locked step, so a setter racing with this pass leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The regular row shows unless the advert branch below hides it.
        int mboundView1Visibility = View.VISIBLE;
        TopAodCategory topAodCategory = this.mTopAodCategory;
        // These defaults are never applied, because the view writes below use the same mask 3
        // test.
        if ((dirtyFlags & 3) == 0) {
            topAodCategoryAlbumLogo = null;
            topAodCategoryAlbumName = null;
            advertVisibility = View.VISIBLE;
        } else {
            if (topAodCategory != null) {
                topAodCategoryAlbumName = topAodCategory.getAlbum_name();
                topAodCategoryAdvertType = topAodCategory.getAdvert_type();
                topAodCategoryAlbumLogo = topAodCategory.getAlbum_logo();
            } else {
                // A null item gets type 0, which is not 99, so it is laid out like a regular item
                // with a null logo and name.
                topAodCategoryAdvertType = 0;
                topAodCategoryAlbumName = null;
                topAodCategoryAlbumLogo = null;
            }
            // advert type 99 shows the advert row instead of the regular item row
            boolean aodTypeIsAD = topAodCategoryAdvertType == 99;
            if ((dirtyFlags & 3) != 0) {
                if (aodTypeIsAD) {
                    dirtyFlags |= 0x20 | 8;
                    // The regular row is hidden while the advert row is shown.
                    mboundView1Visibility = View.GONE;
                } else {
                    dirtyFlags |= 0x10 | 4;
                }
            }
            // Example: type 99 gives advert VISIBLE and the regular row GONE; type 0 gives advert
            // GONE and the regular row VISIBLE.
            advertVisibility = aodTypeIsAD ? View.VISIBLE : View.GONE;
        }
        // Both rows always get the same logo and name, so whichever row is visible shows the same
        // data.
        if ((dirtyFlags & 3) != 0) {
            this.advert.setVisibility(advertVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
            bindingAdapter.loadImage(this.mboundView3, topAodCategoryAlbumLogo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, topAodCategoryAlbumName);
            bindingAdapter.loadImage(this.mboundView6, topAodCategoryAlbumLogo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, topAodCategoryAlbumName);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 alone, replacing any pending bit 1, and the mask 3 still lets the next
            // pass bind the item.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public TopAodCategory getTopAodCategory() {
        return this.mTopAodCategory;
    }

    /**
     * The new item shows only after the scheduled executeBindings runs; listeners are notified
     * with id 28 first.
     */
    public void setTopAodCategory(TopAodCategory topAodCategory) {
        this.mTopAodCategory = topAodCategory;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public static ItemPickdAodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPickdAodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil builds this class for item_pickd_aod.
        return (ItemPickdAodBinding) DataBindingUtil.inflate(inflater, R.layout.item_pickd_aod, root, attachToRoot, bindingComponent);
    }

    public static ItemPickdAodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPickdAodBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.item_pickd_aod, null, false), bindingComponent);
    }

    public static ItemPickdAodBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPickdAodBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from other layouts, or with a null tag, cause a RuntimeException that names the
        // tag found.
        if ("layout/item_pickd_aod_0".equals(view.getTag())) {
            return new ItemPickdAodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
