/*
 * Holds typed references to the web view layout: a title bar, a progress bar and a WebView under a
 * root LinearLayout. No bindable variables are declared, so setVariable returns false for every id
 * and the binding pass only clears the single full-refresh flag. Callers reach the views through
 * the public fields once bind or one of the inflate methods has built the instance.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.healthclass.R;

public class ActivityWebviewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.pb, 2);
    // The WebView takes slot 3. Slots 1 and 2 hold the title bar and the progress bar, and slot 0
    // holds the root.
    sViewsWithIds.put(R.id.point_prize_info_webview, 3);
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  public final android.widget.ProgressBar pb;
  public final android.webkit.WebView pointPrizeInfoWebview;
  public final com.quarero.healthclass.utils.WebviewTitleBar titleBar;

  public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The slot count of 4 is the highest index in the table, 3, plus one, because slot 0 is the
    // root.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root's tag is cleared, because the other three views are located by id.
    this.mboundView0.setTag(null);
    this.pb = (android.widget.ProgressBar) bindings[2];
    this.pointPrizeInfoWebview = (android.webkit.WebView) bindings[3];
    this.titleBar = (com.quarero.healthclass.utils.WebviewTitleBar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityWebviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view inflated from any other layout, or one with no tag, fails here before the
    // constructor's casts run.
    if (!"layout/activity_webview_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityWebviewBinding(bindingComponent, view);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // The view is inflated detached, with a null parent, and its tag is verified by bind.
    return bind(inflater.inflate(R.layout.activity_webview, null, false), bindingComponent);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // When attachToRoot is true, DataBindingUtil adds the inflated view to root. The binding is
    // returned either way.
    return (ActivityWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit this class uses.
        mDirtyFlags = 0x1L;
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
    // No case is listed, so every variable id results in false.
    switch (variableId) {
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
    // Clearing the flag makes hasPendingBindings return false after the first pass.
    synchronized(this) {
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
