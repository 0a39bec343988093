/*
 * Binds one ad list entry, a card with a title, icon, progress bar and overlay container, to an
 * AdItem and its list position. The item is registered as an observable in slot 0, so its own
 * change notifications arrive through onFieldChange and set dirty bits just as the setters do.
 * executeBindings reads and clears the bits, then recomputes only the groups they touch. Those
 * groups are the status-driven enabled state and visibilities, the title from unit name and
 * position, and the icon. Static inflate and bind helpers create instances, and bind rejects views
 * without the expected layout tag.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milevex.cases.mvp.ads.AdsAdapter;
import com.milevex.cases.mvp.ads.AdsView.AdItem;
import com.milevex.cases.status.AdStatus;
import com.milevex.cases.status.RxAdUnit;
import com.cds.dotacases.R;

public class FragmentAdsItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    private final CardView card;
    @NonNull
    private final FrameLayout container;
    // variables
    private AdItem item;
    private Integer position;

    // bit 0: item, bit 1: position, bit 2: item status, bit 3: all bindings
    private long mDirtyFlags = -1;

    public FragmentAdsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which updateRegistration uses for the item.
        super(bindingComponent, root, 1);
        // No viewIds table: all five views are found by their binding tags, with the root card in
        // slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.title = (TextView) bindings[4];
        this.title.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.progress = (ProgressBar) bindings[3];
        this.progress.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.container = (FrameLayout) bindings[2];
        this.container.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8; every mask tested in executeBindings includes it, so the first pass
        // refreshes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 14 and 23 select item and position; any other id returns false.
        if (14 == variableId) {
            setItem((AdItem) variable);
        }
        else if (23 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable AdItem item) {
        // Moves the change listener in slot 0 from the previous item to this one; with null, no
        // item is observed.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the item, is observed, so any other slot returns false and causes
                // no rebind.
                return updateItem((AdItem) object, fieldId);
        }
        return false;
    }
    private boolean updateItem(AdItem object, int fieldId) {
        // Field id 0 means the whole item changed and sets bit 0x1; id 31 sets only the status bit
        // 0x4. Returning true requests a rebind, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdItem item = this.item;
        int progressVisibility = 0;
        int itemUnitName = 0;
        RxAdUnit itemUnit = null;
        boolean itemStatusIsAvailableNot = false;
        boolean itemStatusIsAvailable = false;
        boolean itemStatusIsLoading = false;
        Integer position = this.position;
        int itemUnitIcon;
        // Masks: 0xd = item, status or full; 0xb = item, position or full; 0x9 = item or full. For
        // example, setPosition alone sets 0x2, so only the title text is redone and the status
        // views and icon stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read item != null ? item.getStatus() : null
                    AdStatus itemStatus = item != null ? item.getStatus() : null;
                // A null item or null status leaves both flags false, which is handled as
                // unavailable and not loading.
                if (itemStatus != null) {
                    // read item.status.isAvailable()
                    itemStatusIsAvailable = itemStatus.isAvailable();
                    // read item.status.isLoading()
                    itemStatusIsLoading = itemStatus.isLoading();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemStatusIsAvailable) {
                                // Bit 0x800 marks an available status; it is read further down to
                                // decide the enabled state.
                                dirtyFlags |= 0x800L;
                    }
                    else {
                                dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemStatusIsLoading) {
                                dirtyFlags |= 0x20L;
                    }
                    else {
                                dirtyFlags |= 0x10L;
                    }
                }


                    // read !item.status.isAvailable()
                    itemStatusIsAvailableNot = !itemStatusIsAvailable;
                    // read item.status.isLoading() ? View.VISIBLE : View.GONE
                    progressVisibility = (itemStatusIsLoading) ? View.VISIBLE :
                        View.GONE
                    ;
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemStatusIsAvailableNot) {
                                dirtyFlags |= 0x80L;
                    }
                    else {
                                dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // Unit name and icon are ints taken from the unit; a missing item or unit leaves
                // them 0.
                if (item != null) {
                    // read item.unit
                    itemUnit = item.getUnit();
                }
                if (itemUnit != null) {
                    // read item.unit.name
                    itemUnitName = itemUnit.getName();
                }
                // The icon is read only when the item or a full rebind is pending, because a
                // position change does not affect it.
                if ((dirtyFlags & 0x9L) != 0 && itemUnit != null) {
                    // read item.unit.icon
                    itemUnitIcon = itemUnit.getIcon();
                }
                else {
                    itemUnitIcon = 0;
                }
            }
            else {
                itemUnitIcon = 0;
            }
        }
        else {
            itemUnitIcon = 0;
        }
        // read position
        int positionUnboxed = (dirtyFlags & 0xbL) != 0 ? android.databinding.DynamicUtil.safeUnbox(position) : 0;
        int containerVisibility;
        // The container is VISIBLE when the item is unavailable or still loading, and GONE only
        // when available and done. Example: available and loading gives VISIBLE; available and not
        // loading gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {
                // read !item.status.isAvailable() ? true : item.status.isLoading()
                boolean unavailableOrLoading = (itemStatusIsAvailableNot) ? true :
                    itemStatusIsLoading
                ;
            if((dirtyFlags & 0xdL) != 0) {
                if(unavailableOrLoading) {
                            dirtyFlags |= 0x200L;
                }
                else {
                            dirtyFlags |= 0x100L;
                }
            }
                containerVisibility = (unavailableOrLoading) ? View.VISIBLE :
                    View.GONE
                ;
        }
        else {
            containerVisibility = 0;
        }
        // read item.status.isAvailable() ? !item.status.isLoading() : false
        boolean itemEnabled;
        // Enabled equals available and not loading. Outside a status pass it is forced false but
        // never applied, since the views that use it are set only under the 0xd mask.
        if ((dirtyFlags & 0x800L) != 0) {
            itemEnabled = !itemStatusIsLoading;
        }
        else {
            itemEnabled = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (!itemStatusIsAvailable) {
                itemEnabled = false;
            }
        }
        else {
            itemEnabled = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Title enabled state and card clickability share one value, so an unavailable or
            // loading ad cannot be tapped.
            this.title.setEnabled(itemEnabled);
            this.progress.setVisibility(progressVisibility);
            this.card.setClickable(itemEnabled);
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // AdsAdapter builds the title text from the unit name and the position.
            AdsAdapter.setItemName(this.title, itemUnitName, positionUnboxed);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Icon 0 is passed when the item or its unit is null.
            AdsAdapter.loadIcon(this.icon, itemUnitIcon);
        }
    }
    @NonNull
    public static FragmentAdsItemBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAdsItemBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable 
    DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAdsItemBinding>inflate(inflater, R.layout.fragment_ads_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAdsItemBinding bind(@NonNull View v, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // that includes the actual tag.
        if (!"layout/fragment_ads_item_0".equals(v.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
        }
        return new FragmentAdsItemBinding(bindingComponent, v);
    }
}
