/*
 * Binds the dialog layout's views and feeds two strings into them: a name for a text view and an
 * image reference for an image view. Each setter stores its value, raises its own dirty bit,
 * notifies listeners of that property and requests a rebind. executeBindings later reads the bits
 * and updates only the views whose inputs changed. setVariable sends the generic ids 17 and 11 to
 * those same setters.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;

public class ActivityHomeDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only four ids are registered here. Slots 1 and 2, the views driven by name and image, have
     * no entry, so mapBindings finds them by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout download;
    public final ImageView imageview;
    public final RelativeLayout layoutUpdateAvatar;
    public final RelativeLayout linearlayout;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private String mImage;
    private String mName;
    /**
     * Bit 1 stands for name, 2 for image and 4 for invalidate-all. The -1 set in the constructor
     * turns on every bit until invalidateAll replaces it.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.layout_update_avatar, 3);
        sViewsWithIds.put(R.id.download, 4);
        sViewsWithIds.put(R.id.linearlayout, 5);
        sViewsWithIds.put(R.id.imageview, 6);
    }

    public ActivityHomeDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1;
        // There are seven slots: the root, the two tagged views and the four ids.
        Object bindings[] = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        download = (LinearLayout) bindings[4];
        imageview = (ImageView) bindings[6];
        layoutUpdateAvatar = (RelativeLayout) bindings[3];
        linearlayout = (RelativeLayout) bindings[5];
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        // The tags on the bound views are cleared once the views are located.
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityHomeDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_home_dialog_0".equals(view.getTag()))
            return new ActivityHomeDialogBinding(bindingComponent, view);
        else
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public static ActivityHomeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_home_dialog, null, false), bindingComponent);
    }

    public static ActivityHomeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHomeDialogBinding) DataBindingUtil.inflate(inflater, R.layout.activity_home_dialog, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        String name;
        String image;
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A setter that runs after this point
        // raises a fresh bit and causes another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        name = mName;
        image = mImage;
        // The image is reloaded when bit 2 or bit 4 is set. After setName alone the flags are 1:
        // 1&6 is 0, so the image is left alone, while 1&5 is 1, so the text updates.
        if ((dirtyFlags & 6) != 0)
            bindingAdapter.loadImage(mboundView1, image);
        // Bits 1 and 4 select the text view. A null name is passed to setText unchanged.
        if ((dirtyFlags & 5) != 0)
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, name);
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        // The value is stored before its bit is raised, so the pass that the bit triggers reads
        // the new string.
        mImage = image;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2;
        }
        // Listeners of property 11 are notified before the rebind is queued.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 passes both masks in executeBindings, 6 and 5, so both views are refreshed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids match the ones the setters pass to notifyPropertyChanged. A value that is not
        // a String fails the cast with a ClassCastException.
        switch (variableId) {
            case 17:
                setName((String) variable);
                return true;

            case 11:
                setImage((String) variable);
                return true;

        }

        // Unknown ids change no state and return false.
        return false;
    }

}
