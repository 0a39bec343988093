/*
 * Wraps an included current-user row layout and forwards one top-user object into it. The outer
 * binding observes the included binding as local field 0, so a change reported there sets a dirty
 * bit, while setUser and invalidateAll set other bits. executeBindings passes the user to the
 * inner binding when a new user or a full rebind is pending, then always runs the inner binding's
 * own pending work.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.milevex.cases.api.giveaway.TopUser;
import com.cds.dotacases.R;

public class FragmentTopItemCurrentUserLastBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is a change reported by the included binding, 0x2 a new user and 0x4 a full rebind.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final FragmentTopItemCurrentUserBinding topItem;
    private TopUser user;

    static {
        sIncludes = new IncludedLayouts(2);
        sViewsWithIds = null;
        // Declares that root slot 0 contains the include fragment_top_item_current_user, whose
        // binding lands in slot 1 of the two-slot array.
        sIncludes.setIncludes(0, new String[]{"fragment_top_item_current_user"}, new int[]{1}, new int[]{R.layout.fragment_top_item_current_user});
    }

    public FragmentTopItemCurrentUserLastBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 2, FragmentTopItemCurrentUserLastBinding.sIncludes, FragmentTopItemCurrentUserLastBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        // setContainedBinding registers the inner binding with this one as its container, which is
        // why its work is run through executeBindingsOn below.
        this.setContainedBinding(this.topItem = (FragmentTopItemCurrentUserBinding) bindings[1]);
        this.setRootTag(root);
        this.invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidating the inner binding as well makes a full rebind refresh its views even when
        // its own item is unchanged.
        this.topItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers that wait on this binding
        // also wait for the row.
        if (this.topItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setUser(final TopUser user) {
        this.user = user;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    public TopUser getUser() {
        return user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setUser((TopUser) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the included binding; fieldId 0 from it sets bit 0x1 and
                // returns true, and any other id is ignored.
                return this.onChangeTopItem((FragmentTopItemCurrentUserBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeTopItem(final FragmentTopItemCurrentUserBinding topItem, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TopUser user = this.user;
        // Mask 0x6 covers a new user and a full rebind. Bit 0x1 alone skips setItem, but the inner
        // binding still runs below; for example, flags 0x1 give 0x1 & 0x6 = 0, so only
        // executeBindingsOn runs.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.topItem.setItem(user);
        }
        executeBindingsOn(this.topItem);
    }

    public static FragmentTopItemCurrentUserLastBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTopItemCurrentUserLastBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_top_item_current_user_last, root, attachToRoot, bindingComponent);
    }

    public static FragmentTopItemCurrentUserLastBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/fragment_top_item_current_user_last_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTopItemCurrentUserLastBinding(bindingComponent, view);
    }
}
