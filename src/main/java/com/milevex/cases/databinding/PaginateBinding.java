/*
 * Holds typed references to a paginated list layout: a root FrameLayout, a SwipeRefreshLayout, a
 * list container, an empty message block and a RecyclerView. The layout binds no variables, so
 * setVariable and onFieldChange always report nothing handled, and executeBindings only clears the
 * pending flag. The views are configured directly through the public fields.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.cds.dotacases.R;

public class PaginateBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view resource ids to slots in the bindings array. These four views are found by id, and
   * slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final FrameLayout emptyMessageBlock;
  public final FrameLayout listContainer;
  public final RecyclerView listView;
  private long mDirtyFlags = -1L;
  private final FrameLayout rootLayout;
  public final SwipeRefreshLayout refreshLayout;
  
  static
  {
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.list_container, 2);
    sViewsWithIds.put(R.id.empty_message_block, 3);
    sViewsWithIds.put(R.id.list_view, 4);
  }
  
  public PaginateBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.emptyMessageBlock = ((FrameLayout)bindings[3]);
    this.listContainer = ((FrameLayout)bindings[2]);
    this.listView = ((RecyclerView)bindings[4]);
    this.rootLayout = ((FrameLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.refreshLayout = ((SwipeRefreshLayout)bindings[1]);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The single bit only marks a pending pass; hasPendingBindings reports it and
      // executeBindings resets it to zero.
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
  
  public static PaginateBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A root without the fragment_paginate layout tag, including one with no tag, throws instead
    // of being bound.
    if (!"layout/fragment_paginate_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PaginateBinding(bindingComponent, view);
  }
}
