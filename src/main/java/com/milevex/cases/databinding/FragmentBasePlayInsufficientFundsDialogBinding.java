/*
 * Binds the insufficient-funds dialog layout to a single Boolean, hasFunds. The flag chooses the
 * message text, the badge and count labels and whether the inner container is shown. The three
 * action buttons are located by id and exposed for callers to wire up, and no binding expression
 * touches them. Setting the flag records dirty bit 0x1 and requests a rebind. executeBindings
 * recomputes all four derived values together whenever that bit or the full-rebind bit 0x2 is set,
 * and instances come from the inflate overloads or from bind.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cds.dotacases.R;

public class FragmentBasePlayInsufficientFundsDialogBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {        viewIds = new SparseIntArray();
                // The buttons carry ids but no expressions, so this table puts them in slots 5 to
                // 7 for mapBindings; their tags are left alone in the constructor.
                viewIds.put(R.id.buy_btn, 5);
                viewIds.put(R.id.earn_btn, 6);
                viewIds.put(R.id.invite_btn, 7);
            }
    // views
    @NonNull
    public final Button buyButton;
    @NonNull
    public final Button earnButton;
    @NonNull
    public final Button inviteButton;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final FrameLayout dialogContainer;
    @NonNull
    private final TextView badge;
    @NonNull
    private final TextView count;
    @NonNull
    public final TextView message;
    // variables
    private Boolean hasFunds;

    private long mDirtyFlags = -1;

    public FragmentBasePlayInsufficientFundsDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root 0, message 1, container 2, badge 3 and count 4 from binding tags, then
        // the three buttons through viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.buyButton = (Button) bindings[5];
        this.earnButton = (Button) bindings[6];
        this.inviteButton = (Button) bindings[7];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.dialogContainer = (FrameLayout) bindings[2];
        this.dialogContainer.setTag(null);
        this.badge = (TextView) bindings[3];
        this.badge.setTag(null);
        this.count = (TextView) bindings[4];
        this.count.setTag(null);
        this.message = (TextView) bindings[1];
        this.message.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass fills all four bound views even if hasFunds
        // is never set.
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
                // True while any bit is set, that is, between setHasFunds or invalidateAll and the
                // next executeBindings.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setHasFunds((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasFunds(@Nullable Boolean hasFunds) {
        this.hasFunds = hasFunds;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public Boolean getHasFunds() {
        return hasFunds;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        java.lang.String badgeValue = null;
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setHasFunds call during this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hasFunds = this.hasFunds;
        String messageValue;
        int dialogContainerVisibility;
        java.lang.String countValue;
        // 0x3 covers a hasFunds change or a full rebind, and both lead to the same complete
        // recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read hasFunds
                    boolean hasFundsUnboxed = android.databinding.DynamicUtil.safeUnbox(hasFunds);
            // A null hasFunds unboxes to false. True gives the first title string, a visible
            // container, count "3" and badge "2"; false gives the second title, GONE, count "2"
            // and badge "1".
            if((dirtyFlags & 0x3L) != 0) {
                if(hasFundsUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read hasFunds ? @string/base_play_insufficient_funds_dialog_title : @string/base_play_insufficient_funds_dialog_title_two
                messageValue = hasFundsUnboxed ? message.getResources().getString(R.string.base_play_insufficient_funds_dialog_title) : message.getResources().getString(R.string.base_play_insufficient_funds_dialog_title_two);
                // read hasFunds ? View.VISIBLE : View.GONE
                dialogContainerVisibility = hasFundsUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
                // read hasFunds ? 3 : 2
                countValue = hasFundsUnboxed ? "3" : "2";
                // read hasFunds ? 2 : 1
                badgeValue = hasFundsUnboxed ? "2" : "1";
        }
        else {
            // This branch only runs when the update block below is also skipped, since both use
            // the 0x3 mask; the defaults exist for definite assignment.
            dialogContainerVisibility = 0;
            messageValue = null;
            countValue = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are written in the same pass, so labels and container visibility
            // always come from one value of hasFunds.
            this.dialogContainer.setVisibility(dialogContainerVisibility);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.badge, badgeValue);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.count, countValue);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.message, messageValue);
        }
    }
    @NonNull
    public static FragmentBasePlayInsufficientFundsDialogBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBasePlayInsufficientFundsDialogBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    ViewGroup root, boolean attachToRoot, @Nullable 
    DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBasePlayInsufficientFundsDialogBinding>inflate(inflater, R.layout.fragment_base_play_insufficient_funds_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBasePlayInsufficientFundsDialogBinding bind(@NonNull View v, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // that includes the actual tag.
        if (!"layout/fragment_base_play_insufficient_funds_dialog_0".equals(v.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
        }
        return new FragmentBasePlayInsufficientFundsDialogBinding(bindingComponent, v);
    }
}
