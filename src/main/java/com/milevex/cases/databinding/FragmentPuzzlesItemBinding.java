/*
 * Binds one puzzle list item. A Puzzle's four side flags control the visibility of four icons, its
 * icon URL goes to the thumbnail and its name goes to the title. Setting the item marks a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the bits under the object
 * lock, and it touches the views only when the item bit or the full-invalidate bit is set.
 * Instances come from inflate, which goes through DataBindingUtil with the fragment_puzzles_item
 * layout, or from bind, which first checks the root view's tag.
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
import android.widget.TextView;

import com.milevex.cases.api.model.puzzles.Puzzle;
import com.milevex.cases.mvp.puzzles.PuzzlesAdapter;
import com.cds.dotacases.R;

public class FragmentPuzzlesItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * img_block is found by its view id rather than by a binding tag, so it fills slot 7 of the
     * mapped array and is the one view here whose tag is not cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView badgeIcon;
    public final FrameLayout imgBlock;
    public final ImageView lockIcon;
    public final ImageView overlayIcon;
    public final ImageView checkIcon;
    public final ImageView thumbnail;
    private final android.widget.FrameLayout rootLayout;
    public final TextView titleText;
    private Puzzle mItem;
    /**
     * Bit 0x1 means the item changed and 0x2 means every view must be rebound. The starting -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.img_block, 7);
    }

    public FragmentPuzzlesItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 8 views: slot 0 is the root, slots 1 to 6 carry binding expressions
        // and slot 7 is the view registered in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.badgeIcon = (ImageView) bindings[4];
        // Clearing the tag removes the marker used to find bound views, so each view's tag is free
        // for other use after this point.
        this.badgeIcon.setTag(null);
        this.imgBlock = (FrameLayout) bindings[7];
        this.lockIcon = (ImageView) bindings[5];
        this.lockIcon.setTag(null);
        this.overlayIcon = (ImageView) bindings[3];
        this.overlayIcon.setTag(null);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views show the state of a null item until
        // setItem is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x2 alone already forces every view update;
            // requestRebind then defers the real work to executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(Puzzle item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 28 is the id this binding uses for the item variable, the same id setVariable checks.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public Puzzle getItem() {
        return mItem;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (28 == variableId) {
            setItem((Puzzle) variable);
            return true;
        }
        // Any other id returns false, telling the caller this layout has no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (the constructor passes 0 to super), so no field
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one synchronized block means a setter running
            // during this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int badgeVisibility = 0;
        boolean itemHasLeft = false;
        boolean itemHasTop = false;
        int overlayVisibility = 0;
        java.lang.String itemSkinIconUrl = null;
        boolean itemHasRight = false;
        int lockVisibility = 0;
        boolean itemHasBottom = false;
        java.lang.String itemSkinName = null;
        int checkVisibility = 0;
        Puzzle item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every flag stays false and the URL and name stay null, so all four
            // icons end up visible and the thumbnail and title receive null.
            if (item != null) {
                // read item.hasLeft
                itemHasLeft = item.hasLeft();
                // read item.hasTop
                itemHasTop = item.hasTop();
                // read item.skinIconUrl
                itemSkinIconUrl = item.getSkinIconUrl();
                // read item.hasRight
                itemHasRight = item.hasRight();
                // read item.hasBottom
                itemHasBottom = item.hasBottom();
                // read item.skinName
                itemSkinName = item.getSkinName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasLeft) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasTop) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasRight) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasBottom) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read item.hasBottom ? View.GONE : View.VISIBLE
            lockVisibility = ((itemHasBottom) ? (View.GONE) : (View.VISIBLE));
            // read item.hasTop ? View.GONE : View.VISIBLE
            overlayVisibility = ((itemHasTop) ? (View.GONE) : (View.VISIBLE));
            // read item.hasRight ? View.GONE : View.VISIBLE
            badgeVisibility = ((itemHasRight) ? (View.GONE) : (View.VISIBLE));
            // read item.hasLeft ? View.GONE : View.VISIBLE
            checkVisibility = ((itemHasLeft) ? (View.GONE) : (View.VISIBLE));
        }
        // An icon is shown only when its flag is false: hasBottom true hides lockIcon, hasTop
        // hides overlayIcon, hasRight hides badgeIcon and hasLeft hides checkIcon.
        if ((dirtyFlags & 0x3L) != 0) {
            this.badgeIcon.setVisibility(badgeVisibility);
            this.lockIcon.setVisibility(lockVisibility);
            this.overlayIcon.setVisibility(overlayVisibility);
            // The thumbnail view and URL go to PuzzlesAdapter.loadImage, which decides how the
            // image is fetched.
            PuzzlesAdapter.loadImage(this.thumbnail, itemSkinIconUrl);
            TextViewBindingAdapter.setText(this.titleText, itemSkinName);
            this.checkIcon.setVisibility(checkVisibility);
        }
    }

    public static FragmentPuzzlesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPuzzlesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_puzzles_item, root, attachToRoot, bindingComponent);
    }

    public static FragmentPuzzlesItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag for fragment_puzzles_item. Any other view, including one
        // with a null tag, throws a RuntimeException before a binding is built.
        if (!"layout/fragment_puzzles_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPuzzlesItemBinding(bindingComponent, view);
    }
}
