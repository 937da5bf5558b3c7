/*
 * Binds the recommend layout to a holder of its views and pushes one string, an image reference,
 * into the ImageView through bindingAdapter.loadImage. Construction maps the inflated tree into an
 * array by index, clears the tags of the bound views and marks everything dirty. setImage sets a
 * dirty bit and asks for a rebind. executeBindings later reads and clears the bits under the
 * object's lock and reloads the image only when the image bit or the full-refresh bit is set.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.dataBinding.bindingAdapter;

public class ActivityRecommendBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The recycler view takes slot 2 of the bindings array. Slot 0 is the root and slot 1 is the
    // image view, which is located by tag because it has no entry here.
    sViewsWithIds.put(R.id.album_recycler_view, 2);
  }
  // views
  public final android.support.v7.widget.RecyclerView albumRecyclerView;
  private final android.widget.LinearLayout mboundView0;
  public final android.widget.ImageView imageRecommand;
  // variables
  private String mImage;

  public ActivityRecommendBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are three slots: root, image view and recycler view. Each cast below reads a fixed
    // index, so the slot layout and the casts must agree.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.albumRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
    this.imageRecommand = (android.widget.ImageView) bindings[1];
    // The tag was only needed to locate the view during mapping, so it is cleared once the view is
    // held in a field.
    this.imageRecommand.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This replaces the all-ones initial flags with the full-refresh bit 0x4 and schedules the
    // first binding pass.
    invalidateAll();
  }

  public static ActivityRecommendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag. An untagged view also throws, because equals on
    // null is false.
    if (!"layout/activity_recommend_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRecommendBinding(bindingComponent, view);
  }

  public static ActivityRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and is not attached. Its tag is then checked by bind.
    return bind(inflater.inflate(R.layout.activity_recommend, null, false), bindingComponent);
  }

  public static ActivityRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ActivityRecommendBinding) DataBindingUtil.inflate(inflater, R.layout.activity_recommend, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any pending image bit is replaced. That is harmless
        // because executeBindings treats 0x4 as covering the image too.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
      case 2 :
        return true;
      case 11 :
        // The cast throws ClassCastException for a non-String value. A null value is accepted and
        // reaches loadImage as null.
        setImage((String) variable);
        return true;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  public com.quarero.healthclass.api.resp.program.TopAodCategory getAlbum() {
    return null;
  }
  public String getImage() {
    return mImage;
  }

  public void setAlbum(com.quarero.healthclass.api.resp.program.TopAodCategory album) {
  }
  public void setImage(String image) {
    this.mImage = image;
    // The bit is set under the lock, so a concurrent executeBindings either sees it or runs
    // afterwards. The rebind request itself is made outside the lock.
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Snapshotting and clearing happen together. A setImage arriving after this point
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        mDirtyFlags = 0;
    }
    java.lang.String image = mImage;

    // The mask 0x6 is the image bit 0x2 plus the full-refresh bit 0x4. For example, after only
    // setImage the flags are 0x2, and 0x2 & 0x6 = 0x2, so the image reloads. After invalidateAll,
    // 0x4 & 0x6 = 0x4 does the same.
    if ((dirtyFlags & 0x6L) != 0) {
        bindingAdapter.loadImage(this.imageRecommand, image);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Album
      flag 1 (0x2L): image
      flag 2 (0x4L): null
    flag mapping end*/
}
