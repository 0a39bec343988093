/*
 * Binds one case type card from a single CaseType. The icon URL is loaded into two image views,
 * the content container is styled, the price is shown through the coin formatter and the name as
 * text. The setter sets bit 0x1 and requests a rebind. executeBindings reads and clears the bits.
 * When the case type or a full rebind (0x2) is pending, it pushes all five values at once through
 * the helpers in ViewBinder and CaseTypesAdapter. Instances come from the inflate overloads or
 * from bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.cases.api.model.CaseType;
import com.milevex.cases.mvp.casetypes.CaseTypesAdapter;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

public class FragmentCaseTypesItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView background;
    @NonNull
    private final CardView card;
    @NonNull
    private final LinearLayout content;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView description;
    // variables
    private CaseType caseType;

    private long mDirtyFlags = -1;

    public FragmentCaseTypesItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, all found by binding tags: card 0, content 1, background 2, logo 3,
        // description 4, name 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIds);
        this.logo = (ImageView) bindings[3];
        this.logo.setTag(null);
        this.background = (ImageView) bindings[2];
        this.background.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.name = (TextView) bindings[5];
        this.name.setTag(null);
        this.description = (TextView) bindings[4];
        this.description.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass binds the card even before any case type is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 4 is recognised; any other id returns false.
        if (4 == variableId) {
            setCaseType((CaseType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaseType(@Nullable CaseType caseType) {
        this.caseType = caseType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CaseType getCaseType() {
        return caseType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float caseTypePriceFloat = 0f;
        java.lang.String caseTypeIconUrl = null;
        java.lang.String caseTypeName = null;
        // Bits are copied and cleared under the lock, so a setCaseType call during this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaseType caseType = this.caseType;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null case type leaves the price at 0 and the name and icon URL null. Those
                // defaults still reach the helpers below, and applyBackground receives the null
                // case type itself.
                if (caseType != null) {
                    // read caseType.price
                    caseTypePriceFloat = caseType.getPrice();
                    // read caseType.name
                    caseTypeName = caseType.getName();
                    // read caseType.iconUrl
                    caseTypeIconUrl = caseType.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same icon URL feeds both images: the logo through loadShapedImage, and the
            // background through loadImage with the corner radius read from a dimension resource
            // and the "left" argument.
            ViewBinder.loadShapedImage(this.logo, caseTypeIconUrl, null, null, null);
            ViewBinder.loadImage(this.background, caseTypeIconUrl, null, null, this.background.getResources().getDimension(R.dimen.case_types_corner_radius), null, "left");
            CaseTypesAdapter.applyBackground(this.content, caseType);
            // Pairing to keep in mind: the price goes into the view field called name, and the
            // case type's name goes into description.
            ViewBinder.setCoins(this.name, caseTypePriceFloat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, caseTypeName);
        }
    }
    @NonNull
    public static FragmentCaseTypesItemBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCaseTypesItemBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable 
    DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentCaseTypesItemBinding>inflate(inflater, R.layout.fragment_case_types_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCaseTypesItemBinding bind(@NonNull View v, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // that includes the actual tag.
        if (!"layout/fragment_case_types_item_0".equals(v.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
        }
        return new FragmentCaseTypesItemBinding(bindingComponent, v);
    }
}
