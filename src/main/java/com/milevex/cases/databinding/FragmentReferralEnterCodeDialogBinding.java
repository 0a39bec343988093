/*
 * Binds the enter-referral-code dialog. It keeps a text field two-way bound to a code value, puts
 * an error on the input layout, builds a message from the stats' bonus coins and forwards two
 * buttons to the presenter. Setters mark bits (presenter 0x1, error 0x2, code 0x4, stats 0x10) and
 * 0x20 is a full invalidate. executeBindings updates each view only when its own bit or 0x20 is
 * set. Typing flows back through textListener into setCode, and the submit click reads that stored
 * code.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravalin.share.api.referral.model.RankInfo;
import com.dravalin.share.api.referral.model.Referral;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

public class FragmentReferralEnterCodeDialogBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; all six views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    public final Button cancelButton;

    public final Button submitButton;
    private final android.widget.LinearLayout rootLayout;
    private final TextView messageText;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener cancelClickListener;
    private CharSequence mErrorText;
    private java.lang.CharSequence mCode;
    private Referral mStats;
    private com.milevex.cases.mvp.referral.ReferralPresenter mPresenter;
    /**
     * Only stored for callers: setting it marks nothing dirty, and executeBindings never reads it.
     */
    private android.support.v7.app.AlertDialog mDialog;
    /**
     * Starts at -1 and becomes 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentReferralEnterCodeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout and slots 1 to 5 are the bound views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.codeInput = (TextInputEditText) bindings[3];
        this.codeInput.setTag(null);
        this.codeLayout = (TextInputLayout) bindings[2];
        this.codeLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        setRootTag(root);
        // submitClickListener has source id 2 and goes on submitButton. cancelClickListener has source id 1 and goes
        // on cancelButton.
        submitClickListener = new OnClickListener(this, 2);
        cancelClickListener = new OnClickListener(this, 1);
        // textListener is a field initializer, so it already holds its listener when this call
        // schedules the pass that installs it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so it refreshes every view and
            // attaches the listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setPresenter(com.milevex.cases.mvp.referral.ReferralPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // No view update checks the presenter bit; the click callback reads mPresenter when
            // the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setErrorText(CharSequence errorText) {
        this.mErrorText = errorText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 8 is the error text variable id, matching setVariable.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setCode(java.lang.CharSequence code) {
        // Called both by outside code and by textListener on each edit, so the stored code follows
        // what the user types.
        this.mCode = code;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setDialog(android.support.v7.app.AlertDialog dialog) {
        // No dirty bit is set, because no binding uses the dialog.
        this.mDialog = dialog;
    }

    public android.support.v7.app.AlertDialog getDialog() {
        return mDialog;
    }

    public void setStats(Referral stats) {
        this.mStats = stats;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public com.milevex.cases.mvp.referral.ReferralPresenter getPresenter() {
        return mPresenter;
    }

    public CharSequence getErrorText() {
        return mErrorText;
    }

    public CharSequence getCode() {
        return mCode;
    }

    public Referral getStats() {
        return mStats;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setPresenter((com.milevex.cases.mvp.referral.ReferralPresenter) variable);
        } else if (8 == variableId) {
            setErrorText((CharSequence) variable);
        } else if (5 == variableId) {
            setCode((CharSequence) variable);
        } else if (29 == variableId) {
            setStats((Referral) variable);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.CharSequence errorText = mErrorText;
        java.lang.CharSequence code = mCode;
        Referral stats = mStats;
        float bonusCoins = 0.0F;
        String bonusCoinsText;

        if ((dirtyFlags & 0x30L) != 0) {
            RankInfo statsRankInfo;
            if (stats != null) {
                // read stats.rankInfo
                statsRankInfo = stats.getRankInfo();
            } else {
                statsRankInfo = null;
            }
            // Missing stats or rank info falls back to the 0 default. The cast truncates, so 7.5
            // coins give 7, which also picks the plural form.
            int bonusCoinsCount = (int) (statsRankInfo != null ? statsRankInfo.getBonusCoins() : bonusCoins);
            bonusCoinsText = this.messageText.getResources().getQuantityString(R.plurals.referral_coins_template, bonusCoinsCount, Integer.valueOf(bonusCoinsCount));
        } else {
            bonusCoinsText = null;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null errorText passed to TextInputLayout.setError hides any shown error.
            this.codeLayout.setError(errorText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Runs for a code change or a full invalidate, putting the stored code into the field.
            TextViewBindingAdapter.setText(this.codeInput, code);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBinder.setFormattedText(this.messageText, this.messageText.getResources().getString(R.string.referral_enter_code_dialog_message_template), bonusCoinsText, getColorFromResource(this.messageText, R.color.referral_enter_code_text));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watcher is installed once, on a full invalidate; only the after-text-changed
            // slot is used, with textListener.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, textListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            // Source id 2 is submitClickListener on submitButton. Nothing happens unless both a
            // presenter and a code exist, so a submit before any typing or setCode is ignored.
            case 2: {
                // presenter
                com.milevex.cases.mvp.referral.ReferralPresenter presenter = mPresenter;
                // code
                java.lang.CharSequence code = mCode;
                // presenter != null
                // code != null


                if (presenter != null && code != null) {


                    presenter.applyReferralCode(code.toString());
                }
                break;
            }
            // Source id 1 is cancelClickListener on cancelButton, which calls onPasteFromClipboard
            // when a presenter is set.
            case 1: {
                // presenter
                com.milevex.cases.mvp.referral.ReferralPresenter presenter = mPresenter;
                // presenter != null


                if (presenter != null) {


                    presenter.onPasteFromClipboard();
                }
                break;
            }
        }
    }

    public static FragmentReferralEnterCodeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentReferralEnterCodeDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. bind then checks the root tag and throws
        // if it does not name this layout.
        return bind(inflater.inflate(R.layout.fragment_referral_enter_code_dialog, null, false), bindingComponent);
    }

    public static FragmentReferralEnterCodeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_referral_enter_code_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReferralEnterCodeDialogBinding(bindingComponent, view);
    }

    // writes the text typed into codeInput back to the code property
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String and stores it through setCode, which sets
            // bit 0x4 and schedules a rebind.
            String codeInputText = TextViewBindingAdapter.getTextString(codeInput);
            if (FragmentReferralEnterCodeDialogBinding.this != null) {
                setCode(codeInputText);
            }
        }
    };
}
