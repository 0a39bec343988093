/*
 * Binds the referral screen. A Referral stats object fills the rank block, the income texts, the
 * opened-cases counter, the progress bar and the enter-code and invite sections, while a loading
 * Boolean switches the bar's indeterminate mode. Each setter sets its own dirty bit (presenter
 * 0x1, loading 0x2, stats 0x4) and 0x8 marks a full invalidate. executeBindings takes the bits and
 * refreshes only the view groups whose mask matches. Both buttons share one click callback that
 * dispatches on a source id to whatever presenter is set when the click arrives.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravalin.share.api.referral.model.RankInfo;
import com.dravalin.share.api.referral.model.Referral;
import com.milevex.cases.mvp.referral.ReferralFragment;
import com.milevex.cases.mvp.referral.ReferralPresenter;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

public class FragmentReferralBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * friends_list is found by view id into slot 12, so friendsList gets no binding expression and
     * keeps its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final Button enterCodeButton;
    public final RecyclerView friendsList;
    private final TextView inviteDescription;
    public final ProgressBar progressBar;
    private final LinearLayout rankBlock;

    private final TextView minIncomeText;

    private final TextView maxIncomeText;

    private final TextView rankText;

    private final TextView openedCountText;

    private final TextView nextRankText;

    /**
     * Built with source id 2 and attached to inviteButton in executeBindings.
     */
    private final View.OnClickListener inviteClickListener;
    private final TextView enterCodeDescription;
    private final Button inviteButton;
    private Referral mStats;
    private final NestedScrollView scrollView;
    /**
     * Built with source id 1 and attached to enterCodeButton in executeBindings.
     */
    private final View.OnClickListener enterCodeClickListener;
    private ReferralPresenter mPresenter;

    private Boolean mLoading;
    /**
     * Starts at -1 and becomes 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.friends_list, 12);
    }

    public FragmentReferralBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 11 hold the bound views and slot 12 holds friends_list, 13 in all.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.enterCodeButton = (Button) bindings[6];
        this.enterCodeButton.setTag(null);
        this.friendsList = (RecyclerView) bindings[12];
        this.inviteButton = (Button) bindings[8];
        this.inviteButton.setTag(null);
        this.inviteDescription = (TextView) bindings[9];
        this.inviteDescription.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.rankBlock = (LinearLayout) bindings[1];
        this.rankBlock.setTag(null);
        this.minIncomeText = (TextView) bindings[10];
        this.minIncomeText.setTag(null);
        this.maxIncomeText = (TextView) bindings[11];
        this.maxIncomeText.setTag(null);
        this.rankText = (TextView) bindings[2];
        this.rankText.setTag(null);
        this.openedCountText = (TextView) bindings[3];
        this.openedCountText.setTag(null);
        this.nextRankText = (TextView) bindings[5];
        this.nextRankText.setTag(null);
        this.enterCodeDescription = (TextView) bindings[7];
        this.enterCodeDescription.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so the first binding pass can attach
        // them under the 0x8 bit.
        inviteClickListener = new OnClickListener(this, 2);
        enterCodeClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because every mask tested in executeBindings (0xa, 0xc and 0x8)
            // includes it.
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

    public void setPresenter(ReferralPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // No view update checks the presenter bit. The click callback reads mPresenter at
            // click time, so a later setPresenter takes effect without any view change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setStats(Referral stats) {
        this.mStats = stats;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public Referral getStats() {
        return mStats;
    }

    public ReferralPresenter getPresenter() {
        return mPresenter;
    }

    public Boolean isLoading() {
        // Returns null until setLoading has been called with a value.
        return mLoading;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setPresenter((ReferralPresenter) variable);
        } else if (12 == variableId) {
            setLoading((Boolean) variable);
        } else if (29 == variableId) {
            setStats((Referral) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot-and-clear under the lock lets setters that run during this pass queue a
            // fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean rankIsMax = false;
        Boolean boxedLoading = mLoading;
        Referral stats = mStats;
        int openedCases = 0;
        // The loading value is read only when the loading or invalidate bit is set. safeUnbox
        // turns a null Boolean into false, so an unset flag leaves the bar determinate.
        boolean loading = (dirtyFlags & 0xaL) != 0 ? DynamicUtil.safeUnbox(boxedLoading) : false;
        String incomePercentText;
        int codeViewsVisibility;
        boolean hasStats;
        float minIncomeRatio;
        String openedCasesText;
        RankInfo statsRankInfo;
        RankInfo.CasesStatsItem rank;
        String bonusCoinsText;
        float maxIncomeRatio;

        // Stats-derived values are computed only when the stats or invalidate bit is set.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean codeActivated;
            // A null stats gives zero income ratios, no rank info and codeActivated false. The
            // enter-code views then stay visible, but hasStats below disables both buttons.
            if (stats != null) {
                maxIncomeRatio = stats.getMaxIncomeRatio();
                statsRankInfo = stats.getRankInfo();
                minIncomeRatio = stats.getMinIncomeRatio();
                codeActivated = stats.getCodeActivated();
            } else {
                codeActivated = false;
                statsRankInfo = null;
                minIncomeRatio = 0.0F;
                maxIncomeRatio = 0.0F;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (codeActivated) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            hasStats = stats != null;
            float bonusCoins;
            int incomePercent;
            // Missing rank info yields 0 percent, 0 opened cases and 0 bonus coins, so the texts
            // show zeros rather than being skipped.
            if (statsRankInfo != null) {
                rank = statsRankInfo.getTier();
                incomePercent = statsRankInfo.getIncomePercent();
                openedCases = statsRankInfo.getOpenedCases();
                bonusCoins = statsRankInfo.getBonusCoins();
            } else {
                incomePercent = 0;
                rank = null;
                bonusCoins = 0.0F;
            }
            // the enter code views are hidden once a code was activated
            codeViewsVisibility = codeActivated ? View.GONE : View.VISIBLE;
            if (rank != null) {
                // rankIsMax decides below whether the bar's maximum is the current threshold or
                // the opened count.
                rankIsMax = rank.isTopTier();
            } else {
                rankIsMax = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (rankIsMax) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Plain concatenation, so an income of 15 becomes "15%".
            incomePercentText = incomePercent + "%";
            // openedCases both picks the plural form and fills the template's number.
            openedCasesText = this.openedCountText.getResources()
                    .getQuantityString(R.plurals.cases_opened_template, openedCases, Integer.valueOf(openedCases));
            // The cast truncates toward zero, so 12.9 bonus coins show as 12, and that int also
            // picks the plural form.
            int bonusCoinsCount = (int) bonusCoins;
            bonusCoinsText = this.enterCodeDescription.getResources()
                    .getQuantityString(R.plurals.referral_coins_template, bonusCoinsCount, Integer.valueOf(bonusCoinsCount));
        } else {
            maxIncomeRatio = 0.0F;
            bonusCoinsText = null;
            rank = null;
            statsRankInfo = null;
            openedCasesText = null;
            minIncomeRatio = 0.0F;
            hasStats = false;
            codeViewsVisibility = 0;
            openedCases = 0;
            incomePercentText = null;
        }
        // Bit 0x40 is set above only for a rank that is not top tier. In that case, with rank info
        // present, the maximum is the current threshold: 30 opened cases against a threshold of 50
        // give max 50 and progress 30.
        int progressMax = (dirtyFlags & 0x40L) != 0 && statsRankInfo != null ? statsRankInfo.getCurrentThreshold() : 0;
        if ((dirtyFlags & 0xcL) != 0) {
            // a maxed rank shows a full progress bar
            if (rankIsMax) {
                // For example, 80 opened cases at the top tier give max 80 and progress 80.
                progressMax = openedCases;
            }
        } else {
            progressMax = 0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinder.setRankBackground(this.rankBlock, rank);
            ViewBinder.setCoins(this.minIncomeText, minIncomeRatio);
            ViewBinder.setCoins(this.maxIncomeText, maxIncomeRatio);
            ViewBinder.setRankText(this.rankText, rank);
            TextViewBindingAdapter.setText(this.openedCountText, openedCasesText);
            ReferralFragment.bindRank(this.nextRankText, statsRankInfo);
            this.enterCodeButton.setVisibility(codeViewsVisibility);
            // Both buttons stay disabled until a non-null stats object is bound.
            this.enterCodeButton.setEnabled(hasStats);
            this.enterCodeDescription.setVisibility(codeViewsVisibility);
            // The description string is filled with bonusCoinsText in the referral_enter_code_text
            // color through ViewBinder.setFormattedText.
            ViewBinder.setFormattedText(this.enterCodeDescription, this.enterCodeDescription.getResources().getString(R.string.referral_enter_code_description), bonusCoinsText, getColorFromResource(this.enterCodeDescription, R.color.referral_enter_code_text));
            this.inviteButton.setEnabled(hasStats);
            ViewBinder.setFormattedText(this.inviteDescription, this.inviteDescription.getResources().getString(R.string.referral_invite_description_template), incomePercentText, getColorFromResource(this.inviteDescription, R.color.referral_invite_text));
            // The maximum is set before the progress because ProgressBar clamps progress to the
            // current maximum.
            this.progressBar.setMax(progressMax);
            this.progressBar.setProgress(openedCases);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full invalidate, which the constructor triggers
            // once.
            this.enterCodeButton.setOnClickListener(enterCodeClickListener);
            this.inviteButton.setOnClickListener(inviteClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs when the loading bit or the invalidate bit is set, so the first pass also
            // applies the unboxed default.
            this.progressBar.setIndeterminate(loading);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Both OnClickListener instances call this with the id they were built with. A null
        // presenter makes either click do nothing.
        switch (sourceId) {
            // Source id 2 comes from inviteClickListener, which is attached to inviteButton.
            case 2: {
                // presenter
                ReferralPresenter presenter = mPresenter;
                // presenter != null


                if (presenter != null) {


                    presenter.onInviteClicked();
                }
                break;
            }
            // Source id 1 comes from enterCodeClickListener, which is attached to enterCodeButton.
            case 1: {
                // presenter
                ReferralPresenter presenter = mPresenter;
                // presenter != null


                if (presenter != null) {


                    presenter.onEnterCodeClicked();
                }
                break;
            }
        }
    }

    public static FragmentReferralBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_referral is accepted; any other tag throws before a
        // binding is built.
        if (!"layout/fragment_referral_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReferralBinding(bindingComponent, view);
    }
}
