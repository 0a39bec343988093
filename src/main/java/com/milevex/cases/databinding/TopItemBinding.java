package com.milevex.cases.databinding;

import android.graphics.drawable.Drawable;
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
 * Binds one row of the top list from a single TopUser. All five views are filled from slots, since
 * no id-only views exist.
 */
public class TopItemBinding extends android.a.m {

    private static final android.a.m.b_2 sIncludes;
    private static final SparseIntArray sViewIds;
    // views
    public final ImageView avatar;
    public final CardView card;
    public final TextView nameText;
    public final TextView rankText;
    public final TextView subtitleText;
    // variables
    private TopUser item;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewIds = null;
    }

    public TopItemBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots cover indices 0 to 4. card sits in slot 0.
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewIds);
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
        a(root);
        // Invalidate all
        i();
    }

    /**
     * Sets only the full-rebind bit, discarding the initial all-ones value.
     */
    public void i() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setItem(TopUser user) {
        this.item = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(14);
        super.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int transactionId) {
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String topUserAvatar = null;
        TopUser item = this.item;
        // A null item gives a null avatar source. The TopAdapter helpers still run and receive
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                topUserAvatar = item.getAvatar();
            }
        }
        // Avatar, name, position and scores always refresh together on either bit.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinder.loadShapedImage(this.avatar, topUserAvatar, (Drawable) null, (Drawable) null, "circle");
            TopAdapter.bindName(this.nameText, item);
            TopAdapter.bindPosition(this.rankText, item);
            TopAdapter.bindScores(this.subtitleText, item);
        }
    }

    public static TopItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    /**
     * The cast fails with ClassCastException if the inflated layout maps to another binding type.
     */
    public static TopItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (TopItemBinding) android.a.e.a(inflater, R.layout.fragment_top_item, root, attachToRoot, bindingComponent);
    }

    /**
     * The tag must equal the layout key exactly. A different or null tag throws RuntimeException.
     */
    public static TopItemBinding bind(View view, android.a.d bindingComponent) {
        // find the root plus check tag
        if (!"layout/fragment_top_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopItemBinding(bindingComponent, view);
    }
}
