/*
 * Holds typed references to the settings layout's views so callers can reach them without lookups.
 * No expressions are bound, so a binding pass only consumes the dirty flags. The constructor maps
 * ten slots from the inflated tree, clears the root's tag and marks the binding fully dirty. Every
 * static bind and inflate method ends in this constructor, either directly or through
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

public class ActivitySettingBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to a slot index from 1 to 9 in the bindings array. Slot 0 is the root
    // LinearLayout, which has no entry here.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.rlayout_clear_cache, 2);
    sViewsWithIds.put(R.id.tv_cache_size, 3);
    sViewsWithIds.put(R.id.timer_rel, 4);
    sViewsWithIds.put(R.id.rl_time, 5);
    sViewsWithIds.put(R.id.tvTime, 6);
    sViewsWithIds.put(R.id.feedback_tv, 7);
    sViewsWithIds.put(R.id.customer_service_tv, 8);
    sViewsWithIds.put(R.id.player_bar, 9);
  }
  // views
  public final android.widget.TextView customerServiceTv;
  public final android.widget.TextView feedbackTv;
  private final android.widget.LinearLayout mboundView0;
  public final com.quarero.healthclass.player.PlayerBar playerBar;
  public final android.widget.TextView rlTime;
  public final android.widget.RelativeLayout rlayoutClearCache;
  public final android.widget.RelativeLayout timerRel;
  public final com.quarero.healthclass.view.TopTitleBar titleBar;
  public final android.widget.TextView tvCacheSize;
  public final android.widget.TextView tvTime;

  public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are ten slots: the root plus the nine ids above. Each cast below reads the slot its id
    // was mapped to, so changing an index in the static table also requires changing the matching
    // cast.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.customerServiceTv = (android.widget.TextView) bindings[8];
    this.feedbackTv = (android.widget.TextView) bindings[7];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root's tag is cleared, because every other view is located by its id through the
    // table.
    this.mboundView0.setTag(null);
    this.playerBar = (com.quarero.healthclass.player.PlayerBar) bindings[9];
    this.rlTime = (android.widget.TextView) bindings[5];
    this.rlayoutClearCache = (android.widget.RelativeLayout) bindings[2];
    this.timerRel = (android.widget.RelativeLayout) bindings[4];
    this.titleBar = (com.quarero.healthclass.view.TopTitleBar) bindings[1];
    this.tvCacheSize = (android.widget.TextView) bindings[3];
    this.tvTime = (android.widget.TextView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  public static ActivitySettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
    // Any root whose tag is not this exact layout marker, including an untagged view, is rejected
    // with a RuntimeException that reports the tag found.
    if (!"layout/activity_setting_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySettingBinding(bindingComponent, view);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // The view is inflated with a null parent and attachToRoot false. The root's layout params
    // from a parent are therefore not applied, and the caller must add the view to a hierarchy
    // itself.
    return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil may attach the inflated view to root when attachToRoot is true. The cast
    // assumes it returns this class for this layout.
    return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, and it replaces whatever was pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This stays true from construction until the first executeBindings clears the flags.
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
      // Id 10 is reported as handled. Every other id falls through to the default and returns
      // false, telling the caller it was not applied.
      case 10 :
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

  public boolean getHasData() {
    return false;
  }

  public void setHasData(boolean hasData) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and reset under the lock. Nothing after this uses the snapshot, so
        // the pass only ends the pending state.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): hasData
      flag 1 (0x2L): null
    flag mapping end*/
}
