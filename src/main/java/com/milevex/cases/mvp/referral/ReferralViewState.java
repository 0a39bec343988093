/*
 * Stands in as the ReferralView the presenter talks to, and records each view call for Moxy. Every
 * method wraps its arguments in a matching inner command and registers that command with
 * mViewCommands. It then calls the same method directly on every attached view and reports the
 * command as applied. The commands' apply methods let mViewCommands run them again later, as
 * restoreState does. The strategy class given in each command constructor decides what stays
 * queued: OneExecutionStateStrategy commands leave the queue once applied, while the
 * AddToEndSingleStrategy command replaces its predecessor and remains queued.
 */
package com.milevex.cases.mvp.referral;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.referral.model.Referral;

import java.util.Set;

/**
 * Wraps each ReferralView call in a command object, passes it to mViewCommands and runs it on every
 * view currently in mViews.
 */
public class ReferralViewState extends MvpViewState<ReferralView> implements ReferralView {

    @Override
    protected void restoreState(ReferralView referralView, Set<ViewCommand<ReferralView>> viewCommands) {
        // The given commands are applied to the view only when mViewCommands.isEmpty() returns false;
        // otherwise this call does nothing.
        if (!mViewCommands.isEmpty()) {
            // Moxy passes in the commands this view has already received. reapply skips those and
            // applies the rest of the queue in order, calling afterApply on each, so a reattaching
            // view is not given the same command twice.
            mViewCommands.reapply(referralView, viewCommands);
        }
    }

    @Override
    public void showLoadingProgress() {
        // Every view method here keeps the same order: build the command, pass it to mViewCommands.beforeApply,
        // return early if no view is attached, run it on each view,
        // then pass it to mViewCommands.afterApply.
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        mViewCommands.beforeApply(showLoadingProgressCommand);
        // With a null or empty view collection the command has still gone to mViewCommands.beforeApply, but
        // mViewCommands.afterApply is never called for it.
        if (mViews == null || mViews.isEmpty()) {
            // OneExecutionStateStrategy removes a command in afterApply, so skipping afterApply
            // here keeps the command queued, and the next view to attach gets showLoadingProgress
            // once during restoreState.
            return;
        }
        // Attached views get the method call directly; the command object is only handed to the
        // queue, not applied here.
        for (ReferralView view : mViews) {
            view.showLoadingProgress();
        }
        mViewCommands.afterApply(showLoadingProgressCommand);
    }

    @Override
    public void hideLoadingProgress() {
        // Hide commands are separate objects; nothing here removes an earlier show command from
        // mViewCommands.
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        mViewCommands.beforeApply(hideLoadingProgressCommand);
        // Example: with no view attached, showLoadingProgress then hideLoadingProgress leave both
        // commands queued in that order. On attach, reapply runs show, then hide, so the progress
        // ends hidden.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.hideLoadingProgress();
        }
        mViewCommands.afterApply(hideLoadingProgressCommand);
    }

    @Override
    public void showEnterCodeDialog() {
        // A dialog request made while no view is attached is delivered once on the next attach,
        // not on every later one.
        ShowEnterCodeDialogCommand showEnterCodeDialogCommand = new ShowEnterCodeDialogCommand();
        mViewCommands.beforeApply(showEnterCodeDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.showEnterCodeDialog();
        }
        mViewCommands.afterApply(showEnterCodeDialogCommand);
    }

    @Override
    public void hideEnterCodeDialog() {
        HideEnterCodeDialogCommand hideEnterCodeDialogCommand = new HideEnterCodeDialogCommand();
        // Registered before mViews is checked, so a detached view still gets the hide on reattach,
        // after any queued showEnterCodeDialog.
        mViewCommands.beforeApply(hideEnterCodeDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.hideEnterCodeDialog();
        }
        mViewCommands.afterApply(hideEnterCodeDialogCommand);
    }

    @Override
    public void pasteToEnterCode(String code) {
        // The code string is stored in the command so a replay passes the same value; a null code
        // is stored and forwarded as is.
        PasteToEnterCodeCommand pasteToEnterCodeCommand = new PasteToEnterCodeCommand(code);
        mViewCommands.beforeApply(pasteToEnterCodeCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.pasteToEnterCode(code);
        }
        mViewCommands.afterApply(pasteToEnterCodeCommand);
    }

    @Override
    public void showInviteDialog() {
        ShowInviteDialogCommand showInviteDialogCommand = new ShowInviteDialogCommand();
        mViewCommands.beforeApply(showInviteDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.showInviteDialog();
        }
        // Once this runs with a view attached, OneExecutionStateStrategy drops the command, so a
        // view attaching later never sees this invite dialog request.
        mViewCommands.afterApply(showInviteDialogCommand);
    }

    @Override
    public void hideInviteDialog() {
        // A hide queued while detached is replayed on attach whether or not a matching show is
        // also queued.
        HideInviteDialogCommand hideInviteDialogCommand = new HideInviteDialogCommand();
        mViewCommands.beforeApply(hideInviteDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.hideInviteDialog();
        }
        mViewCommands.afterApply(hideInviteDialogCommand);
    }

    @Override
    public void showCodeCopiedMessage() {
        // A one-off message: it stays queued only while no view is attached and is dropped after
        // its first delivery, so reattaching does not show it again.
        ShowCodeCopiedMessageCommand showCodeCopiedMessageCommand = new ShowCodeCopiedMessageCommand();
        mViewCommands.beforeApply(showCodeCopiedMessageCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.showCodeCopiedMessage();
        }
        mViewCommands.afterApply(showCodeCopiedMessageCommand);
    }

    @Override
    public void showSendingProgress() {
        // Separate from the loading progress commands: its counterpart is hideSendingProgress, not
        // hideLoadingProgress, and the two pairs are queued independently.
        ShowSendingProgressCommand showSendingProgressCommand = new ShowSendingProgressCommand();
        mViewCommands.beforeApply(showSendingProgressCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.showSendingProgress();
        }
        mViewCommands.afterApply(showSendingProgressCommand);
    }

    @Override
    public void hideSendingProgress() {
        HideSendingProgressCommand hideSendingProgressCommand = new HideSendingProgressCommand();
        // The command is registered before mViews is checked, so this hide is not lost while no
        // view is attached.
        mViewCommands.beforeApply(hideSendingProgressCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.hideSendingProgress();
        }
        mViewCommands.afterApply(hideSendingProgressCommand);
    }

    @Override
    public void showCodeError(Throwable throwable) {
        // The throwable is captured in ShowCodeErrorCommand.error, and the same object reaches
        // both the attached views and any later replay.
        ShowCodeErrorCommand showCodeErrorCommand = new ShowCodeErrorCommand(throwable);
        mViewCommands.beforeApply(showCodeErrorCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.showCodeError(throwable);
        }
        mViewCommands.afterApply(showCodeErrorCommand);
    }

    @Override
    public void setData(Referral referral) {
        SetDataCommand setDataCommand = new SetDataCommand(referral);
        // Under AddToEndSingleStrategy, beforeApply drops any earlier SetDataCommand before
        // queuing this one, and afterApply leaves it queued. Example: setData(a) then setData(b)
        // leaves only b, which restoreState reapplies to each attaching view that has not already
        // received it.
        mViewCommands.beforeApply(setDataCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.setData(referral);
        }
        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        // Distinct from showCodeError: it has its own command and tag, so queued errors of the two
        // kinds are replayed separately, in call order.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        mViewCommands.beforeApply(showErrorCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.showError(throwable);
        }
        mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void attachAds(Ad[] ads) {
        // The command is BindAdCommand with the tag "bindAd". It keeps a reference to the caller's
        // array, so any change made to that array before a replay is what the view receives.
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        mViewCommands.beforeApply(bindAdCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ReferralView view : mViews) {
            view.attachAds(ads);
        }
        mViewCommands.afterApply(bindAdCommand);
    }

    /**
     * The tag string names the ReferralView method the command replays, and apply repeats that
     * call on the view the queue hands in.
     */
    public class ShowLoadingProgressCommand extends ViewCommand<ReferralView> {
        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.showLoadingProgress();
        }
    }

    /**
     * This is an inner (non-static) class, like every command here, so each instance keeps a
     * reference to the ReferralViewState that made it. Its constructor is package-private.
     */
    public class HideLoadingProgressCommand extends ViewCommand<ReferralView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.hideLoadingProgress();
        }
    }

    public class ShowEnterCodeDialogCommand extends ViewCommand<ReferralView> {
        ShowEnterCodeDialogCommand() {
            super("showEnterCodeDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.showEnterCodeDialog();
        }
    }

    public class HideEnterCodeDialogCommand extends ViewCommand<ReferralView> {
        HideEnterCodeDialogCommand() {
            super("hideEnterCodeDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.hideEnterCodeDialog();
        }
    }

    public class PasteToEnterCodeCommand extends ViewCommand<ReferralView> {

        /**
         * Public and final: readable from outside, and fixed once the constructor assigns it.
         */
        public final String code;

        PasteToEnterCodeCommand(String code) {
            super("pasteToEnterCode", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(ReferralView view) {
            view.pasteToEnterCode(code);
        }
    }

    public class ShowInviteDialogCommand extends ViewCommand<ReferralView> {
        ShowInviteDialogCommand() {
            super("showInviteDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.showInviteDialog();
        }
    }

    public class HideInviteDialogCommand extends ViewCommand<ReferralView> {
        HideInviteDialogCommand() {
            super("hideInviteDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.hideInviteDialog();
        }
    }

    public class ShowCodeCopiedMessageCommand extends ViewCommand<ReferralView> {
        ShowCodeCopiedMessageCommand() {
            super("showCodeCopiedMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.showCodeCopiedMessage();
        }
    }

    public class ShowSendingProgressCommand extends ViewCommand<ReferralView> {
        ShowSendingProgressCommand() {
            super("showSendingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.showSendingProgress();
        }
    }

    public class HideSendingProgressCommand extends ViewCommand<ReferralView> {
        HideSendingProgressCommand() {
            super("hideSendingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReferralView view) {
            view.hideSendingProgress();
        }
    }

    public class ShowCodeErrorCommand extends ViewCommand<ReferralView> {

        /**
         * The same Throwable instance is passed to showCodeError on every apply.
         */
        public final Throwable error;

        ShowCodeErrorCommand(Throwable error) {
            super("showCodeError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ReferralView view) {
            view.showCodeError(error);
        }
    }

    public class SetDataCommand extends ViewCommand<ReferralView> {

        /**
         * Replayed on every apply for as long as AddToEndSingleStrategy keeps this command queued;
         * a null referral is replayed as null.
         */
        public final Referral data;

        SetDataCommand(Referral referral) {
            // Unlike every other command in this class, this one passes com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy as its
            // second argument; the rest pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
            super("setData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            data = referral;
        }

        @Override
        public void apply(ReferralView view) {
            view.setData(data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ReferralView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ReferralView view) {
            view.showError(error);
        }
    }

    public class BindAdCommand extends ViewCommand<ReferralView> {

        /**
         * The same array object the caller passed to attachAds, not a copy.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // The tag "bindAd" differs from the attachAds method name, so anything matching
            // commands by tag must use this string.
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(ReferralView view) {
            view.attachAds(ads);
        }
    }
}
