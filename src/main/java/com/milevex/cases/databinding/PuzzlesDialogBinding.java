/*
 * Binds the puzzle dialog layout to a Puzzle. It shows the skin icon and skin name, a
 * pieces-needed message, and four indicator images whose visibility follows which sides the puzzle
 * has. setItem sets bit 0x1 and invalidateAll sets 0x2, and executeBindings recomputes and writes
 * every value when either bit is set. The item is not observed, so later changes to it appear only
 * after another setItem or invalidateAll.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.cases.api.model.puzzles.Puzzle;
import com.milevex.cases.mvp.puzzles.PuzzlesAdapter;
import com.cds.dotacases.R;

public class PuzzlesDialogBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final ImageView quarterImage;
  public final FrameLayout imageBlock;
  public final ImageView lockImage;
  public final TextView pieceCountText;
  public final TextView piecesNeededText;
  private Puzzle item;
  private long mDirtyFlags = -1L;
  public final ImageView checkImage;
  public final ImageView pieceImage;
  private final LinearLayout piecesBlock;
  public final ImageView fullImage;
  
  static
  {
    // Only the image block is found by resource id, at slot 8; the other views come from binding
    // tags, with the pieces block at slot 0.
    sViewsWithIds.put(R.id.img_block, 8);
  }
  
  public PuzzlesDialogBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.quarterImage = ((ImageView)bindings[5]);
    this.quarterImage.setTag(null);
    this.imageBlock = ((FrameLayout)bindings[8]);
    this.lockImage = ((ImageView)bindings[2]);
    this.lockImage.setTag(null);
    this.piecesBlock = ((LinearLayout)bindings[0]);
    this.piecesBlock.setTag(null);
    this.pieceCountText = ((TextView)bindings[6]);
    this.pieceCountText.setTag(null);
    this.piecesNeededText = ((TextView)bindings[7]);
    this.piecesNeededText.setTag(null);
    this.checkImage = ((ImageView)bindings[4]);
    this.checkImage.setTag(null);
    this.pieceImage = ((ImageView)bindings[1]);
    this.pieceImage.setTag(null);
    this.fullImage = ((ImageView)bindings[3]);
    this.fullImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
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
  
  public void setItem(Puzzle item)
  {
    // Storing the item without a registration means onFieldChange never fires for it, which is why
    // it always returns false.
    this.item = item;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public Puzzle getItem() {
    return item;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (28 == variableId) {
      setItem((Puzzle) variable);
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
    String piecesNeeded = null;
    String skinIconUrl = null;
    int quarterVisibility = 0;
    int lockVisibility = 0;
    int fullVisibility = 0;
    String skinName = null;
    int checkVisibility = 0;
    Puzzle item = this.item;
    // Null item example: every side flag is false and piecesCount is 0, so all four indicator
    // images become visible and the message is built for 4 missing pieces.
    if ((dirtyFlags & 0x3) != 0L)
    {
      int piecesCount;
      boolean top;
      boolean right;
      boolean bottom;
      boolean left;
      if (item != null)
      {
        left = item.hasLeft();
        piecesCount = item.getPiecesCount();
        top = item.hasTop();
        skinIconUrl = item.getSkinIconUrl();
        right = item.hasRight();
        bottom = item.hasBottom();
        skinName = item.getSkinName();
      }
      else
      {
        skinName = null;
        right = false;
        top = false;
        left = false;
        bottom = false;
        piecesCount = 0;
      }
      // Each missing side makes one image visible, and a present side hides that image with GONE:
      // no left shows lockImage, no top fullImage, no bottom quarterImage, and no right
      // checkImage.
      boolean noLeft = !left;
      // A puzzle consists of four pieces
      int missingPieces = 4 - piecesCount;
      boolean noTop = !top;
      boolean noRight = !right;
      boolean noBottom = !bottom;
      if ((dirtyFlags & 0x3) != 0L) {
        if (noLeft) {
          dirtyFlags |= 0x20;
        } else {
          dirtyFlags |= 0x10;
        }
      }
      if ((dirtyFlags & 0x3) != 0L) {
        if (noTop) {
          dirtyFlags |= 0x80;
        } else {
          dirtyFlags |= 0x40;
        }
      }
      if ((dirtyFlags & 0x3) != 0L) {
        if (noRight) {
          dirtyFlags |= 0x200;
        } else {
          dirtyFlags |= 0x100;
        }
      }
      if ((dirtyFlags & 0x3) != 0L) {
        if (noBottom) {
          dirtyFlags |= 0x8;
        } else {
          dirtyFlags |= 0x4;
        }
      }
      if (noLeft) {
        lockVisibility = View.VISIBLE;
      } else {
        lockVisibility = View.GONE;
      }
      // Example: piecesCount 1 gives missingPieces 3, which both selects the plural form and fills
      // the template's number. The value is passed as computed, so a count above four gives a
      // negative number.
      piecesNeeded = this.piecesNeededText.getResources().getQuantityString(R.plurals.puzzles_need_pieces_template, missingPieces, new Object[] { Integer.valueOf(missingPieces) });
      if (noTop) {
        fullVisibility = View.VISIBLE;
      } else {
        fullVisibility = View.GONE;
      }
      if (noBottom) {
        quarterVisibility = View.VISIBLE;
      } else {
        quarterVisibility = View.GONE;
      }
      if (noRight) {
        checkVisibility = View.VISIBLE;
      } else {
        checkVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x3) != 0L)
    {
      this.quarterImage.setVisibility(quarterVisibility);
      this.lockImage.setVisibility(lockVisibility);
      // pieceCountText receives the skin name, not a count.
      TextViewBindingAdapter.setText(this.pieceCountText, skinName);
      TextViewBindingAdapter.setText(this.piecesNeededText, piecesNeeded);
      this.checkImage.setVisibility(checkVisibility);
      // The piece image loads the skin icon URL through PuzzlesAdapter; the URL is null when the
      // item is null.
      PuzzlesAdapter.loadImage(this.pieceImage, skinIconUrl);
      this.fullImage.setVisibility(fullVisibility);
    }
  }
  
  public static PuzzlesDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static PuzzlesDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_puzzles_dialog, root, attachToRoot, bindingComponent);
  }
  
  public static PuzzlesDialogBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A root without the fragment_puzzles_dialog layout tag, or with none, throws instead of being
    // bound.
    if (!"layout/fragment_puzzles_dialog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PuzzlesDialogBinding(bindingComponent, view);
  }
}
