/*
 * Binds one PlaybarItem to a bar made of an image view and two text views: the image comes from
 * the item's image URL through bindingAdapter.loadRoundImage with the play_logo drawable, and the
 * texts show the title and the description. setPlaybarItem and invalidateAll set bits in
 * mDirtyFlags and schedule a rebind, and executeBindings then reads and clears the bits under the
 * object lock, updating the views only when bit 1 or bit 2 was set. The static inflate and bind
 * overloads create the binding, and bind accepts only a root tagged for this layout.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;
import com.quarero.healthclass.player.PlaybarItem;

public class ItemPlayerBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private PlaybarItem mPlaybarItem;
    /**
     * Bit 1 marks a new PlaybarItem and bit 2 a full invalidation; -1 lasts only until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public ItemPlayerBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the image, then the title and description texts in that order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // The first pass runs even with no item set, giving a null URL and null texts.
        invalidateAll();
    }

    /**
     * True until executeBindings has consumed every pending bit.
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
     * Handles only variable id 23; other ids return false, and a value that is not a PlaybarItem
     * fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setPlaybarItem((PlaybarItem) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * No observable fields are tracked, so nothing rebinds on field changes.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String playbarItemTitle;
        String playbarItemImageUrl;
        String playbarItemDesc;
        // Clearing under the lock means a setPlaybarItem during this pass leaves its bit for a
        // later pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlaybarItem playbarItem = this.mPlaybarItem;
        // A null item gives a null URL, title and description, and they are still written below
        // when a relevant bit is set.
        if ((dirtyFlags & 3) == 0 || playbarItem == null) {
            playbarItemTitle = null;
            playbarItemImageUrl = null;
            playbarItemDesc = null;
        } else {
            playbarItemTitle = playbarItem.getTitle();
            playbarItemImageUrl = playbarItem.getImageUrl();
            playbarItemDesc = playbarItem.getDesc();
        }
        if ((dirtyFlags & 3) != 0) {
            // The play_logo drawable is passed on every pass, including when the URL is null
            // because no item is set.
            bindingAdapter.loadRoundImage(this.mboundView1, playbarItemImageUrl, getDrawableFromResource(this.mboundView1, R.drawable.play_logo), true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, playbarItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, playbarItemDesc);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone, which still passes the mask 3 test in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public PlaybarItem getPlaybarItem() {
        return this.mPlaybarItem;
    }

    /**
     * The item is stored before its bit is set, so the scheduled pass reads it; listeners are
     * notified with id 23.
     */
    public void setPlaybarItem(PlaybarItem playbarItem) {
        this.mPlaybarItem = playbarItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public static ItemPlayerBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayerBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building this class for item_player_bar.
        return (ItemPlayerBarBinding) DataBindingUtil.inflate(inflater, R.layout.item_player_bar, root, attachToRoot, bindingComponent);
    }

    public static ItemPlayerBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayerBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_player_bar, null, false), bindingComponent);
    }

    public static ItemPlayerBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayerBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if ("layout/item_player_bar_0".equals(view.getTag())) {
            return new ItemPlayerBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
