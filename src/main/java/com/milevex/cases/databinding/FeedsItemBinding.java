/*
 * Binds one feed card layout to a Feed item and a FeedsPresenter. Setters and item change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits and pushes only the affected Feed values into the views. Three click listeners built
 * in the constructor call back into _internalCallbackOnClick, which reads the current item and
 * presenter at click time. No presenter bit gates a view update, so the presenter matters only for
 * clicks.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevex.cases.mvp.feeds.Feed;
import com.milevex.cases.mvp.feeds.FeedsPresenter;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

import java.util.Date;

/**
 * Implementing the click callback listener lets each OnClickListener created with a source id call
 * back into _internalCallbackOnClick with that id.
 */
public class FeedsItemBinding
  extends ViewDataBinding
  implements OnClickListener.Listener
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  public final TextView authorNameText;
  public final TextView dateText;
  public final TextView voteButton;
  public final ImageView videoBadge;
  private Feed item;
  /**
   * Bit set of pending updates: 0x1 means the item was replaced, 0x2 the presenter, 0x4 to 0x100
   * one item property each, and 0x200 a full rebind. The starting -1 is replaced by invalidateAll
   * in the constructor.
   */
  private long mDirtyFlags = -1L;
  private final CardView cardView;
  private final FrameLayout likeContainer;
  private final ImageView thumbnailImage;
  private final TextView postText;
  private final View.OnClickListener voteClickListener;
  private final View.OnClickListener likeContainerClickListener;
  private final View.OnClickListener postTextClickListener;
  private FeedsPresenter presenter;
  
  public FeedsItemBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 1);
    // With no id map, all eight views are located through the layout's binding tags and stored by
    // index, with the root card at index 0.
    Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.authorNameText = ((TextView)bindings[6]);
    this.authorNameText.setTag(null);
    this.voteButton = ((TextView)bindings[5]);
    this.voteButton.setTag(null);
    this.cardView = ((CardView)bindings[0]);
    this.cardView.setTag(null);
    this.likeContainer = ((FrameLayout)bindings[1]);
    this.likeContainer.setTag(null);
    this.thumbnailImage = ((ImageView)bindings[2]);
    this.thumbnailImage.setTag(null);
    this.postText = ((TextView)bindings[4]);
    this.postText.setTag(null);
    this.dateText = ((TextView)bindings[7]);
    this.dateText.setTag(null);
    this.videoBadge = ((ImageView)bindings[3]);
    this.videoBadge.setTag(null);
    setRootTag(root);
    // The second argument is the source id that _internalCallbackOnClick receives: 1 for the like
    // container, 2 for the post text, 3 for the vote button.
    this.voteClickListener = new OnClickListener(this, 3);
    this.likeContainerClickListener = new OnClickListener(this, 1);
    this.postTextClickListener = new OnClickListener(this, 2);
    invalidateAll();
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Sets only 0x200, which every mask in executeBindings includes, so the next pass rebinds
      // every view and also attaches the click listeners.
      this.mDirtyFlags = 512L;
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
  
  public void setItem(Feed item)
  {
    // Registers the new item as observed under local field id 0, so its property change
    // notifications are routed to onFieldChange and onChangeItem.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this)
    {
      // Bit 0x1 is part of every item mask in executeBindings, so a new item refreshes all
      // item-driven views.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  
  public void setPresenter(FeedsPresenter presenter)
  {
    this.presenter = presenter;
    synchronized (this)
    {
      // Bit 0x2 lies outside the 0x3FD mask checked in executeBindings, so a new presenter updates
      // no view; it is only read when a click arrives.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  public Feed getItem() {
    return item;
  }

  public FeedsPresenter getPresenter() {
    return presenter;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (9 == variableId) {
      setItem((Feed) variable);
    } else if (24 == variableId) {
      setPresenter((FeedsPresenter) variable);
    } else {
      return false;
    }
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed;
    // Only local field id 0, the registered item, is observed; any other id reports no change.
    switch (localFieldId)
    {
    case 0: 
      changed = onChangeItem((Feed)object, fieldId);
      break;
    default: 
      changed = false;
      break;
    }
    return changed;
  }
  
  private boolean onChangeItem(Feed item, int fieldId)
  {
    boolean handled = true;
    // Each recognised field id marks one bit, and executeBindings pairs that bit with one getter:
    // 0x4 getImageUrl, 0x8 getHasVideo, 0x10 getText, 0x20 getSelected, 0x40 getLikeCountText,
    // 0x80 getAuthorName, 0x100 getCreatedAt. Field id 0 marks the whole item, as setItem does.
    // Unknown ids leave the flags untouched and return false.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
      }
    } else if (fieldId == 33) {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
      }
    } else if (fieldId == 38) {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
      }
    } else if (fieldId == 32) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10L;
      }
    } else if (fieldId == 15) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20L;
      }
    } else if (fieldId == 17) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x40L;
      }
    } else if (fieldId == 3) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80L;
      }
    } else if (fieldId == 27) {
      synchronized (this)
      {
        this.mDirtyFlags |= 256L;
      }
    } else {
      handled = false;
    }
    return handled;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are copied and cleared under the lock before any value is read, so a setter
      // running during this pass sets fresh bits for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Feed item = this.item;
    int badgeVisibility = 0;
    String likeCountText = null;
    String imageUrl = null;
    String text = null;
    Date createdAt = null;
    int textVisibility = 0;
    String authorName;
    Drawable voteDrawable;
    // 0x3FD covers every bit except the presenter's 0x2. When none of them is set, all values stay
    // null and none of the view setters below runs.
    if ((dirtyFlags & 0x3FDL) != 0L)
    {
      // Example: a selected change leaves flags at 0x20, and 0x20 & 0x221 is nonzero. getSelected
      // is read, giving the feeds_dislike icon when true and feeds_like when false; a null item
      // counts as unselected.
      if ((dirtyFlags & 0x221L) != 0L)
      {
        boolean selected;
        if (item != null) {
          selected = item.getSelected();
        } else {
          selected = false;
        }
        if ((dirtyFlags & 0x221L) != 0L) {
          if (selected) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
        if (selected) {
          voteDrawable = getDrawableFromResource(this.voteButton, R.drawable.feeds_dislike);
        } else {
          voteDrawable = getDrawableFromResource(this.voteButton, R.drawable.feeds_like);
        }
      }
      else
      {
        voteDrawable = null;
      }
      if (((dirtyFlags & 0x241L) != 0L) && (item != null)) {
        likeCountText = item.getLikeCountText();
      }
      if (((dirtyFlags & 0x205L) != 0L) && (item != null)) {
        imageUrl = item.getImageUrl();
      }
      // Only a null check decides visibility, so an empty string still counts as text and keeps
      // the post text visible.
      if ((dirtyFlags & 0x211L) != 0L)
      {
        if (item != null) {
          text = item.getText();
        }
        boolean hasText;
        // A null item or a null text hides the view (GONE) rather than showing empty text.
        if (text != null) {
          hasText = true;
        } else {
          hasText = false;
        }
        if ((dirtyFlags & 0x211L) != 0L) {
          if (hasText) {
            dirtyFlags |= 0x8000L;
          } else {
            dirtyFlags |= 0x4000L;
          }
        }
        if (hasText) {
          textVisibility = View.VISIBLE;
        } else {
          textVisibility = View.GONE;
        }
      }
      if ((dirtyFlags & 0x209L) != 0L)
      {
        boolean hasVideo;
        if (item != null) {
          // A null item counts as having no video, which hides the badge.
          hasVideo = item.getHasVideo();
        } else {
          hasVideo = false;
        }
        if ((dirtyFlags & 0x209L) != 0L) {
          if (hasVideo) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }
        }
        if (hasVideo) {
          badgeVisibility = View.VISIBLE;
        } else {
          badgeVisibility = View.GONE;
        }
      }
      if (((dirtyFlags & 0x301L) != 0L) && (item != null)) {
        createdAt = item.getCreatedAt();
      }
      // A null item yields a null author name, which clears the author text when bit 0x80, 0x1 or
      // 0x200 is set.
      if (((dirtyFlags & 0x281L) != 0L) && (item != null)) {
        authorName = item.getAuthorName();
      } else {
        authorName = null;
      }
    }
    else
    {
      text = null;
      createdAt = null;
      textVisibility = 0;
      likeCountText = null;
      badgeVisibility = 0;
      authorName = null;
      voteDrawable = null;
    }
    // Each view is written only when its own property bit, 0x1 or 0x200 is set, so a single
    // property change rewrites a single view.
    if ((dirtyFlags & 0x281L) != 0L) {
      TextViewBindingAdapter.setText(this.authorNameText, authorName);
    }
    if ((dirtyFlags & 0x221L) != 0L) {
      TextViewBindingAdapter.setDrawableLeft(this.voteButton, voteDrawable);
    }
    if ((dirtyFlags & 0x241L) != 0L) {
      TextViewBindingAdapter.setText(this.voteButton, likeCountText);
    }
    // Click listeners are attached only on the initial full rebind
    if ((dirtyFlags & 0x200L) != 0L)
    {
      this.voteButton.setOnClickListener(this.voteClickListener);
      this.likeContainer.setOnClickListener(this.likeContainerClickListener);
      this.postText.setOnClickListener(this.postTextClickListener);
    }
    if ((dirtyFlags & 0x205L) != 0L) {
      // The three remaining options are passed as null, and a null imageUrl from a null item is
      // handed through unchanged.
      ViewBinder.loadShapedImage(this.thumbnailImage, imageUrl, null, null, null);
    }
    if ((dirtyFlags & 0x211L) != 0L)
    {
      TextViewBindingAdapter.setText(this.postText, text);
      this.postText.setVisibility(textVisibility);
    }
    if ((dirtyFlags & 0x301L) != 0L) {
      ViewBinder.setRelativeTime(this.dateText, createdAt);
    }
    if ((dirtyFlags & 0x209L) != 0L) {
      this.videoBadge.setVisibility(badgeVisibility);
    }
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    FeedsPresenter presenter;
    Feed item;
    switch (sourceId)
    {
    case 1: 
      presenter = this.presenter;
      item = this.item;
      if (presenter != null) {
        presenter.openVideo(item);
      }
      break;
    case 2: 
      presenter = this.presenter;
      item = this.item;
      if (presenter != null) {
        presenter.openVideo(item);
      }
      break;
    case 3: 
      presenter = this.presenter;
      item = this.item;
      if (presenter != null) {
        presenter.toggleSelected(item);
      }
      break;
    default: 
      break;
    }
  }
  
  public static FeedsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static FeedsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feeds_item, root, attachToRoot, bindingComponent);
  }
  
  public static FeedsItemBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // The root must carry this layout's binding tag. Any other tag, or none, throws instead of
    // binding a mismatched view.
    if (!"layout/fragment_feeds_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FeedsItemBinding(bindingComponent, view);
  }
}
