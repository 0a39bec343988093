/*
 * Binds the invite dialog. From the Referral stats it shows the user's code in an edit field and a
 * message built from two parts, each in its own color: the bonus coins and the invited friend's
 * income percent. Setters mark presenter 0x1 and stats 0x4, and 0x8 is a full invalidate.
 * executeBindings refreshes the texts on mask 0xc and attaches the three click listeners on 0x8.
 * Clicks on the code field and on both buttons reach one callback that switches on the listener's
 * source id.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravalin.share.api.referral.model.RankInfo;
import com.dravalin.share.api.referral.model.Referral;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

public class FragmentReferralInviteDialogBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all views are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final Button shareButton;

    private final EditText codeInput;
    private final TextView messageText;
    private final Button closeButton;
    private final android.widget.LinearLayout rootLayout;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener closeClickListener;
    private Referral mStats;
    private com.milevex.cases.mvp.referral.ReferralPresenter mPresenter;
    private final View.OnClickListener codeClickListener;
    /**
     * Only stored for callers; setting it marks nothing dirty.
     */
    private android.support.v7.app.AlertDialog mDialog;
    private long mDirtyFlags = -1;

    public FragmentReferralInviteDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout and slots 1 to 4 are the message, code field, share and
        // close views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.codeInput = (EditText) bindings[2];
        this.codeInput.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.shareButton = (Button) bindings[3];
        this.shareButton.setTag(null);
        this.closeButton = (Button) bindings[4];
        this.closeButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        shareClickListener = new OnClickListener(this, 2);
        closeClickListener = new OnClickListener(this, 3);
        // The ids are: shareClickListener 2 on shareButton, closeClickListener 3 on closeButton
        // and codeClickListener 1 on codeInput.
        codeClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks tested in executeBindings, so it refreshes the texts and
            // attaches the listeners.
            mDirtyFlags = 0x8L;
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
            // No view update checks the presenter bit; clicks read mPresenter when they arrive.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setDialog(android.support.v7.app.AlertDialog dialog) {
        this.mDialog = dialog;
    }

    public android.support.v7.app.AlertDialog getDialog() {
        return mDialog;
    }

    public void setStats(Referral stats) {
        this.mStats = stats;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public com.milevex.cases.mvp.referral.ReferralPresenter getPresenter() {
        return mPresenter;
    }

    public Referral getStats() {
        return mStats;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setPresenter((com.milevex.cases.mvp.referral.ReferralPresenter) variable);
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
        // Starts null and is assigned only from a non-null stats, so null stats leave rank info
        // null below.
        RankInfo statsRankInfo = null;
        String hisIncomeText = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Referral stats = mStats;
        float bonusCoins = 0.0F;
        String bonusCoinsText;
        java.lang.String statsCode;

        if ((dirtyFlags & 0xcL) != 0) {
            if (stats != null) {
                // read stats.code
                statsCode = stats.getCode();
                // read stats.rankInfo
                statsRankInfo = stats.getRankInfo();
            } else {
                statsCode = null;
            }
            int incomePercent;
            if (statsRankInfo != null) {
                incomePercent = statsRankInfo.getIncomePercent();
                bonusCoins = statsRankInfo.getBonusCoins();
            } else {
                // Without rank info the income is 0 and bonusCoins keeps its 0 default.
                incomePercent = 0;
            }
            // The income percent fills the his-income template as an Integer argument.
            hisIncomeText = this.messageText.getResources()
                    .getString(R.string.referral_invite_dialog_message_his_income_template, Integer.valueOf(incomePercent));
            // The cast truncates, so 4.8 coins give 4, which both picks the plural form and fills
            // the text.
            int bonusCoinsCount = (int) bonusCoins;
            bonusCoinsText = this.messageText.getResources()
                    .getQuantityString(R.plurals.referral_coins_template, bonusCoinsCount, Integer.valueOf(bonusCoinsCount));
        } else {
            statsCode = null;
            bonusCoinsText = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The message template gets bonusCoinsText in the enter-code color and hisIncomeText
            // in the invite color through ViewBinder.setFormattedTextPair.
            ViewBinder.setFormattedTextPair(this.messageText, this.messageText.getResources().getString(R.string.referral_invite_dialog_message_template), bonusCoinsText, getColorFromResource(this.messageText, R.color.referral_enter_code_text), hisIncomeText, getColorFromResource(this.messageText, R.color.referral_invite_text));
            // With null stats the code field receives null.
            TextViewBindingAdapter.setText(this.codeInput, statsCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full invalidate, which the constructor triggers
            // once.
            this.codeInput.setOnClickListener(codeClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            // Source id 2 is shareButton's listener; with a presenter set, it calls
            // copyReferralCode.
            case 2: {
                // presenter
                com.milevex.cases.mvp.referral.ReferralPresenter presenter = mPresenter;
                // presenter != null


                if (presenter != null) {


                    presenter.copyReferralCode();
                }
                break;
            }
            // Source id 3 is closeButton's listener; with a presenter set, it calls
            // shareReferralMessage.
            case 3: {
                // presenter
                com.milevex.cases.mvp.referral.ReferralPresenter presenter = mPresenter;
                // presenter != null


                if (presenter != null) {


                    presenter.shareReferralMessage();
                }
                break;
            }
            // Source id 1 is codeInput's listener, so tapping the code field calls
            // copyReferralCode.
            case 1: {
                // presenter
                com.milevex.cases.mvp.referral.ReferralPresenter presenter = mPresenter;
                // presenter != null


                if (presenter != null) {


                    presenter.copyReferralCode();
                }
                break;
            }
        }
    }

    public static FragmentReferralInviteDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentReferralInviteDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. bind then checks the root tag and throws
        // if it does not name this layout.
        return bind(inflater.inflate(R.layout.fragment_referral_invite_dialog, null, false), bindingComponent);
    }

    public static FragmentReferralInviteDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_referral_invite_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReferralInviteDialogBinding(bindingComponent, view);
    }
}
