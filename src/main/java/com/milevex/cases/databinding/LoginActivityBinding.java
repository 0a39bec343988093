/*
 * Binds the login screen's three buttons to a login presenter and the host activity. Setting
 * either one stores it and marks a dirty bit, but executeBindings acts only on a full rebind,
 * attaching the listeners, because no view displays these values. A click reaches
 * _internalCallbackOnClick with the listener's id. That method then calls the presenter for Google
 * login or Facebook login, passing the activity, or for help.
 */
package com.milevex.cases.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnClickListener.Listener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.cases.mvp.login.LoginPresenter;
import com.cds.dotacases.R;

public class LoginActivityBinding extends ViewDataBinding implements Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button googleLoginButton;
    public final ImageView logoImage;
    public final Button facebookLoginButton;
    public final TextView topText;
    private Activity hostActivity;
    /**
     * Bit 0x1 is a new presenter, 0x2 a new activity and 0x4 a full rebind.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final Button helpButton;
    private LoginPresenter presenter;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener googleLoginClickListener;
    private final View.OnClickListener facebookLoginClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_text, 4);
        // The top text and the logo image are found by id at slots 4 and 5; the logo's slot is
        // keyed by R.id.schema.
        sViewsWithIds.put(R.id.schema, 5);
    }

    public LoginActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor replaces this value with 4.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 the Google button, 2 the Facebook button and 3 the help button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, LoginActivityBinding.sIncludes, LoginActivityBinding.sViewsWithIds);
        this.facebookLoginButton = (Button) bindings[2];
        this.facebookLoginButton.setTag(null);
        this.googleLoginButton = (Button) bindings[1];
        this.googleLoginButton.setTag(null);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        (this.helpButton = (Button) bindings[3]).setTag(null);
        this.logoImage = (ImageView) bindings[5];
        this.topText = (TextView) bindings[4];
        this.setRootTag(root);
        // The ids 1, 2 and 3 must match the cases in _internalCallbackOnClick(int, View), or a click does nothing.
        this.helpClickListener = new OnClickListener(this, 3);
        this.googleLoginClickListener = new OnClickListener(this, 1);
        this.facebookLoginClickListener = new OnClickListener(this, 2);
        this.invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setPresenter(final LoginPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(24);
        // The rebind this requests does no view work, because executeBindings acts only on bit
        // 0x4; the presenter is read when a button is clicked.
        super.requestRebind();
    }

    public void setActivity(final Activity activity) {
        this.hostActivity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        // The activity, too, is read at click time and not at bind time.
        super.requestRebind();
    }

    public LoginPresenter getPresenter() {
        return presenter;
    }

    public Activity getActivity() {
        return hostActivity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 goes to the presenter and 1 to the activity; a value of the wrong type throws on
        // the cast, and unknown ids return false.
        if (24 == variableId) {
            setPresenter((LoginPresenter) variable);
        } else if (1 == variableId) {
            setActivity((Activity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Click listeners are attached only on the first full bind
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.facebookLoginButton.setOnClickListener(this.facebookLoginClickListener);
            this.googleLoginButton.setOnClickListener(this.googleLoginClickListener);
            this.helpButton.setOnClickListener(this.helpClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // Ids 1, 2 and 3 map to Google login, Facebook login and help; any other id is ignored.
        switch (sourceId) {
            case 1: {
                // Both fields are read at click time, but only the presenter is null-checked, so
                // login goes ahead with a null activity if setActivity was never called.
                final LoginPresenter presenter = this.presenter;
                final Activity hostActivity = this.hostActivity;
                if (presenter != null) {
                    presenter.loginWithGoogle(hostActivity);
                    break;
                }
                break;
            }
            case 2: {
                final LoginPresenter presenter = this.presenter;
                final Activity hostActivity = this.hostActivity;
                if (presenter != null) {
                    presenter.loginWithFacebook(hostActivity);
                    break;
                }
                break;
            }
            // Help needs only the presenter, so it works without an activity.
            case 3: {
                final LoginPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.openHelp();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Checks the root tag against activity_login's tag before construction; a view that does not
     * match throws, with its actual tag in the message.
     */
    public static LoginActivityBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActivityBinding(bindingComponent, view);
    }
}
