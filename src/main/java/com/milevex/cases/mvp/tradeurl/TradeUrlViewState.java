/*
 * Turns each TradeUrlView call into a Moxy ViewCommand. The command is queued through
 * mViewCommands.beforeApply, run on each attached view, and closed with afterApply, so
 * restoreState can replay the queue onto a view attaching later. Several command tags differ from
 * the view methods they repeat: setTutorial repeats showErrorOrNormal, showSendingProgress repeats
 * showLoading, and hideProgress repeats hideLoading. Data and progress commands keep only their
 * latest copy, while the others are delivered once.
 */
package com.milevex.cases.mvp.tradeurl;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import java.util.Set;

/**
 * Forwards calls to the attached {@link TradeUrlView}s and keeps them as commands for views attached later.
 */
public class TradeUrlViewState extends MvpViewState<TradeUrlView> implements TradeUrlView {

    public TradeUrlViewState() {
    }

    /**
     * Forwards to mViewCommands only while its isEmpty() returns false.
     */
    @Override
    protected void restoreState(TradeUrlView attachedView, Set<ViewCommand<TradeUrlView>> forApply) {
        if (mViewCommands.isEmpty() == false) {
            // Only the queued commands that also appear in forApply are applied to the newly
            // attached view.
            mViewCommands.reapply(attachedView, forApply);
        }
    }

    /**
     * All seven view methods follow this order. The command reaches mViewCommands before the view
     * check, so it gets there even when no view is attached.
     */
    @Override
    public void showTradeUrl(TradeUrlView.TradeUrlData data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        mViewCommands.beforeApply(setDataCommand);

        // The inherited mViews may be null or empty. In that case mViewCommands.afterApply is never called for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TradeUrlView view : mViews) {
            view.showTradeUrl(data);
        }
        // This is reached only after at least one view has run the call. For a
        // OneExecutionStateStrategy command, afterApply is where the strategy removes it from the
        // queue.
        mViewCommands.afterApply(setDataCommand);
    }

    /**
     * The Throwable is kept unchanged in SetTutorialCommand and is passed to showErrorOrNormal again
     * whenever that command runs.
     */
    @Override
    public void showErrorOrNormal(Throwable throwable) {
        SetTutorialCommand setTutorialCommand = new SetTutorialCommand(throwable);
        mViewCommands.beforeApply(setTutorialCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TradeUrlView view : mViews) {
            view.showErrorOrNormal(throwable);
        }
        mViewCommands.afterApply(setTutorialCommand);
    }

    /**
     * Recorded as ShowSetMessageCommand. Running that command calls showSetMessage again.
     */
    @Override
    public void showSetMessage() {
        ShowSetMessageCommand showSetMessageCommand = new ShowSetMessageCommand();
        mViewCommands.beforeApply(showSetMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TradeUrlView view : mViews) {
            view.showSetMessage();
        }
        mViewCommands.afterApply(showSetMessageCommand);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading use two command classes, so each one replaces only its own
        // earlier copy. With no view attached, the calls showLoading, hideLoading, showLoading
        // leave the queue as hideProgress then showSendingProgress, so the next view ends up with
        // loading shown.
        ShowSendingProgressCommand showSendingProgressCommand = new ShowSendingProgressCommand();
        mViewCommands.beforeApply(showSendingProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TradeUrlView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(showSendingProgressCommand);
    }

    @Override
    public void hideLoading() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TradeUrlView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        // Two showError calls made while no view is attached both stay queued, and the strategy
        // keeps earlier ones. The next view gets both in order, and once applied neither is
        // replayed again.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TradeUrlView view : mViews) {
            view.showError(throwable);
        }
        mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void attachAds(Ad[] data) {
        BindAdCommand attachAdsCommand = new BindAdCommand(data);
        mViewCommands.beforeApply(attachAdsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TradeUrlView view : mViews) {
            view.attachAds(data);
        }
        mViewCommands.afterApply(attachAdsCommand);
    }

    public class BindAdCommand extends ViewCommand<TradeUrlView> {
        /**
         * The caller's array itself is stored, not a copy, so later edits to its elements are seen
         * on replay.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // The command is applied once and then dropped. If no view is attached, it waits in
            // the queue for the next one.
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        /**
         * Repeats the view call, the same step attachAds takes
         * live.
         */
        @Override
        public void apply(TradeUrlView view) {
            view.attachAds(ads);
        }
    }

    public class ShowErrorCommand extends ViewCommand<TradeUrlView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TradeUrlView view) {
            view.showError(error);
        }
    }

    /**
     * The data, progress and loading commands pass the same second argument. The error, tutorial,
     * bindAd and showSetMessage commands pass a different one.
     */
    public class HideProgressCommand extends ViewCommand<TradeUrlView> {
        HideProgressCommand() {
            // Any queued HideProgressCommand is removed before this one is added at the end of the
            // queue.
            super("hideProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TradeUrlView view) {
            view.hideLoading();
        }
    }

    public class ShowSendingProgressCommand extends ViewCommand<TradeUrlView> {
        ShowSendingProgressCommand() {
            super("showSendingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TradeUrlView view) {
            view.showLoading();
        }
    }

    public class ShowSetMessageCommand extends ViewCommand<TradeUrlView> {
        ShowSetMessageCommand() {
            // Like the error commands, a queued set message reaches the next attaching view once
            // and is then removed.
            super("showSetMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TradeUrlView view) {
            view.showSetMessage();
        }
    }

    public class SetTutorialCommand extends ViewCommand<TradeUrlView> {
        public final Throwable error;

        SetTutorialCommand(Throwable error) {
            super("setTutorial", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            // The Throwable is stored as passed, so a null error is replayed as null.
            this.error = error;
        }

        @Override
        public void apply(TradeUrlView view) {
            view.showErrorOrNormal(error);
        }
    }

    public class SetDataCommand extends ViewCommand<TradeUrlView> {
        /**
         * This holds a reference to the caller's TradeUrlData, so the replay sees that same
         * object.
         */
        public final TradeUrlView.TradeUrlData data;

        SetDataCommand(TradeUrlView.TradeUrlData data) {
            // After two showTradeUrl calls, only the second SetDataCommand stays queued, so a late
            // view gets only the newest TradeUrlData.
            super("setData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TradeUrlView view) {
            view.showTradeUrl(data);
        }
    }
}
