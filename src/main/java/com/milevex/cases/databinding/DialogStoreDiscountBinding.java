/*
 * Binds the store discount dialog layout: it holds the timer, item list, progress bar and button
 * views, plus two inputs, a Boolean flag and a presenter. Setters record a dirty bit under the
 * object lock and request a rebind. executeBindings then reads and clears the bits and applies
 * only what changed. The flag switches between showing the progress bar and showing the item list.
 * The button's click goes through a numbered callback to the presenter's openStore, and instances
 * come only from bind, which checks the root view's layout tag first.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milevex.cases.mvp.store_discount.StoreDiscountPresenter;
import com.cds.dotacases.R;

public class DialogStoreDiscountBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {        viewIds = new SparseIntArray();
                // The timer has an id but no binding expression, so this table lets mapBindings
                // find it by id and place it in slot 4; that is why its tag is left alone in the
                // constructor.
                viewIds.put(R.id.discount_popup_timer, 4);
            }
    // views
    @NonNull
    public final TextView timer;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ProgressBar progress;
    @NonNull
    public final Button button;
    // variables
    private Boolean hasDiscount;
    private StoreDiscountPresenter presenter;
    // listeners
    private final View.OnClickListener buttonClickCallback;

    /**
     * Dirty bits: 0x1 presenter, 0x2 hasDiscount, 0x4 full rebind; the -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public DialogStoreDiscountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, list 1, progress 2 and button 3 found by binding tags, timer 4 found
        // through viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.timer = (TextView) bindings[4];
        this.itemsList = (RecyclerView) bindings[1];
        this.itemsList.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.progress.setTag(null);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.buttonClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass attaches the click listener and sets both
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, between a setter or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 18 and 24 route to the two setters; any other id returns false, telling the caller
        // this layout has no such variable.
        if (18 == variableId) {
            setHasDiscount((Boolean) variable);
        }
        else if (24 == variableId) {
            setPresenter((StoreDiscountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasDiscount(@Nullable Boolean HasDiscount) {
        this.hasDiscount = HasDiscount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setPresenter(@Nullable StoreDiscountPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is not part of any mask that updates a view, because the presenter is read
            // only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public StoreDiscountPresenter getPresenter() {
        return presenter;
    }
    public Boolean getHasDiscount() {
        return hasDiscount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int progressViewVISIBLEViewGONE = 0;
        int listViewGONEViewVISIBLE = 0;
        // Bits are copied and cleared under the lock, so a setter running during this pass leaves
        // its bit set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreDiscountPresenter presenter = this.presenter;
        Boolean hasDiscount = this.hasDiscount;
        // 0x6 means hasDiscount (0x2) or a full rebind (0x4); a presenter-only change skips the
        // visibility work.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read hasDiscount
                    boolean hasDiscountUnboxed = android.databinding.DynamicUtil.safeUnbox(hasDiscount);
            if((dirtyFlags & 0x6L) != 0) {
                if(hasDiscountUnboxed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read hasDiscount ? View.VISIBLE : View.GONE
                progressViewVISIBLEViewGONE = hasDiscountUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
                // read hasDiscount ? View.GONE : View.VISIBLE
                listViewGONEViewVISIBLE = hasDiscountUnboxed ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The two visibilities are complementary: hasDiscount true shows the progress bar and
        // hides the list; false, or null unboxed to false, does the reverse.
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemsList.setVisibility(listViewGONEViewVISIBLE);
            this.progress.setVisibility(progressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first pass
            // and again after any later invalidateAll.
            this.button.setOnClickListener(buttonClickCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                StoreDiscountPresenter presenter = this.presenter;


                // With no presenter set the click is ignored; sourceId is not checked because this
                // layout has only callback 1.
                presenterJavaLangObjectNull = (presenter) != (null);
            if(presenterJavaLangObjectNull)
            {

                presenter.openStore();
            }
    }
    @NonNull
    public static DialogStoreDiscountBinding bind(@NonNull View v, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // that includes the actual tag.
        if (!"layout/fragment_dialog_store_discount_0".equals(v.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
        }
        return new DialogStoreDiscountBinding(bindingComponent, v);
    }
}
