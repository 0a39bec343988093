/*
 * Holds typed references to a pagination loading row: a root FrameLayout, a progress bar, and an
 * error block with an error text and a retry button. It binds no variables, so setVariable and
 * onFieldChange always return false, and executeBindings only clears the pending flag set by
 * invalidateAll. The public fields are the only way to change these views, and the inflate
 * overloads build the row from the fragment_paginate_loading_item layout.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cds.dotacases.R;

public class PaginateLoadingItemBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The four child views are located by resource id into slots 1 to 4; slot 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView error;
  public final LinearLayout errorBlock;
  public final ProgressBar progressBar;
  private long mDirtyFlags = -1L;
  public final Button retryButton;
  private final FrameLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.error_block, 2);
    sViewsWithIds.put(R.id.error, 3);
    sViewsWithIds.put(R.id.retry, 4);
  }
  
  public PaginateLoadingItemBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.error = ((TextView)bindings[3]);
    this.errorBlock = ((LinearLayout)bindings[2]);
    this.rootLayout = ((FrameLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.progressBar = ((ProgressBar)bindings[1]);
    this.retryButton = ((Button)bindings[4]);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The bit carries no data; it only makes hasPendingBindings true until executeBindings
      // clears it.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return this.mDirtyFlags != 0L;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
  }
  
  public static PaginateLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    // Delegates to the four-argument overload with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static PaginateLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_paginate_loading_item, root, attachToRoot, bindingComponent);
  }
  
  public static PaginateLoadingItemBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // Only a view tagged for this loading row layout is accepted; any other tag, or none, throws a
    // RuntimeException.
    if (!"layout/fragment_paginate_loading_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PaginateLoadingItemBinding(bindingComponent, view);
  }
}
