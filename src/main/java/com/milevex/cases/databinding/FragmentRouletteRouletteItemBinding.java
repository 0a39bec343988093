/*
 * Binds one roulette item card. An item set through setItem or setVariable is stored, its dirty
 * bit 0x1 is set under the instance lock, and a rebind is requested. executeBindings later reads
 * the item's name. It then passes the image view and item to RouletteAdapter.bindImage, and the
 * title and name to ViewBinder.setCleanedText.
 */
package com.milevex.cases.databinding;

import android.view.View;

import com.milevex.cases.mvp.play.roulette.RouletteView;

public class FragmentRouletteRouletteItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private RouletteView.ItemInfo item;
            
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces that with 0x2
     * before any pass runs.
     */
    private long dirtyFlags = -1;
    private final android.support.v7.widget.CardView card;
    private final android.widget.ImageView image;
    public final android.widget.TextView title;

    public FragmentRouletteRouletteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped by index (0 card, 1 image, 2 title); none is looked up by id
        // because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; with the item bit 0x1 it makes up the 0x3 mask
                // tested in executeBindings().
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

    public void setItem(RouletteView.ItemInfo item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 14 is the same variable id that setVariable routes to setItem.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public RouletteView.ItemInfo getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setItem((RouletteView.ItemInfo) variable);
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
        // The flags are copied and cleared under the lock, so bits a setter sets while views are
        // being updated remain for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cleanedText = null;
        com.milevex.cases.mvp.play.roulette.RouletteView.ItemInfo item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the title text stays null, and bindImage still receives the
                // null item.
                if (item != null) {
                    // read item.name
                    cleanedText = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.milevex.cases.mvp.play.roulette.RouletteAdapter.bindImage(this.image, item);
            com.milevex.cases.mvp.ui.ViewBinder.setCleanedText(this.title, cleanedText);
        }
    }

    public static FragmentRouletteRouletteItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected with a
        // RuntimeException.
        if (!"layout/fragment_roulette_roulette_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRouletteRouletteItemBinding(bindingComponent, view);
    }
}
