/*
 * Holds typed references to the timed-shutdown layout: a title bar, a list and a player bar inside
 * a root LinearLayout. No values are bound to these views, so the dirty flags only record whether
 * a binding pass is still owed. invalidateAll sets the flags and executeBindings clears them. The
 * static bind and inflate methods reach the constructor either directly or through
 * DataBindingUtil.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.healthclass.R;

public class ActivityTimedshutdownBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.listview, 2);
    // Slot indexes 1 to 3 follow this table, and slot 0 is the root.
    sViewsWithIds.put(R.id.player_bar, 3);
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  public final com.quarero.healthclass.player.PlayerBar playerBar;
  public final com.quarero.healthclass.view.TopTitleBar titleBar;
  public final com.quarero.healthclass.view.IncreaseListView listview;

  public ActivityTimedshutdownBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are four slots: the root plus three views found by id. The casts below read them back
    // by the same indexes.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.listview = (com.quarero.healthclass.view.IncreaseListView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once mapping has found it. bind checks that tag only before
    // construction.
    this.mboundView0.setTag(null);
    this.playerBar = (com.quarero.healthclass.player.PlayerBar) bindings[3];
    this.titleBar = (com.quarero.healthclass.view.TopTitleBar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityTimedshutdownBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTimedshutdownBinding bind(View view, DataBindingComponent bindingComponent) {
    // A missing or mismatched tag throws before any mapping happens. A view from a different
    // layout therefore never reaches the casts in the constructor.
    if (!"layout/activity_timedshutdown_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTimedshutdownBinding(bindingComponent, view);
  }

  public static ActivityTimedshutdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTimedshutdownBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the caller receives a detached view and must add
    // it to a hierarchy itself.
    return bind(inflater.inflate(R.layout.activity_timedshutdown, null, false), bindingComponent);
  }

  public static ActivityTimedshutdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTimedshutdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning this class for activity_timedshutdown.
    return (ActivityTimedshutdownBinding) DataBindingUtil.inflate(inflater, R.layout.activity_timedshutdown, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-refresh bit 0x2 is set, and any other pending bits are discarded.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flags are read under the same lock that writes them, so the answer reflects the
        // latest invalidateAll.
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
      // Id 11 is accepted with no further effect. Any other id returns false.
      case 11 :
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

  public String getImage() {
    return null;
  }

  public void setImage(String image) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Zeroing the flags under the lock ends the pending state that hasPendingBindings reports.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): image
      flag 1 (0x2L): null
    flag mapping end*/
}
