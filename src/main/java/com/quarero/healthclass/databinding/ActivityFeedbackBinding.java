/*
 * Binds the feedback screen layout and loads the image variable into the avatar ImageView through
 * bindingAdapter.loadImage. setImage, or setVariable with id 11, stores the value, marks dirty bit
 * 1 and requests a rebind. executeBindings applies it when bit 1 or the invalidate bit 2 is set.
 * The title bar, avatar update layout and edit-photo button are exposed as plain view references
 * with nothing bound to them.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;
import com.quarero.healthclass.view.TopTitleBar;

public class ActivityFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slot 1 the avatar, so these ids take slots 2 to 4 and mapBindings is
     * asked for 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imagePersonalMsgAvatar;
    public final Button imageUserEditPhoto;
    public final RelativeLayout layoutUpdateAvatar;
    private String mImage;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TopTitleBar titleBar;

    static {
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.layout_update_avatar, 3);
        sViewsWithIds.put(R.id.image_user_edit_photo, 4);
    }

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Starts with every bit set, and invalidateAll at the end of the constructor replaces this
        // with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.imagePersonalMsgAvatar = (ImageView) bindings[1];
        // The avatar fills slot 1 without an entry in the id table, and the tag mapBindings read
        // on it is cleared here.
        this.imagePersonalMsgAvatar.setTag(null);
        this.imageUserEditPhoto = (Button) bindings[4];
        this.layoutUpdateAvatar = (RelativeLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (TopTitleBar) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new ActivityFeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater, DataBindingComponent bindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFeedbackBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_feedback, viewGroup, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setImage call during this pass marks bit
            // 1 again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String image = this.mImage;
        // Mask 3 is bit 1 plus bit 2, so the first pass after construction calls loadImage with
        // whatever image holds, which is null if setImage was never called.
        if ((dirtyFlags & 3) != 0) {
            bindingAdapter.loadImage(this.imagePersonalMsgAvatar, image);
        }
    }

    public String getImage() {
        return this.mImage;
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
            // Bit 2 falls inside mask 3, so the next pass loads the current image again.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setImage(String image) {
        // Stores the value, then sets bit 1 under the lock, announces property id 11 to observers
        // and schedules executeBindings.
        this.mImage = image;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 11 is cast to String, so another type throws ClassCastException; every other id
        // returns false.
        switch (variableId) {
            case 11:
                setImage((String) variable);
                return true;
            default:
                return false;
        }
    }
}
