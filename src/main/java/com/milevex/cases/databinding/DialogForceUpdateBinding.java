package com.milevex.cases.databinding;

import android.a.d;
import android.a.m;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.share.api.version.VersionRepository;
import com.cds.dotacases.R;

/**
 * Dirty bits are 0x1 for the version info and 0x2 for a full rebind. No IDs are mapped, so all
 * three slots come from tags.
 */
public class DialogForceUpdateBinding extends m {
    private static final b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView messageText;
    private VersionRepository.AppVersion versionInfo;
    private long dirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogForceUpdateBinding(final d bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = a(bindingComponent, root, 3, DialogForceUpdateBinding.sIncludes, DialogForceUpdateBinding.sViewsWithIds);
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        (this.mboundView1).setTag((Object) null);
        (this.messageText = (TextView) bindings[2]).setTag((Object) null);
        this.a(root);
        this.markDirty();
    }


    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setVersionInfo(final VersionRepository.AppVersion VersionInfo) {
        this.versionInfo = VersionInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.a(37);
        super.e();
    }

    @Override
    protected boolean a(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        String string = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final VersionRepository.AppVersion versionInfo = this.versionInfo;
        String string2 = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            String version = null;
            if (versionInfo != null) {
                version = versionInfo.getVersion();
                string = versionInfo.getMessage();
            }
            // The template is filled even when the version info is null, with null as the version
            // argument.
            string2 = this.mboundView1.getResources().getString(R.string.force_update_version_template, version);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            android.a.a.c.a(this.mboundView1, string2);
            // With no version info the message text is set to null.
            android.a.a.c.a(this.messageText, string);
        }
    }

    public static DialogForceUpdateBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static DialogForceUpdateBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final d bindingComponent) {
        return (DialogForceUpdateBinding) android.a.e.a(inflater, R.layout.dialog_force_update, root, attachToRoot, bindingComponent);
    }

    public static DialogForceUpdateBinding bind(final View view, final d bindingComponent) {
        if (!"layout/dialog_force_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogForceUpdateBinding(bindingComponent, view);
    }
}
