/*
 * Holds typed references to the album-delete dialog's views under a root RelativeLayout: a
 * TextView named textView, a plain View, a LinearLayout, and the cancel and confirm TextViews. No
 * value is bound by expression, so callers work with the public fields directly. A single dirty
 * bit marks the first pass as pending until executeBindings clears it.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.healthclass.R;

public class DialogAlbumdeleteBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.view2, 2);
    sViewsWithIds.put(R.id.relativeLayout2, 3);
    sViewsWithIds.put(R.id.cancel, 4);
    // Slots 1 to 5 follow this table, and slot 0 holds the RelativeLayout root.
    sViewsWithIds.put(R.id.confirm, 5);
  }
  // views
  public final android.widget.TextView cancel;
  public final android.widget.TextView confirm;
  private final android.widget.RelativeLayout mboundView0;
  public final android.widget.LinearLayout relativeLayout2;
  public final android.widget.TextView textView;
  public final android.view.View view2;

  public DialogAlbumdeleteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are six slots: the root plus the five views found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.cancel = (android.widget.TextView) bindings[4];
    this.confirm = (android.widget.TextView) bindings[5];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The field named relativeLayout2 is cast to LinearLayout, so the view with that id must be a
    // LinearLayout in the layout or this cast throws.
    this.relativeLayout2 = (android.widget.LinearLayout) bindings[3];
    this.textView = (android.widget.TextView) bindings[1];
    this.view2 = (android.view.View) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public static DialogAlbumdeleteBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAlbumdeleteBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry this exact layout tag. Otherwise a RuntimeException naming the tag found
    // is thrown.
    if (!"layout/dialog_albumdelete_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogAlbumdeleteBinding(bindingComponent, view);
  }

  public static DialogAlbumdeleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAlbumdeleteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and returned unattached. The tag check in bind still
    // applies.
    return bind(inflater.inflate(R.layout.dialog_albumdelete, null, false), bindingComponent);
  }

  public static DialogAlbumdeleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAlbumdeleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil maps dialog_albumdelete to this class.
    return (DialogAlbumdeleteBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_albumdelete, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites the pending flags with the only bit this class uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This remains true from construction until executeBindings runs once.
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
      // Having no cases means no variable id is ever accepted.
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The snapshot is taken and the flags are zeroed under the lock. No view is updated from
        // it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
