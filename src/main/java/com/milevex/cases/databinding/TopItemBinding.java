/*
 * Binds one row of the top-users list to a TopUser. The avatar is loaded as a circle through
 * ViewBinder, and TopAdapter's static helpers fill the name, rank and score texts, each given the
 * whole item, which may be null. setItem() and invalidateAll() set bits 0x1 and 0x2, and
 * executeBindings() rewrites all four views when either is pending. Rows come from the inflate()
 * overloads, or from bind() on a root that carries this layout's tag.
 */
package com.milevex.cases.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevex.cases.api.giveaway.TopUser;
import com.milevex.cases.mvp.top.TopAdapter;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

/**
 * Every view has a binding tag in the layout, so no view is looked up by id and sViewIds stays
 * null.
 */
public class TopItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    // views
    public final ImageView avatar;
    public final CardView card;
    public final TextView nameText;
    public final TextView rankText;
    public final TextView subtitleText;
    // variables
    private TopUser item;
    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll() sets 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewIds = null;
    }

    /**
     * Maps 5 slots: the card root at 0, then avatar, name, subtitle and rank at 1 to 4. Their
     * binding tags are cleared, the binding is associated with the root, and invalidateAll() makes
     * the first pass write every view.
     */
    public TopItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewIds);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.rankText = (TextView) bindings[4];
        this.rankText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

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
     * Uses id 14, the same id setVariable() accepts.
     */
    public void setItem(TopUser user) {
        this.item = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public TopUser getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setItem((TopUser) variable);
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
        // Copy-and-clear under one lock, so a setItem() during the pass schedules a new one
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String topUserAvatar = null;
        TopUser item = this.item;
        // A null item leaves the avatar URL null, and the TopAdapter helpers below still receive
        // the null item.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                topUserAvatar = item.getAvatar();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinder.loadShapedImage(this.avatar, topUserAvatar, null, null, "circle");
            TopAdapter.bindName(this.nameText, item);
            TopAdapter.bindPosition(this.rankText, item);
            TopAdapter.bindScores(this.subtitleText, item);
        }
    }

    /**
     * Uses DataBindingUtil's default binding component.
     */
    public static TopItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TopItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_top_item with the given parent and attach flag and returns the binding
        // for its root.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_top_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root whose tag equals this row layout's marker string. Any other tag,
     * including null, throws RuntimeException with the tag in the message.
     */
    public static TopItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // find the root plus check tag
        if (!"layout/fragment_top_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopItemBinding(bindingComponent, view);
    }
}
