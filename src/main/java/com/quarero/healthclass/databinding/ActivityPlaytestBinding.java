/*
 * Binds the playtest screen's views to five values: current and maximum progress, a program
 * record, a play type and a playing flag. Each setter stores its value, sets one bit in a shared
 * dirty mask under the object lock and requests a rebind. executeBindings then takes and clears
 * the mask and updates only the views whose bits are set. The program record fills the title,
 * name, description, logo and blurred background. The play type chooses the control tints, the
 * seekbar's enabled state and whether the times show a placeholder, and the playing flag picks the
 * play button image.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;
import com.quarero.healthclass.base.utils.DateUtil;
import com.quarero.healthclass.utils.RoundImageView;

public class ActivityPlaytestBinding extends ViewDataBinding {
    /**
     * Null because this layout maps no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot (14 to 23) in the array that mapBindings fills; slots 0 to 13
     * hold the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_top, 14);
        sViewsWithIds.put(R.id.top_title_bar_left_iv, 15);
        sViewsWithIds.put(R.id.advert, 16);
        sViewsWithIds.put(R.id.iv_advert, 17);
        sViewsWithIds.put(R.id.source_mark, 18);
        sViewsWithIds.put(R.id.layout_time, 19);
        sViewsWithIds.put(R.id.layout_paly, 20);
        sViewsWithIds.put(R.id.play_rleative, 21);
        sViewsWithIds.put(R.id.relative, 22);
        sViewsWithIds.put(R.id.imageview_play, 23);
    }

    /**
     * Public views for callers; each is read from the binding array once in the constructor and
     * never reassigned.
     */
    public final RelativeLayout advert;
    public final ImageView download;
    public final ImageView imageBottomBgIv;
    public final ImageView imageviewPlay;
    public final ImageView ivAdvert;
    public final ImageView lastIv;
    public final LinearLayout layoutPaly;
    public final RelativeLayout layoutTime;
    public final RelativeLayout layoutTop;
    public final ImageView nextIv;
    public final ImageView playIv;
    public final RelativeLayout playRleative;
    public final ImageView programListBtn;
    public final RelativeLayout relative;
    public final SeekBar seekbar;
    public final TextView sourceMark;
    public final ImageView topTitleBarLeftIv;
    public final TextView topTitleBarTv;
    /**
     * Pending-change mask: 0x1 current progress, 0x2 max progress, 0x8 program info, 0x10 play
     * type, 0x20 playing flag, 0x40 full refresh. Starting at -1 keeps hasPendingBindings true
     * until the constructor's invalidateAll narrows the mask to 0x40.
     */
    private long mDirtyFlags = -1;
    private int mCurrentProgress;
    private int mMaxProgress;
    private OverProgram mProgramInfo;
    private int mPlayType;
    private boolean mIsPlaying;
    /**
     * Views kept private because only executeBindings writes to them.
     */
    private final RelativeLayout rootLayout;
    private final RoundImageView programLogoImage;
    private final TextView programNameTxt;
    private final TextView programDescribeTxt;
    private final TextView currentTimeTxt;
    private final TextView totalTimeTxt;

    public ActivityPlaytestBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Finds 24 views under root in one pass; every index read below must agree with the id
        // table and the layout's tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.advert = (RelativeLayout) bindings[16];
        this.download = (ImageView) bindings[13];
        // Clears the tag that mapBindings used to find this view, so the tag is free for other
        // use.
        this.download.setTag(null);
        this.imageBottomBgIv = (ImageView) bindings[1];
        this.imageBottomBgIv.setTag(null);
        this.imageviewPlay = (ImageView) bindings[23];
        this.ivAdvert = (ImageView) bindings[17];
        this.lastIv = (ImageView) bindings[10];
        this.lastIv.setTag(null);
        this.layoutPaly = (LinearLayout) bindings[20];
        this.layoutTime = (RelativeLayout) bindings[19];
        this.layoutTop = (RelativeLayout) bindings[14];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.programLogoImage = (RoundImageView) bindings[3];
        this.programLogoImage.setTag(null);
        this.programNameTxt = (TextView) bindings[4];
        this.programNameTxt.setTag(null);
        this.programDescribeTxt = (TextView) bindings[5];
        this.programDescribeTxt.setTag(null);
        this.currentTimeTxt = (TextView) bindings[7];
        this.currentTimeTxt.setTag(null);
        this.totalTimeTxt = (TextView) bindings[8];
        this.totalTimeTxt.setTag(null);
        this.nextIv = (ImageView) bindings[12];
        this.nextIv.setTag(null);
        this.playIv = (ImageView) bindings[11];
        this.playIv.setTag(null);
        this.playRleative = (RelativeLayout) bindings[21];
        this.programListBtn = (ImageView) bindings[9];
        this.programListBtn.setTag(null);
        this.relative = (RelativeLayout) bindings[22];
        this.seekbar = (SeekBar) bindings[6];
        this.seekbar.setTag(null);
        this.sourceMark = (TextView) bindings[18];
        this.topTitleBarLeftIv = (ImageView) bindings[15];
        this.topTitleBarTv = (TextView) bindings[2];
        this.topTitleBarTv.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // Marks everything dirty so the first pass sets every view, even if no setter is ever
        // called.
        invalidateAll();
    }

    public static ActivityPlaytestBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlaytestBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, and then checks the root
        // tag in bind.
        return bind(inflater.inflate(R.layout.activity_playtest, null, false), bindingComponent);
    }

    public static ActivityPlaytestBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlaytestBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the view and creates the binding; the cast holds because the
        // layout id is fixed.
        return (ActivityPlaytestBinding) DataBindingUtil.inflate(inflater, R.layout.activity_playtest, root, attachToRoot, bindingComponent);
    }

    public static ActivityPlaytestBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlaytestBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root tag must equal this exact string. Any other tag, including null, raises a
        // RuntimeException before a binding is built.
        if (!"layout/activity_playtest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPlaytestBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask test in executeBindings, so the next pass rebinds all
            // views. This assignment replaces any pending bits instead of adding to them.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this object's mask is checked, and any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so nothing outside marks this binding dirty; values
        // reach the views only through the setters.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 5:
                setCurrentProgress((int) variable);
                break;
            case 24:
                setProgramInfo((OverProgram) variable);
                break;
            case 16:
                setMaxProgress((int) variable);
                break;
            case 22:
                setPlayType((int) variable);
                break;
            case 15:
                setIsPlaying((boolean) variable);
                break;

            case 14:
                // isFavorited is accepted but not bound to any view
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    /**
     * Every setter keeps the same order: store the field, set its own bit under the lock, notify
     * with the same id that setVariable uses, then request a rebind. The views change later in
     * executeBindings, not here.
     */
    public void setCurrentProgress(final int currentProgress) {
        this.mCurrentProgress = currentProgress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(final int maxProgress) {
        this.mMaxProgress = maxProgress;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public OverProgram getProgramInfo() {
        return mProgramInfo;
    }

    public void setProgramInfo(final OverProgram programInfo) {
        // Null is allowed; executeBindings then passes null logo and texts to the views.
        this.mProgramInfo = programInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public int getPlayType() {
        return mPlayType;
    }

    /**
     * Type 1 shows placeholder times and type 2 enables the seekbar and makes the icons
     * transparent; any other value behaves as neither.
     */
    public void setPlayType(final int playType) {
        this.mPlayType = playType;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(final boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Always returns false, and the setter discards its argument; the value is never stored or
     * bound.
     */
    public boolean getIsFavorited() {
        return false;
    }

    public void setIsFavorited(final boolean isFavorited) {
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the mask under the lock, so a setter that runs during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals; a change made after this point waits for the next
        // pass.
        int currentProgress = mCurrentProgress;
        int maxProgress = mMaxProgress;
        java.lang.String albumName = null;
        java.lang.String programName = null;
        OverProgram programInfo = mProgramInfo;
        java.lang.String programLogo = null;
        java.lang.String currentTimeFromMS = null;
        boolean isTypeLocal = false;
        java.lang.String programDescribe = null;
        boolean isTypePlay = false;
        int playType = mPlayType;
        boolean isPlaying = mIsPlaying;
        java.lang.String maxTimeFromMS = null;
        java.lang.String currentTime = null;
        java.lang.String maxTime = null;
        Drawable playIvDrawable = null;
        int programListBtnTint = 0;
        int downloadViewDrawableTint = 0;
        int nextIvTint = 0;
        int lastIvTint = 0;
        // 0x48 means the program changed or a full refresh is pending. A null program leaves all
        // four strings null.
        if ((dirtyFlags & 0x48L) != 0) {
            if (programInfo != null) {
                albumName = programInfo.getAlbum_name();
                programLogo = programInfo.getProgram_logo();
                programName = programInfo.getProgram_name();
                programDescribe = programInfo.getProgram_describe();
            }
        }
        // 0x53 covers play type, current progress, max progress and full refresh, because every
        // one of them depends on the play type.
        if ((dirtyFlags & 0x53L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                isTypePlay = playType == 2;
                if ((dirtyFlags & 0x50L) != 0) {
                    if (isTypePlay) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Type 2 makes the four control icons transparent; every other type tints them
                // with tint_color.
                nextIvTint = isTypePlay ? getColorFromResource(nextIv, R.color.transparent) : getColorFromResource(nextIv, R.color.tint_color);
                downloadViewDrawableTint = isTypePlay ? getColorFromResource(download, R.color.transparent) : getColorFromResource(download, R.color.tint_color);
                programListBtnTint = isTypePlay ? getColorFromResource(programListBtn, R.color.transparent) : getColorFromResource(programListBtn, R.color.tint_color);
                lastIvTint = isTypePlay ? getColorFromResource(lastIv, R.color.transparent) : getColorFromResource(lastIv, R.color.tint_color);
            }
            // Recomputed each time this block runs, so the time texts below always see the current
            // type.
            isTypeLocal = playType == 1;
            if ((dirtyFlags & 0x51L) != 0) {
                if (isTypeLocal) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    // 0x80 requests formatting of the current time. It is set only when the type
                    // isn't local, so DateUtil is skipped when the placeholder will be shown.
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (isTypeLocal) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    // 0x20000 plays the same role for the total time that 0x80 plays for the
                    // current time.
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // 0x60 means the playing flag changed or a full refresh is pending.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (isPlaying) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Playing shows player_start; paused shows player_stop.
            playIvDrawable = isPlaying ? getDrawableFromResource(playIv, R.drawable.player_start) : getDrawableFromResource(playIv, R.drawable.player_stop);
        }
        // Example: with play type 3, changing only the current progress gives mask 0x1. 0x51
        // matches, the type isn't 1, so 0x80 is set and the progress is formatted here. With type
        // 1 the bit stays clear and the text becomes the placeholder.
        if ((dirtyFlags & 0x80L) != 0) {
            currentTimeFromMS = DateUtil.getTimeFromMS(currentProgress);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            maxTimeFromMS = DateUtil.getTimeFromMS(maxProgress);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The local type shows a fixed placeholder in place of a formatted time.
            currentTime = isTypeLocal ? "--:--" : currentTimeFromMS;
        }
        if ((dirtyFlags & 0x52L) != 0) {
            maxTime = isTypeLocal ? "--:--" : maxTimeFromMS;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // setImageTintList exists only from API 21, so older devices keep untinted icons while
            // the seekbar state below still changes.
            if (getBuildSdkInt() >= 21) {
                download.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(downloadViewDrawableTint));
                lastIv.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(lastIvTint));
                nextIv.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(nextIvTint));
                programListBtn.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(programListBtnTint));
            }
            // The seekbar accepts input only for play type 2.
            seekbar.setEnabled(isTypePlay);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Both image bindings receive the same logo, blurred for the background; a null logo
            // is passed on unchanged.
            bindingAdapter.loadFlurImage(imageBottomBgIv, programLogo, true);
            bindingAdapter.loadImage(programLogoImage, programLogo);
            android.databinding.adapters.TextViewBindingAdapter.setText(programNameTxt, programName);
            android.databinding.adapters.TextViewBindingAdapter.setText(programDescribeTxt, programDescribe);
            android.databinding.adapters.TextViewBindingAdapter.setText(topTitleBarTv, albumName);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(currentTimeTxt, currentTime);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(totalTimeTxt, maxTime);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(playIv, playIvDrawable);
        }
        // Max is set before progress, so a progress above the old max isn't clamped. Example: old
        // max 100, then max 300 and progress 250 in one pass keeps 250.
        if ((dirtyFlags & 0x42L) != 0) {
            seekbar.setMax(maxProgress);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(seekbar, currentProgress);
        }
    }
}
