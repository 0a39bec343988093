/*
 * Binds a prize card layout to a Prize item. setItem sets bit 0x1 and invalidateAll sets bit 0x2,
 * and executeBindings rebinds all five bound views whenever either bit is set. The thumbnail and
 * subtitle read the icon URL and name directly, while the title, price and status icon are filled
 * by PrizesAdapter helpers from the whole item. Since the item is not observed, a changed Prize
 * appears only after another setItem or invalidateAll call.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.cases.api.model.prizes.Prize;
import com.milevex.cases.mvp.prizes.PrizesAdapter;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

public class PrizesItemBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These three views are located by resource id into slots 6 to 8 and are exposed without being
   * bound; the remaining views come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView expiresAtText;
  public final ImageView thumbnailImage;
  public final TextView titleText;
  public final TextView priceText;
  public final FrameLayout thumbnailContainer;
  public final LinearLayout topContainer;
  private Prize item;
  private long mDirtyFlags = -1L;
  public final TextView subtitleText;
  private final CardView topCard;
  public final ImageView iconImage;
  
  static
  {
    sViewsWithIds.put(R.id.thumbnail, 6);
    sViewsWithIds.put(R.id.top_container, 7);
    sViewsWithIds.put(R.id.expires_at, 8);
  }
  
  public PrizesItemBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.expiresAtText = ((TextView)bindings[8]);
    this.thumbnailImage = ((ImageView)bindings[1]);
    this.thumbnailImage.setTag(null);
    this.topCard = ((CardView)bindings[0]);
    this.topCard.setTag(null);
    this.titleText = ((TextView)bindings[4]);
    this.titleText.setTag(null);
    this.priceText = ((TextView)bindings[5]);
    this.priceText.setTag(null);
    this.thumbnailContainer = ((FrameLayout)bindings[6]);
    this.subtitleText = ((TextView)bindings[3]);
    this.subtitleText.setTag(null);
    this.topContainer = ((LinearLayout)bindings[7]);
    this.iconImage = ((ImageView)bindings[2]);
    this.iconImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x2 requests a full pass; together with setItem's 0x1 it forms the 0x3 mask that
      // executeBindings checks.
      this.mDirtyFlags = 2L;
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
  
  public void setItem(Prize item)
  {
    // The item is stored without an observable registration, and onFieldChange always returns
    // false, so changes inside the Prize after this call stay hidden until the next rebind
    // request.
    this.item = item;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  
  public Prize getItem()
  {
    return this.item;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (25 == variableId) {
      setItem((Prize)variable);
      return true;
    }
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
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Prize item = this.item;
    String name;
    String iconUrl;
    // A null item, or a pass with neither bit set, leaves the icon URL and name null.
    if (((dirtyFlags & 0x3) != 0L) && (item != null))
    {
      iconUrl = item.getIconUrl();
      name = item.getName();
    }
    else
    {
      name = null;
      iconUrl = null;
    }
    if ((dirtyFlags & 0x3) != 0L)
    {
      // The PrizesAdapter helpers receive the item itself, which may be null, rather than values
      // extracted here.
      ViewBinder.loadShapedImage(this.thumbnailImage, iconUrl, null, null, null);
      PrizesAdapter.setStatusText(this.titleText, item);
      PrizesAdapter.setPrice(this.priceText, item);
      TextViewBindingAdapter.setText(this.subtitleText, name);
      PrizesAdapter.setStatusIcon(this.iconImage, item);
    }
  }
  
  public static PrizesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static PrizesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_prizes_item, root, attachToRoot, bindingComponent);
  }
  
  public static PrizesItemBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A root without the fragment_prizes_item layout tag, or with none, throws instead of being
    // bound.
    if (!"layout/fragment_prizes_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PrizesItemBinding(bindingComponent, view);
  }
}
