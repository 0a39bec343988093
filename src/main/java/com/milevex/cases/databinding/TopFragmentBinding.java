/*
 * Fills the top screen from one Top value. Its current giveaway supplies the item name, the
 * background image, and the title, time-left and description texts. Its previous giveaway supplies
 * the winner's avatar and tag, the item badge, and that item's name. A missing giveaway hides its
 * block (userBlock for the current one, winsBlock for the previous one), and nulls are passed on
 * to the ViewBinder and TopFragment static helpers that do the view writes.
 */
package com.milevex.cases.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevex.cases.api.giveaway.Giveaway;
import com.milevex.cases.api.giveaway.GiveawayItem;
import com.milevex.cases.api.giveaway.GiveawayWinner;
import com.milevex.cases.api.giveaway.Top;
import com.milevex.cases.mvp.top.TopFragment;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

/**
 * Binds the top screen from one variable. setData marks 0x1 and invalidateAll() marks 0x2, and every view
 * update is guarded by 0x3, so all views refresh together.
 */
public class TopFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * sViewIds places the scroll view, the content block and the users list at slots 12 to 14,
     * after the twelve tagged views at 0 to 11, for the 15 slots the constructor requests.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    // views
    public final ImageView avatar;
    public final RelativeLayout userBlock;
    public final ImageView backgroundImage;
    public final TextView nameText;
    private final TextView giveawayTitleText;
    private final TextView timeLeftText;
    private final TextView giveawayDescriptionText;
    public final TextView winnerText;
    public final LinearLayout winsBlock;
    public final ImageView badgeImage;
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scroll;
    public final TextView descriptionText;
    public final LinearLayout contentBlock;
    public final RecyclerView usersList;
    // variables
    private Top data;
    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll() replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.root_scroll, 12);
        sViewIds.put(R.id.top_block, 13);
        sViewIds.put(R.id.users_list, 14);
    }

    /**
     * Clears the binding tags on the twelve tagged views, associates this binding with the root,
     * and calls invalidateAll() so the first pass writes every view. scroll, contentBlock and
     * usersList are exposed to callers, but no binding here writes them.
     */
    public TopFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewIds);
        this.avatar = (ImageView) bindings[7];
        this.avatar.setTag(null);
        this.userBlock = (RelativeLayout) bindings[1];
        this.userBlock.setTag(null);
        this.backgroundImage = (ImageView) bindings[2];
        this.backgroundImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.giveawayTitleText = (TextView) bindings[11];
        this.giveawayTitleText.setTag(null);
        this.timeLeftText = (TextView) bindings[4];
        this.timeLeftText.setTag(null);
        this.giveawayDescriptionText = (TextView) bindings[5];
        this.giveawayDescriptionText.setTag(null);
        this.winnerText = (TextView) bindings[8];
        this.winnerText.setTag(null);
        this.winsBlock = (LinearLayout) bindings[6];
        this.winsBlock.setTag(null);
        this.badgeImage = (ImageView) bindings[10];
        this.badgeImage.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.scroll = (NestedScrollView) bindings[12];
        this.descriptionText = (TextView) bindings[9];
        this.descriptionText.setTag(null);
        this.contentBlock = (LinearLayout) bindings[13];
        this.usersList = (RecyclerView) bindings[14];
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, since 0x2 alone already passes the 0x3 guard that every write uses.
     */
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Uses id 34, the same id setVariable() accepts. This class has no getter for the value.
     */
    public void setData(Top top) {
        this.data = top;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (34 == variableId) {
            setData((Top) variable);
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
        long dirtyFlags;
        // Copy-and-clear under one lock, so a setData() that runs during this pass schedules a new
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Top topData = this.data;
        GiveawayWinner winner = null;
        String winnerAvatar = null;
        String currentItemName = null;
        String currentItemImage = null;
        Giveaway currentGiveaway = null;
        Giveaway previousGiveaway = null;
        GiveawayItem previousItem = null;
        int previousVisibility;
        String previousItemImage;
        int currentVisibility;
        String previousItemName;
        // Each lookup guards its source: a null Top gives two null giveaways, a null current
        // giveaway gives no current item, and a null previous giveaway gives no winner and no
        // previous item. Any missing link leaves the values that depend on it null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (topData != null) {
                currentGiveaway = topData.getCurrGiveaway();
                previousGiveaway = topData.getPrevGiveaway();
            }
            GiveawayItem currentItem;
            if (currentGiveaway != null) {
                currentItem = currentGiveaway.getItem();
            } else {
                currentItem = null;
            }
            final boolean hasCurrent = currentGiveaway != null;
            final boolean hasPrevious = previousGiveaway != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasCurrent) {
                    // These branch bits live only on the local copy. Nothing later reads them, and
                    // they are dropped when executeBindings() returns.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasPrevious) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (previousGiveaway != null) {
                winner = previousGiveaway.getWinner();
                previousItem = previousGiveaway.getItem();
            }
            if (currentItem != null) {
                currentItemName = currentItem.getName();
                currentItemImage = currentItem.getIcon();
            }
            // Example: a Top with only a previous giveaway sets userBlock to GONE and winsBlock to
            // VISIBLE.
            currentVisibility = hasCurrent ? View.VISIBLE : View.GONE;
            previousVisibility = hasPrevious ? View.VISIBLE : View.GONE;
            if (winner != null) {
                winnerAvatar = winner.getAvatar();
            }
            if (previousItem != null) {
                previousItemName = previousItem.getName();
                previousItemImage = previousItem.getIcon();
            } else {
                previousItemImage = null;
                previousItemName = null;
            }
        } else {
            // Reached only when no bit is pending. These placeholders are never written, because
            // the write phase uses the same 0x3 guard.
            previousVisibility = 0;
            currentGiveaway = null;
            previousItemImage = null;
            currentVisibility = 0;
            currentItemName = null;
            previousGiveaway = null;
            winnerAvatar = null;
            currentItemImage = null;
            previousItemName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The winner avatar is the only image loaded with the "circle" shape. backgroundImage
            // and badgeImage pass null in that position.
            ViewBinder.loadShapedImage(this.avatar, winnerAvatar, null, null, "circle");
            this.userBlock.setVisibility(currentVisibility);
            ViewBinder.loadShapedImage(this.backgroundImage, currentItemImage, null, null, null);
            // The current item's name goes through ViewBinder.setCleanedText, while the previous
            // item's name further down is set directly through TextViewBindingAdapter.
            ViewBinder.setCleanedText(this.nameText, currentItemName);
            // giveawayTitleText, timeLeftText and giveawayDescriptionText describe the current giveaway. winnerText describes
            // the previous one.
            TopFragment.bindTitle(this.giveawayTitleText, currentGiveaway);
            TopFragment.bindTimeLeft(this.timeLeftText, currentGiveaway);
            TopFragment.bindDescription(this.giveawayDescriptionText, currentGiveaway);
            TopFragment.bindUserTag(this.winnerText, previousGiveaway);
            this.winsBlock.setVisibility(previousVisibility);
            ViewBinder.loadShapedImage(this.badgeImage, previousItemImage, null, null, null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, previousItemName);
        }
    }

    /**
     * Accepts only a root whose tag equals this layout's marker string. Any other tag, including
     * null, throws RuntimeException with the tag in the message.
     */
    public static TopFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // find the root plus check tag
        if (!"layout/fragment_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopFragmentBinding(bindingComponent, view);
    }
}
