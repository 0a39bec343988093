/*
 * Binds a force-update dialog layout to one app-version object: a version line is built from a
 * string template and a message line is copied from the object. Setting the object marks a dirty
 * bit and requests a rebind. executeBindings later reads the bits under the lock, clears them and
 * writes both texts. invalidateAll forces the same write without a new object, and the constructor
 * calls it, so the first bind always fills the views.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.share.api.version.VersionRepository;
import com.cds.dotacases.R;

public class DialogForceUpdateBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView messageText;
    private VersionRepository.AppVersion versionInfo;
    /**
     * Bit 0x1 means versionInfo changed and bit 0x2 means a full rebind was requested; any
     * non-zero value counts as pending.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView versionText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogForceUpdateBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // mapBindings fills three slots from the inflated tree: 0 is the root layout, 1 the
        // version text and 2 the message text; both lookup tables are null, so no view is found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, DialogForceUpdateBinding.sIncludes, DialogForceUpdateBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.versionText = (TextView) bindings[1];
        this.versionText.setTag(null);
        (this.messageText = (TextView) bindings[2]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, so the constructor's -1 becomes
            // just the full-rebind bit.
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

    public void setVersionInfo(final VersionRepository.AppVersion versionInfo) {
        this.versionInfo = versionInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Raises change notice 37, the same id that setVariable accepts for this property.
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    public VersionRepository.AppVersion getVersionInfo() {
        return versionInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (37 == variableId) {
            // The cast throws ClassCastException if a caller passes another type for id 37; any
            // other id returns false, so the caller knows the variable was not applied.
            setVersionInfo((VersionRepository.AppVersion) variable);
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
        String message = null;
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setter that runs during the
        // rest of this method leaves its bit set for the next pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final VersionRepository.AppVersion versionInfo = this.versionInfo;
        String versionTemplateText = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            String version = null;
            // A null versionInfo leaves both version and message null, so the template is still
            // formatted and the message text is set to null.
            if (versionInfo != null) {
                version = versionInfo.getVersion();
                message = versionInfo.getMessage();
            }
            versionTemplateText = this.versionText.getResources().getString(R.string.force_update_version_template, version);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, versionTemplateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    public static DialogForceUpdateBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogForceUpdateBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_force_update, root, attachToRoot, bindingComponent);
    }

    public static DialogForceUpdateBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/dialog_force_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogForceUpdateBinding(bindingComponent, view);
    }
}
