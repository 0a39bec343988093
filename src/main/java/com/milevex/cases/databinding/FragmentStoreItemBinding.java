/*
 * Binds one store item card from a StoreView.StoreItem: its icon, its price through
 * StoreAdapter.bindPrice, a badge and subtitle whose texts depend on whether the item has a
 * discount, and whether the card can be tapped. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets the full-rebind bit 0x2. executeBindings snapshots and
 * clears those bits, then reads the item, its inner StoreItem and its discount. It records the
 * branches it takes as higher bits in its local copy and uses them to choose which further values
 * to read. Every view is then set together.
 */
package com.milevex.cases.databinding;

import android.view.View;

import com.dravalin.share.iab.store.StoreItem;
import com.milevex.cases.mvp.store.StoreView;

public class FragmentStoreItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private StoreView.StoreItem item;
            
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    public final android.widget.ImageView image;
    private final android.support.v7.widget.CardView card;
    private final android.widget.FrameLayout container;
    public final android.widget.TextView badge;
    public final android.widget.TextView price;
    public final android.widget.TextView subtitle;

    public FragmentStoreItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six tagged slots: 0 card, 1 container, 2 badge, 3 subtitle, 4 image, 5 price.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[4];
        this.image.setTag(null);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.container.setTag(null);
        this.badge = (android.widget.TextView) bindings[2];
        this.badge.setTag(null);
        this.price = (android.widget.TextView) bindings[5];
        this.price.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void setItem(StoreView.StoreItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 14 matches the only id setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public StoreView.StoreItem getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setItem((StoreView.StoreItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreView.StoreItem item = this.item;
        java.lang.String itemItemName = null;
        boolean clickable = false;
        boolean itemItemAvailable = false;
        int badgeVisibility = 0;
        boolean itemDiscountNotNull = false;
        int itemIcon = 0;
        StoreItem itemItem = null;
        StoreItem itemDiscount = null;
        java.lang.String itemDiscountName = null;
        java.lang.String textStringBadge = null;
        java.lang.String textStringSubtitle = null;

        // 0x3 covers both the item bit and the full-rebind bit. A null item leaves the discount
        // and inner item null and the icon 0, so the badge is hidden, both texts stay null, the
        // image gets resource 0 and the card is not clickable.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.discount
                    itemDiscount = item.getDiscount();
                    // read item.item
                    itemItem = item.getItem();
                    // read item.icon
                    itemIcon = item.getIcon();
                }

                // read item.discount != null
                itemDiscountNotNull = (itemDiscount) != (null);
                // With a discount, bits 0x8, 0x20 and 0x80 are set, otherwise 0x4, 0x10 and 0x40.
                // Later, 0x80 allows reading the discount name, and 0x8 or 0x40 the inner item
                // name.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemDiscountNotNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x400L) != 0) {
                    if(itemDiscountNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if (itemItem != null) {
                    // read item.item.available
                    itemItemAvailable = itemItem.isAvailable();
                }
                // 0x800 marks the inner item available and 0x400 unavailable; 0x400 later lets the
                // discount's own availability decide clickability.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemItemAvailable) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read item.discount != null ? VISIBLE : GONE
                badgeVisibility = itemDiscountNotNull ? View.VISIBLE : View.GONE;
        }
        // The discount is read again here. Its name is needed only when a discount exists (0x80),
        // and its availability only when the inner item is unavailable (0x400).
        if ((dirtyFlags & 0x280L) != 0) {
            if (item != null) {
                // read item.discount
                itemDiscount = item.getDiscount();
            }
            if ((dirtyFlags & 0x80L) != 0 && itemDiscount != null) {
                // read item.discount.name
                itemDiscountName = itemDiscount.getName();
            }
            if ((dirtyFlags & 0x400L) != 0 && itemDiscount != null) {
                // read item.discount.available
                clickable = itemDiscount.isAvailable();
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {

                if (itemItem != null) {
                    // read item.item.name
                    itemItemName = itemItem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // with a discount the badge shows the item name and the subtitle the discount name
                textStringBadge = itemDiscountNotNull ? itemItemName : null;
                // Without a discount the badge text is null and the subtitle falls back to the
                // inner item's name.
                textStringSubtitle = itemDiscountNotNull ? itemDiscountName : itemItemName;
        }
        // Together with the next block, this makes the card clickable when the inner item is
        // available, otherwise only when a discount exists and is itself available. Example: an
        // unavailable item with an available discount stays clickable; the same item with no
        // discount does not.
        if ((dirtyFlags & 0x400L) != 0) {
            if (!itemDiscountNotNull) {
                clickable = false;
            }
        }
        else {
            clickable = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemItemAvailable) {
                clickable = true;
            }
        }
        else {
            clickable = false;
        }
        // The card's clickability and the container's enabled state always take the same value.
        if ((dirtyFlags & 0x3L) != 0) {
            com.milevex.cases.mvp.ui.ViewBinder.setImageResource(this.image, itemIcon);
            this.card.setClickable(clickable);
            this.container.setEnabled(clickable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.badge, textStringBadge);
            this.badge.setVisibility(badgeVisibility);
            com.milevex.cases.mvp.store.StoreAdapter.bindPrice(this.price, itemItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, textStringSubtitle);
        }
    }
    /**
     * Uses the default binding component registered on DataBindingUtil.
     */
    public static FragmentStoreItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStoreItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, com.cds.dotacases.R.layout.fragment_store_item, root, attachToRoot, bindingComponent);
    }
    public static FragmentStoreItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from the store item layout has a different tag and throws.
        if (!"layout/fragment_store_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoreItemBinding(bindingComponent, view);
    }
}
