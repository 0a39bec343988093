/*
 * Drives the store screen. It shows a discount countdown and enables a watch-ad button from the
 * DiscountStatus and AdStatus it is given, and forwards watch-ad and report clicks to a
 * StorePresenter. Each setter stores its value, ORs a dirty bit under the instance lock and
 * requests a rebind: 0x1 presenter, 0x2 discount, 0x4 ad, 0x8 full rebind. executeBindings then
 * snapshots the bits and updates only the views whose mask matches. The two click listeners are
 * generated callbacks that re-enter _internalCallbackOnClick with a source id, where the current
 * presenter is read at click time.
 */
package com.milevex.cases.databinding;

import android.text.format.DateUtils;
import android.view.View;

import com.milevex.cases.api.discount.DiscountStatus;
import com.milevex.cases.mvp.store.StorePresenter;
import com.milevex.cases.status.AdStatus;
import com.cds.dotacases.R;

public class FragmentStoreBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The items list and the "or" text are found by view id at binding slots 5 and 6, so the
     * constructor clears no tag on them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.items_list, 5);
        sViewsWithIds.put(R.id.or_text, 6);
    }
    // views
    public final android.widget.FrameLayout container;
    public final android.widget.TextView timerText;
    public final android.widget.Button watchAdButton;
    public final android.support.v7.widget.RecyclerView itemsList;
    private final android.widget.ScrollView scrollView;
    public final android.widget.TextView orText;
    public final android.widget.Button reportButton;
    // variables
    private StorePresenter presenter;
    private DiscountStatus discountStatus;
    private AdStatus adStatus;
    // listeners
    private final android.view.View.OnClickListener reportClickListener;
    private final android.view.View.OnClickListener watchAdClickListener;
    // runtime
    private long dirtyFlags = -1;
    // binding constructor
    public FragmentStoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 scroll view root, 1 timer container, 2 timer text, 3 watch-ad button, 4
        // report button, 5 and 6 the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.container.setTag(null);
        this.timerText = (android.widget.TextView) bindings[2];
        this.timerText.setTag(null);
        this.watchAdButton = (android.widget.Button) bindings[3];
        this.watchAdButton.setTag(null);
        this.itemsList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.orText = (android.widget.TextView) bindings[6];
        this.reportButton = (android.widget.Button) bindings[4];
        this.reportButton.setTag(null);
        setRootTag(root);
        // listeners
        reportClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        watchAdClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0xa and 0xc masks, so every view is refreshed, and it
                // is the only bit that attaches the click listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(StorePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // The presenter is read only at click time, so no mask in executeBindings() tests bit 0x1 and this
            // change redraws no view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public StorePresenter getPresenter() {
        return presenter;
    }
    public void setState(DiscountStatus discount) {
        this.discountStatus = discount;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setAdStatus(AdStatus adStatus) {
        this.adStatus = adStatus;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public DiscountStatus getState() {
        return discountStatus;
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    /**
     * Ids other than 24, 7 and 2 are not handled and return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setPresenter((StorePresenter) variable);
        } else if (7 == variableId) {
            setState((DiscountStatus) variable);
        } else if (2 == variableId) {
            setAdStatus((AdStatus) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock keeps bits that a concurrent setter sets for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int containerVisibility = 0;
        boolean discountStatusIsAvailable = false;
        boolean adStatusIsAvailable = false;
        boolean timerVisible = false;
        long discountStatusRemainsMis = 0;
        DiscountStatus discountStatus = this.discountStatus;
        java.lang.String timerTextValue = null;
        AdStatus adStatus = this.adStatus;

        // 0xa is the discount bit plus the full-rebind bit. A null discountStatus leaves available
        // false and remainsMis 0, so the timer text becomes a zero elapsed time and the container
        // is hidden. Example: remainsMis 90500 is divided down to 90 whole seconds, which
        // DateUtils.formatElapsedTime renders as 01:30.
        if ((dirtyFlags & 0xaL) != 0) {

                if (discountStatus != null) {
                    // read discountStatus.available
                    discountStatusIsAvailable = discountStatus.isAvailable();
                    // read discountStatus.remainsMis
                    discountStatusRemainsMis = discountStatus.getRemainsMis();
                }
                // Bit 0x20 (available) or 0x10 (not available) is recorded only in the local copy;
                // 0x20 gates the remaining-time check below.
                if((dirtyFlags & 0xaL) != 0) {
                    if(discountStatusIsAvailable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read DateUtils.formatElapsedTime(discountStatus.remainsMis / 1000)
                timerTextValue = DateUtils.formatElapsedTime(discountStatusRemainsMis / 1000L);
        }
        // 0xc is the ad bit plus the full-rebind bit; a null adStatus leaves watchAdButton disabled.
        if ((dirtyFlags & 0xcL) != 0) {

                if (adStatus != null) {
                    // read adStatus.available
                    adStatusIsAvailable = adStatus.isAvailable();
                }
        }
        // Reached only when the discount is available; a remainsMis of 0 or less keeps the timer
        // hidden.
        if ((dirtyFlags & 0x20L) != 0) {
            // read discountStatus.remainsMis > 0
            timerVisible = discountStatusRemainsMis > 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // the timer is shown only while the discount is available and time remains
            if (!discountStatusIsAvailable) {
                timerVisible = false;
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(timerVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Example: an available discount with 5000 ms left gives VISIBLE; one with 0 ms left,
            // or an unavailable one, gives GONE.
            containerVisibility = timerVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // set visibility
            this.container.setVisibility(containerVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timerText, timerTextValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.watchAdButton.setEnabled(adStatusIsAvailable);
        }
        // The listeners are attached only on a full rebind, which the constructor's invalidateAll
        // requests once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.watchAdButton.setOnClickListener(watchAdClickListener);
            this.reportButton.setOnClickListener(reportClickListener);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // A click while no presenter is set does nothing; because the presenter is read on each
        // click, a later setPresenter takes effect without a rebind.
        switch(sourceId) {
            case 1 :
                // presenter
                com.milevex.cases.mvp.store.StorePresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.showOwAd();
                }
                break;
            case 2 :
                // presenter
                com.milevex.cases.mvp.store.StorePresenter presenter1 = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull1 = false;



                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {




                    presenter1.showReportDialog();
                }
                break;
        }
    }
    public static FragmentStoreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only views inflated from the store layout carry this tag; any other view throws.
        if (!"layout/fragment_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoreBinding(bindingComponent, view);
    }
}
