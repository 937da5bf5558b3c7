/*
 * Binds a player bar: a background ImageView loaded from imageUrl, a play button whose icon
 * switches between play and pause drawables, and a recorded icon, with the button and the icon
 * tinted by playType. The setters set bits 1 (imageUrl), 2 (playType) and 4 (isPlaying) in
 * mDirtyFlags and request a rebind, and invalidateAll sets bit 8. executeBindings snapshots and
 * clears the bits and, mask by mask, loads the image, swaps the drawable or applies the tints. The
 * view pager and the other views mapped by id are only exposed as fields and receive no bound
 * values.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;
import com.quarero.healthclass.base.viewpager.UnScrollableViewPager;

public class LayoutPlayerBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views found by id rather than by binding tag; it is
     * filled once in the static block before any instance maps its views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageviewPlay;
    public final ImageView iv;
    public final RelativeLayout playRleative;
    public final ImageView playBtn;
    public final ImageView recordedIv;
    public final RelativeLayout relative;
    public final UnScrollableViewPager viewPager;
    private final RelativeLayout mboundView0;
    private String mImageUrl;
    private boolean mIsPlaying;
    private int mPlayType;
    /**
     * Starts with every bit set and is replaced with 8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.play_rleative, 5);
        sViewsWithIds.put(R.id.relative, 6);
        sViewsWithIds.put(R.id.imageview_play, 7);
    }

    public LayoutPlayerBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 to 3 are the root and the three views that receive bound values, and 4 to
        // 7 are the id-mapped views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Only the tag-mapped views below have their tags cleared; the id-mapped ones are left as
        // they are.
        this.imageviewPlay = (ImageView) bindings[7];
        this.iv = (ImageView) bindings[1];
        this.iv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playBtn = (ImageView) bindings[2];
        this.playBtn.setTag(null);
        this.playRleative = (RelativeLayout) bindings[5];
        this.recordedIv = (ImageView) bindings[3];
        this.recordedIv.setTag(null);
        this.relative = (RelativeLayout) bindings[6];
        this.viewPager = (UnScrollableViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setImageUrl((String) variable);
                break;
            case 15:
                setIsPlaying(((Boolean) variable).booleanValue());
                break;
            case 22:
                setPlayType(((Integer) variable).intValue());
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            // Bit 1 only matches mask 9, so an image change reloads the background without
            // touching the button or the tints.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public void setPlayType(int playType) {
        this.mPlayType = playType;
        synchronized (this) {
            // Bit 2 only matches mask 10, so a type change recomputes just the two tints.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public int getPlayType() {
        return this.mPlayType;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        synchronized (this) {
            // Bit 4 only matches mask 12, so a playing-state change swaps only the button
            // drawable.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public boolean getIsPlaying() {
        return this.mIsPlaying;
    }

    @Override
    protected void executeBindings() {
        int hasPlayType;
        int isTypePlay;
        int playBtnTint;
        int recordedIvTint;
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so setters called during this pass mark
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String imageUrl = this.mImageUrl;
        int playType = this.mPlayType;
        boolean isPlaying = this.mIsPlaying;
        // Mask 10 means playType changed or invalidate-all. hasPlayType is true for any nonzero
        // type, and isTypePlay only for type 2.
        if ((dirtyFlags & 10) != 0) {
            // Example: playType 1 gives hasPlayType 1 and isTypePlay 0; playType 2 gives 1 and 1;
            // playType 0 gives 0 and 0.
            hasPlayType = playType != 0 ? 1 : 0;
            isTypePlay = playType == 2 ? 1 : 0;
        } else {
            hasPlayType = 0;
            isTypePlay = 0;
        }
        Drawable playBtnDrawable;
        if ((dirtyFlags & 12) != 0) {
            if ((dirtyFlags & 12) != 0) {
                if (isPlaying) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // Shows the pause icon while playing and the play icon otherwise, each resolved
            // through the button's own resources.
            playBtnDrawable = isPlaying ? getDrawableFromResource(this.playBtn, R.drawable.player_bar_pause) : getDrawableFromResource(this.playBtn, R.drawable.player_bar_play);
        } else {
            // Stays null only when mask 12 does not match, and in that case it is never applied.
            playBtnDrawable = null;
        }
        if ((dirtyFlags & 10) != 0) {
            if ((dirtyFlags & 10) != 0) {
                if (hasPlayType != 0) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (isTypePlay != 0) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // tint colors of the play and recorded icons depend on the play type
            playBtnTint = hasPlayType != 0 ? getColorFromResource(this.playBtn, R.color.transparent) : getColorFromResource(this.playBtn, R.color.tint_color);
            // Traced: playType 1 leaves playBtn transparent and recordedIv in tint_color; playType
            // 2 makes both transparent; playType 0 tints both with tint_color.
            recordedIvTint = isTypePlay != 0 ? getColorFromResource(this.recordedIv, R.color.transparent) : getColorFromResource(this.recordedIv, R.color.tint_color);

        } else {
            // These zero defaults are never applied, because the tints are written only under mask
            // 10.
            recordedIvTint = 0;
            playBtnTint = 0;
        }
        if ((dirtyFlags & 9) != 0) {
            // Mask 9 matches an imageUrl change or invalidate-all; the URL is passed to the
            // project's loadFlurImage adapter with its boolean argument set to true.
            bindingAdapter.loadFlurImage(this.iv, imageUrl, true);
        }
        if ((dirtyFlags & 12) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playBtn, playBtnDrawable);
        }
        // setImageTintList exists only from API 21, so on older devices the tints are computed but
        // never applied.
        if ((dirtyFlags & 10) != 0 && getBuildSdkInt() >= 21) {
            this.playBtn.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(playBtnTint));
            this.recordedIv.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(recordedIvTint));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 belongs to masks 9, 10 and 12, so the next pass reapplies the image, the
            // drawable and both tints.
            this.mDirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any dirty bit remains, including before the first pass after construction.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    /**
     * Inflates layout_player_bar under the given parent through DataBindingUtil, which creates
     * this binding for the inflated root.
     */
    public static LayoutPlayerBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutPlayerBarBinding) DataBindingUtil.inflate(inflater, R.layout.layout_player_bar, root, attachToRoot, bindingComponent);
    }

    public static LayoutPlayerBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the resulting root.
     */
    public static LayoutPlayerBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_player_bar, null, false), bindingComponent);
    }

    public static LayoutPlayerBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlayerBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's expected tag; any other view is rejected with a
        // RuntimeException.
        if ("layout/layout_player_bar_0".equals(view.getTag())) {
            return new LayoutPlayerBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static LayoutPlayerBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
