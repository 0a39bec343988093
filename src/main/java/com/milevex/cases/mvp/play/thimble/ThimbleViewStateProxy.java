/*
 * Turns each PlayView call on the thimble screen into a ViewCommand object, passes it through
 * mViewCommands, and forwards the same call to every view currently in mViews, so that
 * mViewCommands can later push stored commands back onto a view through restoreState. Each
 * interface method builds one nested command from its arguments, offers it to
 * mViewCommands.beforeApply, calls the views, then reports it to afterApply. Each nested command
 * class keeps the arguments in final fields and, in apply, calls one PlayView method with them.
 * The strategy class each command gives its superclass decides how mViewCommands keeps that
 * command.
 */
package com.milevex.cases.mvp.play.thimble;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.status.AdStatus;

import java.util.Set;

/**
 * Stands in for every attached PlayView. Each call is wrapped in a command object and handed to
 * mViewCommands, and the same call is made on each view held in mViews at that moment.
 */
public class ThimbleViewStateProxy extends MvpViewState<PlayView> implements PlayView {

    /**
     * Forwards the view and its command set only while mViewCommands.isEmpty() returns false;
     * otherwise the call does nothing.
     */
    @Override
    protected void restoreState(PlayView view, Set<ViewCommand<PlayView>> commands) {
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(view, commands);
        }
    }

    /**
     * All PlayView methods keep the same order: build the command, pass it to
     * mViewCommands.beforeApply, then, only if mViews is non-null and non-empty, call each view,
     * and finally pass it to mViewCommands.afterApply.
     */
    @Override
    public void setPlayInfo(PlayInfo playInfo) {
        // The command is built before any view is touched, so the stored command and the live
        // calls share the same playInfo reference.
        SetPlayInfoCommand command = new SetPlayInfoCommand(playInfo);
        mViewCommands.beforeApply(command);
        // With a null or empty mViews, the command reaches mViewCommands.beforeApply only, and
        // mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            // Views are called in the iteration order of mViews; if one of them throws, later
            // views are not called and afterApply below is never reached for this command.
            for (PlayView view : mViews) {
                view.setPlayInfo(playInfo);
            }
            // Called once after the loop, not once per view, so it runs only after every view in
            // mViews has been called.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Unlike setPlayInfo, this command uses OneExecutionStateStrategy, so the prize is handled as
     * a one-time event rather than as lasting screen state.
     */
    @Override
    public void showPrize(ItemInfo prize, int prizeIndex) {
        ShowPrizeCommand command = new ShowPrizeCommand(prize, prizeIndex);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.showPrize(prize, prizeIndex);
            }
            // In Moxy, OneExecutionStateStrategy removes the command in afterApply; because this
            // line is skipped while no view is attached, the command stays queued and reaches the
            // next view that attaches, once.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries no arguments, so every ToPlayStateCommand is alike; it is one-execution like
     * showPrize and prepareViewForResult.
     */
    @Override
    public void toPlayState() {
        ToPlayStateCommand command = new ToPlayStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.toPlayState();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The prizeIndex argument is stored in the command, so a replay prepares the same item
     * again.
     */
    @Override
    public void prepareViewForResult(int prizeIndex) {
        PrepareViewForResultCommand command = new PrepareViewForResultCommand(prizeIndex);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.prepareViewForResult(prizeIndex);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Also one-execution, so a stored revert is delivered once rather than on every restore.
     */
    @Override
    public void revertScreenState() {
        RevertScreenStateCommand command = new RevertScreenStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.revertScreenState();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Paired with hideRefreshableError: both use AddToEndSingleStrategy but are separate classes,
     * and in Moxy that strategy only drops an earlier command of the same class, so a show
     * followed by a hide are both kept and replayed in that order, leaving the error hidden.
     */
    @Override
    public void showRefreshableError(Throwable error) {
        ShowRefreshableErrorCommand command = new ShowRefreshableErrorCommand(error);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.showRefreshableError(error);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Stored even when no error is showing, so a view restored later still receives an explicit
     * hide.
     */
    @Override
    public void hideRefreshableError() {
        HideRefreshableErrorCommand command = new HideRefreshableErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.hideRefreshableError();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The same pairing holds for loading progress: calls show, hide, show drop the first show and
     * leave hide then show stored, so a restored view ends with progress visible.
     */
    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.showLoadingProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.hideLoadingProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The command's tag is showInsufficientFunds rather than this method's name; its apply still
     * calls showInsufficientFundsDialog.
     */
    @Override
    public void showInsufficientFundsDialog() {
        ShowInsufficientFundsCommand command = new ShowInsufficientFundsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.showInsufficientFundsDialog();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * setOwStatus and setVideoStatus each keep their own latest AdStatus, since their commands are
     * separate classes under AddToEndSingleStrategy.
     */
    @Override
    public void setOwStatus(AdStatus status) {
        SetOwStatusCommand command = new SetOwStatusCommand(status);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.setOwStatus(status);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * For example, calls with status A and then B leave only the B command stored, so a restored
     * view is set straight to B.
     */
    @Override
    public void setVideoStatus(AdStatus status) {
        SetVideoStatusCommand command = new SetVideoStatusCommand(status);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.setVideoStatus(status);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Unlike showRefreshableError, this command is one-execution and has no hide counterpart in
     * this class.
     */
    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.showError(error);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The ads array is kept by reference, so changes the caller makes to it afterwards also show
     * when apply(view) runs.
     */
    public class BindAdCommand extends ViewCommand<PlayView> {
        public final Ad[] ads;

        /**
         * Like every command constructor in this class, it has no access modifier, so commands are
         * built only from within this package.
         */
        BindAdCommand(Ad[] ads) {
            // The first super argument is always the PlayView method the command calls. The second
            // splits commands in two: OneExecutionStateStrategy for bindAd, showError,
            // showInsufficientFunds, revertScreenState, prepareViewForResult, toPlayState and
            // showPrize, and AddToEndSingleStrategy for the rest.
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(PlayView view) {
            view.attachAds(ads);
        }
    }

    /**
     * The command class is named BindAdCommand and tagged bindAd, yet it replays attachAds with
     * the same array.
     */
    @Override
    public void attachAds(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (PlayView view : mViews) {
                view.attachAds(ads);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The Throwable itself is stored, so a replay shows the same error instance.
     */
    public class ShowErrorCommand extends ViewCommand<PlayView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PlayView view) {
            view.showError(this.error);
        }
    }

    public class SetVideoStatusCommand extends ViewCommand<PlayView> {

        public final AdStatus videoStatus;

        SetVideoStatusCommand(AdStatus videoStatus) {
            super("setVideoStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.videoStatus = videoStatus;
        }

        @Override
        public void apply(PlayView view) {
            view.setVideoStatus(this.videoStatus);
        }
    }

    public class SetOwStatusCommand extends ViewCommand<PlayView> {

        public final AdStatus owStatus;

        SetOwStatusCommand(AdStatus owStatus) {
            super("setOwStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.owStatus = owStatus;
        }

        @Override
        public void apply(PlayView view) {
            view.setOwStatus(this.owStatus);
        }
    }

    public class ShowInsufficientFundsCommand extends ViewCommand<PlayView> {

        ShowInsufficientFundsCommand() {
            super("showInsufficientFunds", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayView view) {
            view.showInsufficientFundsDialog();
        }
    }

    public class HideLoadingProgressCommand extends ViewCommand<PlayView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView view) {
            view.hideLoadingProgress();
        }
    }

    public class ShowLoadingProgressCommand extends ViewCommand<PlayView> {

        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView view) {
            view.showLoadingProgress();
        }
    }

    public class HideRefreshableErrorCommand extends ViewCommand<PlayView> {

        HideRefreshableErrorCommand() {
            super("hideRefreshableError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayView view) {
            view.hideRefreshableError();
        }
    }

    public class ShowRefreshableErrorCommand extends ViewCommand<PlayView> {

        public final Throwable error;

        ShowRefreshableErrorCommand(Throwable error) {
            super("showRefreshableError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PlayView view) {
            view.showRefreshableError(this.error);
        }
    }

    public class RevertScreenStateCommand extends ViewCommand<PlayView> {

        RevertScreenStateCommand() {
            // Takes no arguments; in Moxy a one-execution command is appended without removing
            // earlier ones, so repeated calls while no view is attached queue separate identical
            // commands.
            super("revertScreenState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayView view) {
            view.revertScreenState();
        }
    }

    public class PrepareViewForResultCommand extends ViewCommand<PlayView> {

        public final int prizeIndex;

        PrepareViewForResultCommand(int prizeIndex) {
            // The index is a primitive int, so there is no null case, and any value, negative ones
            // included, is passed through unchecked.
            super("prepareViewForResult", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.prizeIndex = prizeIndex;
        }

        @Override
        public void apply(PlayView view) {
            view.prepareViewForResult(this.prizeIndex);
        }
    }

    public class ToPlayStateCommand extends ViewCommand<PlayView> {

        ToPlayStateCommand() {
            super("toPlayState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayView view) {
            view.toPlayState();
        }
    }

    public class ShowPrizeCommand extends ViewCommand<PlayView> {

        public final ItemInfo prize;
        public final int prizeIndex;

        ShowPrizeCommand(ItemInfo prize, int prizeIndex) {
            super("showPrize", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.prize = prize;
            this.prizeIndex = prizeIndex;
        }

        @Override
        public void apply(PlayView view) {
            view.showPrize(this.prize, prizeIndex);
        }
    }

    public class SetPlayInfoCommand extends ViewCommand<PlayView> {

        public final PlayInfo playInfo;

        SetPlayInfoCommand(PlayInfo playInfo) {
            // As the only AddToEndSingleStrategy command carrying PlayInfo, only its latest
            // instance is kept for replay; earlier play info is dropped from mViewCommands.
            super("setPlayInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.playInfo = playInfo;
        }

        @Override
        public void apply(PlayView view) {
            view.setPlayInfo(this.playInfo);
        }
    }
}
