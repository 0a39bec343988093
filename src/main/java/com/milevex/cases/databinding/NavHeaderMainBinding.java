/*
 * Binds the navigation header to a user info object. It shows a pluralized count of opened cases,
 * a level progress bar, a rank-based avatar background and name text, and a stats block that
 * appears only when rank data exists. executeBindings walks from user to rank info to tier,
 * falling back to zero or null at each missing link. It then writes all views in one step when a
 * new user or a full rebind is pending. The bar's maximum is the current threshold for ordinary
 * tiers and the opened count itself for the top tier, so a top-tier user's progress equals the
 * maximum.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravalin.share.api.referral.model.RankInfo;
import com.milevex.cases.api.discount2.UserInfo;
import com.milevex.cases.mvp.ui.ViewBinder;
import com.cds.dotacases.R;

public class NavHeaderMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout avatarFrame;
    public final ProgressBar levelProgress;
    public final TextView nameText;
    public final TextView openedCountText;
    public final LinearLayout statsContainer;
    /**
     * Bit 0x1 marks a new user and 0x2 a full rebind.
     */
    private long dirtyFlags;
    private UserInfo user;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NavHeaderMainBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots: 0 is the avatar frame, 1 the stats container, 2 the name text, 3 the opened
        // count and 4 the progress bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, NavHeaderMainBinding.sIncludes, NavHeaderMainBinding.sViewsWithIds);
        this.openedCountText = (TextView) bindings[3];
        this.openedCountText.setTag(null);
        (this.statsContainer = (LinearLayout) bindings[1]).setTag(null);
        (this.avatarFrame = (FrameLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.levelProgress = (ProgressBar) bindings[4];
        this.levelProgress.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    public void setUser(final UserInfo user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    public UserInfo getUser() {
        return user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (36 == variableId) {
            setUser((UserInfo) variable);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int casesOpened = 0;
        boolean topTier = false;
        final UserInfo user = this.user;
        RankInfo.CasesStatsItem tier = null;
        RankInfo rankInfo = null;
        String quantityString;
        int userNotNull;
        // Everything below is computed only when a new user or a full rebind is pending; otherwise
        // the final block is skipped and the views keep their values.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (user != null) {
                rankInfo = user.getRankInfo();
            }
            if (user != null) {
                userNotNull = 1;
            } else {
                userNotNull = 0;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (userNotNull != 0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (rankInfo != null) {
                casesOpened = rankInfo.getOpenedCases();
                tier = rankInfo.getTier();
            }
            // The plural form follows casesOpened, and the same number fills the template; with no
            // user or no rank info it is zero.
            quantityString = this.openedCountText.getResources()
                    .getQuantityString(R.plurals.cases_opened_template, casesOpened, Integer.valueOf(casesOpened));
            if (tier != null) {
                topTier = tier.isTopTier();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (topTier) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            quantityString = null;
            userNotNull = 0;
            casesOpened = 0;
            rankInfo = null;
            topTier = false;
            tier = null;
        }
        int rankInfoNotNull;
        // Bit 0x8 is set just above when the user is non-null, so rank info is checked only for an
        // existing user.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            if (rankInfo != null) {
                rankInfoNotNull = 1;
            } else {
                rankInfoNotNull = 0;
            }
        } else {
            rankInfoNotNull = 0;
        }
        // The top tier fills the bar with the opened count, other tiers use the next threshold
        int maxProgress = (dirtyFlags & 0x10L) != 0x0L && rankInfo != null ? rankInfo.getCurrentThreshold() : 0;
        int visibility;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (userNotNull == 0) {
                rankInfoNotNull = 0;
            }
            // Example: a top-tier user with 50 opened cases gets max 50 and progress 50, while a
            // user on another tier with 12 opened and threshold 20 gets max 20 and progress 12.
            if (topTier) {
                maxProgress = casesOpened;
            }
            dirtyFlags = (dirtyFlags & 0x3L) != 0x0L ? rankInfoNotNull != 0 ? 0x80L | dirtyFlags : 0x40L | dirtyFlags : dirtyFlags;
            // The stats block is visible only when both the user and the rank info are non-null,
            // and is GONE otherwise.
            visibility = rankInfoNotNull != 0 ? View.VISIBLE : View.GONE;
        } else {
            visibility = 0;
            maxProgress = 0;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.openedCountText, quantityString);
            this.statsContainer.setVisibility(visibility);
            // When the user, the rank info or the tier is missing, a null tier is passed on as is.
            ViewBinder.setRankBackground(this.avatarFrame, tier);
            ViewBinder.setRankText(this.nameText, tier);
            // The maximum is set before the progress because ProgressBar clamps progress to its
            // current maximum; in the reverse order, a progress of 30 set against an old maximum
            // of 20 would be cut to 20.
            this.levelProgress.setMax(maxProgress);
            this.levelProgress.setProgress(casesOpened);
        }
    }

    /**
     * Throws for a view whose tag is not nav_header_main's root tag, before any slot is cast.
     */
    public static NavHeaderMainBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/nav_header_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderMainBinding(bindingComponent, view);
    }
}
