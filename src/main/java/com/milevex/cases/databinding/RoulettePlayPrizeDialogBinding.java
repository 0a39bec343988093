/*
 * Fills the prize dialog for one roulette item. setRouletteItem, or setVariable with id 14, stores
 * the item, raises a dirty bit and requests a rebind. executeBindings then writes the expiry date,
 * item image and name, plus the puzzle piece name, its icon as background and the details
 * container when the item has piece info. Each of four stars is hidden when the piece reports its
 * matching side and shown otherwise. The static inflate methods build the dialog from its layout,
 * using the default component unless one is passed, and bind checks the root's tag first.
 */
package com.milevex.cases.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.cases.mvp.play.roulette.RouletteAdapter;
import com.milevex.cases.mvp.play.roulette.RoulettePlayFragment;
import com.milevex.cases.mvp.play.roulette.RouletteView;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

import java.util.Date;

public class RoulettePlayPrizeDialogBinding extends android.databinding.ViewDataBinding {
	
	private static final IncludedLayouts sIncludes = null;
	
	private static final SparseIntArray sViewsWithIds = null;
	
	// views
	public final TextView dateLabel;
	public final ImageView itemImage;
	public final TextView subtitleLabel;
	private final LinearLayout rootLayout;
	private final TextView titleLabel;
	private final ImageView backgroundImage;
	private final ImageView starOne;
	private final ImageView starTwo;
	private final ImageView starThree;
	private final ImageView starFour;
	public final LinearLayout detailsContainer;
	
	// variables
	private RouletteView.ItemInfo rouletteItem;
	
	// runtime
	private long dirtyFlags = -1L;
	
	public RoulettePlayPrizeDialogBinding(final android.databinding.DataBindingComponent bindingComponent,
	                                      final View root) {
		super(bindingComponent, root, 0);
		// There are eleven slots, all found by tag since there is no id map, and each captured
		// view's tag is cleared.
		final Object[] bindings = mapBindings(bindingComponent, root, 11,
				sIncludes, sViewsWithIds);
		this.dateLabel = (TextView) bindings[3];
		this.dateLabel.setTag(null);
		this.itemImage = (ImageView) bindings[1];
		this.itemImage.setTag(null);
		this.subtitleLabel = (TextView) bindings[2];
		this.subtitleLabel.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleLabel = (TextView) bindings[10];
		this.titleLabel.setTag(null);
		this.backgroundImage = (ImageView) bindings[5];
		this.backgroundImage.setTag(null);
		this.starOne = (ImageView) bindings[6];
		this.starOne.setTag(null);
		this.starTwo = (ImageView) bindings[7];
		this.starTwo.setTag(null);
		this.starThree = (ImageView) bindings[8];
		this.starThree.setTag(null);
		this.starFour = (ImageView) bindings[9];
		this.starFour.setTag(null);
		this.detailsContainer = (LinearLayout) bindings[4];
		this.detailsContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	public void invalidateAll() {
		synchronized (this) {
			// This is the full-rebind bit. executeBindings treats it like 0x1, since every test
			// there uses mask 0x3.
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
		// The item is stored before the bit is raised, so a pass that takes the bit reads this
		// item.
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
	public boolean setVariable(int variableId, Object variable) {
		// Only id 14 is accepted here; any other id returns false and leaves the binding
		// untouched.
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
		String rouletteItemPuzzlePieceInfoIconUrl = null;
		Date rouletteItemExpiresAt = null;
		boolean rouletteItemPuzzlePieceInfoBottom = false;
		String rouletteItemPuzzlePieceInfoName = null;
		RouletteView.ItemInfo rouletteItem = this.rouletteItem;
		int starOneVisibility = 0;
		int starTwoVisibility = 0;
		boolean rouletteItemPuzzlePieceInfoLeft = false;
		boolean rouletteItemPuzzlePieceInfoTop = false;
		int starThreeVisibility = 0;
		RouletteView.PuzzlePieceInfo rouletteItemPuzzlePieceInfo = null;
		int detailsVisibility = 0;
		int starFourVisibility = 0;
		boolean rouletteItemPuzzlePieceInfoRight = false;
		
		// A null item leaves every derived value at its default: no name, date or piece, the
		// details container gone and all four stars visible. The image binder is still called with
		// null.
		if ((dirtyFlags & 0x3L) != 0) {
			if (rouletteItem != null) {
				rouletteItemName = rouletteItem.getName();
				rouletteItemExpiresAt = rouletteItem.getExpiresAt();
				rouletteItemPuzzlePieceInfo = rouletteItem.getPuzzlePieceInfo();
			}
			// Piece fields are read only when the item has puzzle piece info. Otherwise the side
			// flags stay false, and the name and icon URL stay null.
			if (rouletteItemPuzzlePieceInfo != null) {
				rouletteItemPuzzlePieceInfoIconUrl = rouletteItemPuzzlePieceInfo.getIconUrl();
				rouletteItemPuzzlePieceInfoLeft = rouletteItemPuzzlePieceInfo.isLeft();
				rouletteItemPuzzlePieceInfoRight = rouletteItemPuzzlePieceInfo.isRight();
				rouletteItemPuzzlePieceInfoTop = rouletteItemPuzzlePieceInfo.isTop();
				rouletteItemPuzzlePieceInfoBottom = rouletteItemPuzzlePieceInfo.isBottom();
				rouletteItemPuzzlePieceInfoName = rouletteItemPuzzlePieceInfo.getName();
			}
			// read rouletteItem.puzzlePieceInfo != null
			boolean hasPuzzlePiece = rouletteItemPuzzlePieceInfo != null;
			if ((dirtyFlags & 0x3L) != 0) {
				if (hasPuzzlePiece) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			// read rouletteItem.puzzlePieceInfo != null ? View.VISIBLE : View.GONE
			detailsVisibility = hasPuzzlePiece ? View.VISIBLE : View.GONE;
			// Example: a piece reporting left and bottom true gives starOne and starFour gone,
			// with starTwo and starThree visible. Note the pairing: starTwo follows top, and
			// starThree follows right.
			if ((dirtyFlags & 0x3L) != 0) {
				if (!rouletteItemPuzzlePieceInfoLeft) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (!rouletteItemPuzzlePieceInfoRight) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (!rouletteItemPuzzlePieceInfoTop) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (!rouletteItemPuzzlePieceInfoBottom) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
			// read rouletteItem.puzzlePieceInfo.isLeft() ? View.GONE : View.VISIBLE
			starOneVisibility = rouletteItemPuzzlePieceInfoLeft ? View.GONE : View.VISIBLE;
			// read rouletteItem.puzzlePieceInfo.isTop() ? View.GONE : View.VISIBLE
			starTwoVisibility = rouletteItemPuzzlePieceInfoTop ? View.GONE : View.VISIBLE;
			// read rouletteItem.puzzlePieceInfo.isRight() ? View.GONE : View.VISIBLE
			starThreeVisibility = rouletteItemPuzzlePieceInfoRight ? View.GONE : View.VISIBLE;
			// read rouletteItem.puzzlePieceInfo.isBottom() ? View.GONE : View.VISIBLE
			starFourVisibility = rouletteItemPuzzlePieceInfoBottom ? View.GONE : View.VISIBLE;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// Every view is rewritten on any dirty pass, so clearing the item blanks the texts and
			// reshows the stars rather than leaving the last prize on screen.
			RoulettePlayFragment.setExpiryText(this.dateLabel, rouletteItemExpiresAt);
			RouletteAdapter.bindImage(this.itemImage, rouletteItem);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, rouletteItemName);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, rouletteItemPuzzlePieceInfoName);
			// The icon URL is null when the item has no piece info.
			ViewBinder.loadShapedImage(this.backgroundImage, rouletteItemPuzzlePieceInfoIconUrl, null, null, null);
			this.starOne.setVisibility(starOneVisibility);
			this.starTwo.setVisibility(starTwoVisibility);
			this.starThree.setVisibility(starThreeVisibility);
			this.starFour.setVisibility(starFourVisibility);
			this.detailsContainer.setVisibility(detailsVisibility);
		}
	}
	
	public static RoulettePlayPrizeDialogBinding inflate(final LayoutInflater inflater,
	                                                     final ViewGroup root,
	                                                     final boolean attachToRoot) {
		// Uses the app-wide default binding component from DataBindingUtil.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	
	public static RoulettePlayPrizeDialogBinding bind(final View view,
	                                                  final android.databinding.DataBindingComponent bindingComponent) {
		// Throws RuntimeException when the root's tag names another layout or is missing.
		if (!"layout/fragment_roulette_play_prize_dialog_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new RoulettePlayPrizeDialogBinding(bindingComponent, view);
	}
	
	public static RoulettePlayPrizeDialogBinding inflate(final LayoutInflater inflater,
	                                                     final ViewGroup root,
	                                                     final boolean attachToRoot,
	                                                     final android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil.inflate inflates the dialog layout into root, attaching it if
		// attachToRoot is set, and returns the binding for that layout as this type.
		return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_roulette_play_prize_dialog, root, attachToRoot, bindingComponent);
	}
}
