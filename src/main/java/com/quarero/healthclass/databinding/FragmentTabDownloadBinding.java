/*
 * Binds the download tab: a FrameLayout root holding a RecyclerView and an included no-download
 * layout whose own binding receives a data size and two strings. setDataSize records the count and
 * sets a dirty bit. executeBindings copies the count into the included binding when that bit or
 * the full-refresh bit is set, loads both strings from resources only on a full refresh, then
 * flushes the included binding in the same pass. invalidateAll and hasPendingBindings also reach
 * into the included binding, keeping the two in step.
 */
package com.quarero.healthclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.healthclass.R;

public class FragmentTabDownloadBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are three slots in total. The include sits in slot 1 under the root at slot 0, and its
    // slot is filled with a LayoutNoDownloadBinding rather than a View.
    sIncludes =  new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"layout_no_download"}, new int[] {1}, new int[] {R.layout.layout_no_download});
    sViewsWithIds = new android.util.SparseIntArray();
    // The recycler view is found by id and takes slot 2.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }
  // views
  private final com.quarero.healthclass.databinding.LayoutNoDownloadBinding mboundView0;
  private final android.widget.FrameLayout mboundView01;
  public final android.support.v7.widget.RecyclerView recyclerView;
  // variables
  private int mDataSize;

  public FragmentTabDownloadBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    // Slot 1 holds the included layout's binding object, which later receives the size and texts.
    this.mboundView0 = (com.quarero.healthclass.databinding.LayoutNoDownloadBinding) bindings[1];
    this.mboundView01 = (android.widget.FrameLayout) bindings[0];
    // The tag is cleared on the FrameLayout root, not on the included binding held in the field
    // above.
    this.mboundView01.setTag(null);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentTabDownloadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTabDownloadBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_tab_download_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentTabDownloadBinding(bindingComponent, view);
  }

  public static FragmentTabDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTabDownloadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_tab_download, null, false), bindingComponent);
  }

  public static FragmentTabDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTabDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentTabDownloadBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tab_download, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so a full refresh here also redraws everything it
    // binds.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are zero.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
      case 6 :
        // The (int) cast unboxes an Integer. A null value throws NullPointerException, and any
        // other type throws ClassCastException.
        setDataSize((int) variable);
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

  public int getDataSize() {
    return mDataSize;
  }

  public void setDataSize(int dataSize) {
    this.mDataSize = dataSize;
    synchronized(this) {
        // Bit 0x1 marks only the count as changed, so the two strings are not reloaded because of
        // it.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int dataSize = mDataSize;
    android.content.res.Resources resources = null;
    java.lang.String noDataText = null;
    java.lang.String noDownloadText = null;

    // Strings are fetched only on a full refresh (0x2). Otherwise they stay null and are never
    // pushed to the included binding.
    if ((dirtyFlags & 0x2L) != 0) {
        resources = getRoot().getResources();
        noDataText = resources.getString(R.string.no_download_content);
        noDownloadText = resources.getString(R.string.no_download_remind);
    }
    // The mask 0x3 means the count bit or the full-refresh bit. For example, setDataSize(5) leaves
    // the flags at 0x1: 0x1 & 0x2 = 0 skips the strings, while 0x1 & 0x3 = 1 passes 5 to the
    // included binding.
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView0.setDataSize(dataSize);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView0.setNoDataText(noDataText);
        this.mboundView0.setNoDownloadText(noDownloadText);
    }
    // Runs the included binding's own pass immediately, so the values just set appear in this same
    // pass rather than waiting for its scheduled rebind.
    mboundView0.executePendingBindings();
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dataSize
      flag 1 (0x2L): null
    flag mapping end*/
}
