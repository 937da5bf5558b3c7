/*
 * Binds a player screen's views to five values: current and maximum progress, a play-type int, a
 * playing flag and an OverProgram. Each setter stores its value, raises a bit in mDirtyFlags under
 * the object lock, notifies listeners and asks for a rebind. Later, executeBindings takes and
 * clears those bits and updates only the views whose inputs changed. Bit 64, set by invalidateAll
 * from the constructor, is in every mask, so the first pass fills every bound view. Instances come
 * from the static inflate and bind methods, which require the root view to carry the layout tag
 * checked in bind.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;
import com.quarero.healthclass.base.utils.DateUtil;

public class ActivityPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 14–22 of the bindings array; views in slots 0–13 are located by
     * their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView download;
    public final ImageView imageBottomBgIv;
    public final ImageView imageTopBgIv;
    public final ImageView imageviewPlay;
    public final ImageView lastIv;
    public final LinearLayout layoutLuck;
    public final LinearLayout layoutPaly;
    public final RelativeLayout layoutTime;
    public final RelativeLayout layoutTitle;
    public final RelativeLayout layoutTop;
    /**
     * Bits: 1 current progress, 2 max progress, 8 program info, 16 play type, 32 playing flag, 64
     * full refresh. Higher bits are raised only inside executeBindings to record which branch a
     * derived value took; 128 means the current time must be formatted and 131072 means the max
     * time must be.
     */
    private long mDirtyFlags;
    private int mCurrentProgress;
    private boolean mIsPlaying;
    private int mMaxProgress;
    private com.quarero.healthclass.api.resp.program.OverProgram mProgramInfo;
    private int mPlayType;
    private final FrameLayout rootLayout;
    private final TextView programNameTv;
    private final TextView programDescribeTv;
    private final TextView currentTimeTv;
    private final TextView maxTimeTv;
    public final ImageView nextIv;
    public final ImageView playIv;
    public final RelativeLayout playRleative;
    public final ImageView programListBtn;
    public final RelativeLayout relative;
    public final SeekBar seekbar;
    public final ImageView topTitleBarLeftIv;
    public final TextView topTitleBarTv;

    public ActivityPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is set here only until invalidateAll, at the end of the constructor, narrows
        // the flags to 64.
        this.mDirtyFlags = -1L;
        // 23 is the slot count; each cast below assumes its slot holds that widget type, so slot
        // numbers must stay in step with the layout's tags and sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.download = (ImageView) bindings[13];
        // Clearing the tag removes the binding marker once mapBindings has found the view; only
        // views taken from slots 0–13 are cleared this way.
        this.download.setTag(null);
        this.imageBottomBgIv = (ImageView) bindings[3];
        this.imageBottomBgIv.setTag(null);
        this.imageTopBgIv = (ImageView) bindings[1];
        this.imageTopBgIv.setTag(null);
        this.imageviewPlay = (ImageView) bindings[22];
        this.lastIv = (ImageView) bindings[10];
        this.lastIv.setTag(null);
        this.layoutLuck = (LinearLayout) bindings[17];
        this.layoutPaly = (LinearLayout) bindings[19];
        this.layoutTime = (RelativeLayout) bindings[18];
        this.layoutTitle = (RelativeLayout) bindings[14];
        this.layoutTop = (RelativeLayout) bindings[15];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.programNameTv = (TextView) bindings[4];
        this.programNameTv.setTag(null);
        this.programDescribeTv = (TextView) bindings[5];
        this.programDescribeTv.setTag(null);
        this.currentTimeTv = (TextView) bindings[7];
        this.currentTimeTv.setTag(null);
        this.maxTimeTv = (TextView) bindings[8];
        this.maxTimeTv.setTag(null);
        this.nextIv = (ImageView) bindings[12];
        this.nextIv.setTag(null);
        this.playIv = (ImageView) bindings[11];
        this.playIv.setTag(null);
        this.playRleative = (RelativeLayout) bindings[20];
        this.programListBtn = (ImageView) bindings[9];
        this.programListBtn.setTag(null);
        this.relative = (RelativeLayout) bindings[21];
        this.seekbar = (SeekBar) bindings[6];
        this.seekbar.setTag(null);
        this.topTitleBarLeftIv = (ImageView) bindings[16];
        this.topTitleBarTv = (TextView) bindings[2];
        this.topTitleBarTv.setTag(null);
        // The root is tagged with this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Routes by variable id; id 14 is accepted and ignored, and unknown ids return false. A null
     * Integer or Boolean throws when unboxed, and a value of the wrong type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {

            case 5:
                setCurrentProgress((Integer) value);
                break;
            case 14:
                break;
            case 15:
                setIsPlaying((Boolean) value);
                break;
            case 16:
                setMaxProgress((Integer) value);
                break;
            case 22:
                setPlayType((Integer) value);
                break;
            case 24:
                setProgramInfo((OverProgram) value);
                break;
            default:
                return false;
        }
        return true;
    }

    public int getCurrentProgress() {
        return this.mCurrentProgress;
    }

    /**
     * Raising bit 1 under the lock lets executeBindings' snapshot see it; several setter calls
     * before the pass run merge into one update.
     */
    public void setCurrentProgress(int currentProgress) {
        this.mCurrentProgress = currentProgress;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Always returns false, and the setter stores nothing, so no dirty bit ever follows from it.
     */
    public boolean getIsFavorited() {
        return false;
    }

    public void setIsFavorited(boolean isFavorited) {
    }

    public boolean getIsPlaying() {
        return this.mIsPlaying;
    }

    /**
     * Bit 32 drives only the play button drawable, through mask 96.
     */
    public void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public int getMaxProgress() {
        return this.mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public int getPlayType() {
        return this.mPlayType;
    }

    /**
     * Bit 16 belongs to masks 80, 81 and 82, so a new play type refreshes the tints, the seekbar's
     * enabled state and both time labels.
     */
    public void setPlayType(int playType) {
        this.mPlayType = playType;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public OverProgram getProgramInfo() {
        return this.mProgramInfo;
    }

    /**
     * With bit 64, bit 8 forms mask 72, which refreshes both images and three text views. A null
     * program leaves all four strings null, so the texts are cleared and the image loaders receive
     * a null logo.
     */
    public void setProgramInfo(OverProgram programInfo) {
        this.mProgramInfo = programInfo;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter that runs during the pass
        // raises fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String currentTime = null;
        int nextIvTint = 0;
        int downloadViewDrawableTint = 0;
        String maxTimeFromMS = null;
        int currentProgress = this.mCurrentProgress;
        int maxProgress = this.mMaxProgress;
        boolean isTypePlay = false;
        boolean isTypeLocal = false;
        Drawable playIvDrawable = null;
        OverProgram programInfo = this.mProgramInfo;
        int programListBtnTint = 0;
        int playType = this.mPlayType;
        boolean isPlaying = this.mIsPlaying;
        int lastIvTint = 0;
        String albumName = null;
        String programLogo = null;
        String programName = null;
        String programDescribe = null;
        // 72 = 64 | 8: the program fields are read only on a full refresh or a new program.
        if ((dirtyFlags & 72) != 0 && programInfo != null) {
            albumName = programInfo.getAlbum_name();
            programLogo = programInfo.getProgram_logo();
            programName = programInfo.getProgram_name();
            programDescribe = programInfo.getProgram_describe();
        }
        // 83 = 64 | 16 | 2 | 1: a play-type or progress change decides the button tints and
        // whether the times show placeholders.
        if ((dirtyFlags & 83) != 0) {
            if ((dirtyFlags & 80) != 0) {
                // Play type 2 makes four button tints transparent and enables the seekbar; any
                // other value uses tint_color and disables it.
                isTypePlay = playType == 2;
                if ((dirtyFlags & 80) != 0) {
                    if (isTypePlay) {
                        dirtyFlags |= 1024 | 4096 | 65536 | 1048576;
                    } else {
                        dirtyFlags |= 512 | 2048 | 32768 | 524288;
                    }
                }
                if (isTypePlay) {
                    nextIvTint = getColorFromResource(this.nextIv, R.color.transparent);
                } else {
                    nextIvTint = getColorFromResource(this.nextIv, R.color.tint_color);
                }
                if (isTypePlay) {
                    downloadViewDrawableTint = getColorFromResource(this.download, R.color.transparent);
                } else {
                    downloadViewDrawableTint = getColorFromResource(this.download, R.color.tint_color);
                }
                if (isTypePlay) {
                    programListBtnTint = getColorFromResource(this.programListBtn, R.color.transparent);
                } else {
                    programListBtnTint = getColorFromResource(this.programListBtn, R.color.tint_color);
                }
                if (isTypePlay) {
                    lastIvTint = getColorFromResource(this.lastIv, R.color.transparent);
                } else {
                    lastIvTint = getColorFromResource(this.lastIv, R.color.tint_color);
                }
            }
            // Computed whenever this block runs, so progress-only changes still know whether to
            // show placeholders. Example: with playType 1, setCurrentProgress leaves dirty = 1;
            // the 80 check fails so tints stay untouched, isTypeLocal is true, 256 is raised
            // instead of 128, nothing is formatted and the label gets "--:--".
            isTypeLocal = playType == 1;
            if ((dirtyFlags & 81) != 0) {
                if (isTypeLocal) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // 82 = 64 | 16 | 2: same choice for the max-time label; 131072 is raised only when the
            // real time will be shown.
            if ((dirtyFlags & 82) != 0) {
                if (isTypeLocal) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
        }
        // 96 = 64 | 32: player_start is chosen while playing and player_stop otherwise.
        if ((dirtyFlags & 96) != 0) {
            if ((dirtyFlags & 96) != 0) {
                if (isPlaying) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if (isPlaying) {
                playIvDrawable = getDrawableFromResource(this.playIv, R.drawable.player_start);
            } else {
                playIvDrawable = getDrawableFromResource(this.playIv, R.drawable.player_stop);
            }
        }
        String currentTimeFromMS = null;
        // Formatting runs only when bit 128 was raised above, so DateUtil is skipped whenever the
        // placeholder will be shown.
        if ((dirtyFlags & 128) != 0) {
            currentTimeFromMS = DateUtil.getTimeFromMS(currentProgress);
        }
        if ((dirtyFlags & 131072) != 0) {
            maxTimeFromMS = DateUtil.getTimeFromMS(maxProgress);
        }
        // play type 1 shows a placeholder instead of the times
        if ((dirtyFlags & 81) != 0) {
            currentTime = isTypeLocal ? "--:--" : currentTimeFromMS;
        }
        String maxTime = null;
        if ((dirtyFlags & 82) != 0) {
            maxTime = isTypeLocal ? "--:--" : maxTimeFromMS;
        }
        if ((dirtyFlags & 80) != 0) {
            // setImageTintList exists from API 21; on older builds the tints are not applied, but
            // the seekbar's enabled state still is.
            if (getBuildSdkInt() >= 21) {
                this.download.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(downloadViewDrawableTint));
                this.lastIv.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(lastIvTint));
                this.nextIv.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(nextIvTint));
                this.programListBtn.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(programListBtnTint));
            }
            this.seekbar.setEnabled(isTypePlay);
        }
        if ((dirtyFlags & 72) != 0) {
            // Both background images are loaded from programLogo; the top one falls back to
            // player_image.
            bindingAdapter.loadFlurImage(this.imageBottomBgIv, programLogo, true);
            bindingAdapter.loadImageWithDefault(this.imageTopBgIv, programLogo, getDrawableFromResource(this.imageTopBgIv, R.drawable.player_image));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.programNameTv, programName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.programDescribeTv, programDescribe);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.topTitleBarTv, albumName);
        }
        if ((dirtyFlags & 81) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentTimeTv, currentTime);
        }
        if ((dirtyFlags & 82) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxTimeTv, maxTime);
        }
        if ((dirtyFlags & 96) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playIv, playIvDrawable);
        }
        // The max is applied before the progress, so a new progress above the old max is not cut
        // to that old max by the SeekBar.
        if ((dirtyFlags & 66) != 0) {
            this.seekbar.setMax(maxProgress);
        }
        if ((dirtyFlags & 65) != 0) {
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbar, currentProgress);
        }
    }

    /**
     * Replaces the flags with 64 rather than adding to them; because every mask includes 64, the
     * next pass rewrites all bound views from the current fields.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * True while any bit, set by a setter or invalidateAll, still waits for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No observable fields are tracked; the superclass was given zero local fields, so there is
     * nothing to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This form, with a parent, goes through DataBindingUtil.inflate, which creates the binding
     * for the layout.
     */
    public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_player, root, attachToRoot, bindingComponent);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params declared on the root element are not applied
        // before bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_player, null, false), bindingComponent);
    }

    public static ActivityPlayerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlayerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names this layout; any other view, including one whose tag is null, throws.
        if ("layout/activity_player_0".equals(view.getTag())) {
            return new ActivityPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 14–22 hold views reached only by id; executeBindings writes none of them, and they
        // are exposed as fields for callers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 14);
        sViewsWithIds.put(R.id.layout_top, 15);
        sViewsWithIds.put(R.id.top_title_bar_left_iv, 16);
        sViewsWithIds.put(R.id.layout_luck, 17);
        sViewsWithIds.put(R.id.layout_time, 18);
        sViewsWithIds.put(R.id.layout_paly, 19);
        sViewsWithIds.put(R.id.play_rleative, 20);
        sViewsWithIds.put(R.id.relative, 21);
        sViewsWithIds.put(R.id.imageview_play, 22);
    }
}
