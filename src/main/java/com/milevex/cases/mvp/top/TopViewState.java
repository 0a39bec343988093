/*
 * Turns each TopView call into a Moxy ViewCommand. The command goes to mViewCommands.beforeApply,
 * where its strategy queues it, then to every live view, then to afterApply. SetData, ShowLoading
 * and HideLoading use AddToEndSingleStrategy. ShowError and BindAd use OneExecutionStateStrategy.
 * Each command class only stores the call's argument and repeats the call in apply.
 */
package com.milevex.cases.mvp.top;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.giveaway.Top;
import java.util.Set;

/**
 * Forwards calls to the attached {@link TopView}s and keeps them as commands for views attached later.
 */
public class TopViewState extends MvpViewState<TopView> implements TopView {

    public TopViewState() {
    }

    /**
     * Forwards to mViewCommands only while its isEmpty() returns false.
     */
    @Override
    protected void restoreState(TopView attachedView, Set<ViewCommand<TopView>> forApply) {
        if (mViewCommands.isEmpty() == false) {
            // Only the queued commands that also appear in forApply are applied to the view that
            // just attached.
            mViewCommands.reapply(attachedView, forApply);
        }
    }

    /**
     * All five view methods follow this order. The command reaches mViewCommands before the view
     * check, so it gets there even when no view is attached.
     */
    @Override
    public void showItems(Top data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        mViewCommands.beforeApply(setDataCommand);

        // The inherited mViews may be null or empty. In that case mViewCommands.afterApply is never called for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TopView view : mViews) {
            view.showItems(data);
        }
        // This is reached only after at least one view has run the call. For a
        // OneExecutionStateStrategy command, this is where the strategy drops it from the queue.
        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showLoading() {
        // Loading and hiding are two command classes, so each one replaces only its own earlier
        // copy. With no view attached, the calls showLoading, hideLoading, showLoading leave the
        // queue as hideLoading then showLoading, so the next view ends up showing loading.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TopView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TopView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (TopView view : mViews) {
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

        for (TopView view : mViews) {
            view.attachAds(data);
        }
        mViewCommands.afterApply(attachAdsCommand);
    }

    public class BindAdCommand extends ViewCommand<TopView> {
        /**
         * The caller's array itself is stored, not a copy, so later changes to its elements show
         * when the command is replayed.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // The command is applied once and then removed. If no view was attached, it waits in
            // the queue for the next view to attach.
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        /**
         * Repeats the view call, the same step attachAds takes
         * live.
         */
        @Override
        public void apply(TopView view) {
            view.attachAds(ads);
        }
    }

    public class HideLoadingCommand extends ViewCommand<TopView> {
        HideLoadingCommand() {
            // Any queued HideLoadingCommand is removed before this one is added at the end.
            super("hideLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopView view) {
            view.hideLoading();
        }
    }

    public class SetDataCommand extends ViewCommand<TopView> {
        public final Top data;

        SetDataCommand(Top data) {
            // After two showItems calls, only the second SetDataCommand stays queued, so a late
            // view sees only the newest Top.
            super("setData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TopView view) {
            view.showItems(data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<TopView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // Two showError calls made with no view attached both stay queued, and the next view
            // gets both in that order.
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TopView view) {
            view.showError(error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<TopView> {
        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopView view) {
            view.showLoading();
        }
    }
}
