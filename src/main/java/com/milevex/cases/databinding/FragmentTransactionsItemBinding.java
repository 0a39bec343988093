/*
 * Binds one transaction row inside a card: the comment as the title, the creation time, and the
 * amount colored by its sign. setTransaction stores the object and marks a dirty bit.
 * executeBindings reads the fields once, picks the positive color for amounts above zero and the
 * negative color otherwise, then passes the amount and the date to ViewBinder helpers. The icon
 * and the top container are only exposed to callers and are never touched by binding.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.cases.api.transaction.Transaction;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

import java.util.Date;

public class FragmentTransactionsItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView amountText;
    public final TextView dateText;
    public final ImageView icon;
    public final TextView titleText;
    public final LinearLayout topContainer;
    private Transaction transaction;
    /**
     * Bit 0x1 marks a new transaction and 0x2 a full rebind.
     */
    private long dirtyFlags;
    private final CardView card;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        // The icon and the top container have no expressions, so they are found by id at slots 4
        // and 5.
        sViewsWithIds.put(R.id.top_container, 5);
    }

    public FragmentTransactionsItemBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Slot 0 is the card root, 1 the date, 2 the amount and 3 the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, FragmentTransactionsItemBinding.sIncludes, FragmentTransactionsItemBinding.sViewsWithIds);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.icon = (ImageView) bindings[4];
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.topContainer = (LinearLayout) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * The transaction is stored before the bit is set, so the pass that the bit triggers reads the
     * new object.
     */
    public void setTransaction(final Transaction transaction) {
        this.transaction = transaction;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (35 == variableId) {
            setTransaction((Transaction) variable);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Transaction transaction = this.transaction;
        String comment = null;
        int amountColor = 0;
        float amount = 0.0f;
        Date createdAt = null;
        // The labelled block lets the positive branch skip the negative color assignment by
        // breaking out of it.
        bindAmountColor:
        {
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // With no transaction, the comment and the date stay null and the amount is zero.
                if (transaction != null) {
                    comment = transaction.getComment();
                    createdAt = transaction.getCreatedAt();
                    amount = transaction.getAmount();
                } else {
                    amount = 0.0f;
                }
                // Non-zero marks a positive amount
                float positiveMark = 0.0f;
                // Only amounts strictly above zero count as positive. For example, 25.0 picks
                // transactions_positive, while 0.0, a missing transaction or -10.0 all pick
                // transactions_negative.
                if (amount > positiveMark) {
                    positiveMark = 0.1f;
                } else {
                    positiveMark = 0.0f;
                }
                if ((dirtyFlags & 0x3L) != 0x0L) {
                    if (positiveMark != 0.0f) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if (positiveMark != 0.0f) {
                    amountColor = getColorFromResource(this.amountText, R.color.transactions_positive);
                    break bindAmountColor;
                }
                amountColor = getColorFromResource(this.amountText, R.color.transactions_negative);
            }
        }
        // The color is set before the coin text, and all four views are written together whenever
        // either bit is set.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.amountText.setTextColor(amountColor);
            // The raw float that decided the color is passed to the ViewBinder helper, and so is
            // the raw date.
            ViewBinder.setCoins(this.amountText, amount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, comment);
            ViewBinder.setRelativeTime(this.dateText, createdAt);
        }
    }

    /**
     * Uses the default binding component; the four-argument overload takes an explicit one.
     */
    public static FragmentTransactionsItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTransactionsItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_transactions_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws for a view whose tag is not this layout's root tag, so a row from another layout
     * fails here rather than on a wrong cast.
     */
    public static FragmentTransactionsItemBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/fragment_transactions_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTransactionsItemBinding(bindingComponent, view);
    }
}
