/*
 * Shows one roulette item row. A RouletteView.ItemInfo passed to setRouletteItem, directly or
 * through setVariable with id 14, marks the binding dirty and requests a rebind. executeBindings
 * later pushes the item's image and name into the row's views. Dirty bits are swapped out under
 * this object's lock, so a setter that runs during a bind leaves its bit for the next pass.
 */
package com.milevex.cases.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.cases.mvp.play.roulette.RouletteAdapter;
import com.milevex.cases.mvp.play.roulette.RouletteView;
import com.milevex.cases.mvp.ui.ViewBinder;

public class RouletteCaseItemBinding extends android.databinding.ViewDataBinding {
	
	private static final IncludedLayouts sIncludes = null;
	
	private static final SparseIntArray sViewsWithIds = null;
	
	// views
	public final ImageView itemImage;
	public final TextView titleLabel;
	private final LinearLayout rootLayout;
	
	// variables
	private RouletteView.ItemInfo rouletteItem;
	
	// runtime
	private long dirtyFlags = -1L;
	
	public RouletteCaseItemBinding(final android.databinding.DataBindingComponent bindingComponent,
	                               final View root) {
		super(bindingComponent, root, 0);
		// There are three slots by tag index: 0 is the root layout, 1 the image and 2 the title.
		// Each tag is cleared once its view is captured.
		final Object[] bindings = mapBindings(bindingComponent, root, 3,
				sIncludes, sViewsWithIds);
		this.itemImage = (ImageView) bindings[1];
		this.itemImage.setTag(null);
		this.titleLabel = (TextView) bindings[2];
		this.titleLabel.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x1 is rouletteItem and bit 0x2 forces a full rebind. executeBindings() tests mask 0x3, so
			// either bit redraws both views.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
	
	public void setRouletteItem(final RouletteView.ItemInfo rouletteItem) {
		// The field is written before the bit is raised, and executeBindings copies the field only
		// after taking the bits, so a pass that sees the bit also sees the item.
		this.rouletteItem = rouletteItem;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}
	
	public RouletteView.ItemInfo getRouletteItem() {
		return rouletteItem;
	}
	
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		if (14 == variableId) {
			setRouletteItem((RouletteView.ItemInfo) variable);
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String rouletteItemName = null;
		RouletteView.ItemInfo rouletteItem = this.rouletteItem;
		
		// With a null item the name stays null, so the label gets null text and bindImage is still
		// called with null.
		if ((dirtyFlags & 0x3L) != 0 && rouletteItem != null) {
			rouletteItemName = rouletteItem.getName();
		}
		if ((dirtyFlags & 0x3L) != 0) {
			RouletteAdapter.bindImage(this.itemImage, rouletteItem);
			ViewBinder.setCleanedText(this.titleLabel, rouletteItemName);
		}
	}
	
	public static RouletteCaseItemBinding bind(final View view,
	                                           final android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/fragment_roulette_case_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new RouletteCaseItemBinding(bindingComponent, view);
	}
}
