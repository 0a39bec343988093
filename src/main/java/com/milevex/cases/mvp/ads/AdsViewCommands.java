package com.milevex.cases.mvp.ads;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;
import java.util.Set;

/**
 * ViewState for {@link AdsView} interface
 */
public class AdsViewCommands extends com.arellomobile.mvp.viewstate.MvpViewState<AdsView> implements AdsView {

    /**
     * Command for {@link AdsView#showLoading()} method
     */
    public class ShowLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        /**
         * Constructors are package-private, so outside this package these commands come only from
         * the matching AdsView methods below.
         */
        ShowLoadingProgressCommand() {
            // The name string matches the AdsView method name; every command here passes the same
            // class as the second argument.
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * Applies {@link AdsView#showLoading()} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.showLoading();

        }
    }

    /**
     * Command for {@link AdsView#showLoadingError(Throwable)} method
     */
    public class ShowLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        /**
         * Held by reference, so applying the command later hands the view the same Throwable
         * instance.
         */
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        /**
         * Applies {@link AdsView#showLoadingError(Throwable)} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.showLoadingError(error);

        }
    }

    /**
     * Command for {@link AdsView#hideLoadingError()} method
     */
    public class HideLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        HideLoadingErrorCommand() {
            super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * Applies {@link AdsView#hideLoadingError()} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.hideLoadingError();

        }
    }

    /**
     * Command for {@link AdsView#showEmpty()} method
     */
    public class ShowEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * Applies {@link AdsView#showEmpty()} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.showEmpty();

        }
    }

    /**
     * Command for {@link AdsView#hideEmptyMessage()} method
     */
    public class HideEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * Applies {@link AdsView#hideEmptyMessage()} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.hideEmptyMessage();

        }
    }

    /**
     * Command for {@link AdsView#hideLoading()} method
     */
    public class HideLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        /**
         * Applies {@link AdsView#hideLoading()} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.hideLoading();

        }
    }

    /**
     * Command for {@link AdsView#addItems(List)} method
     */
    public class AddDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        /**
         * Stored by reference, not copied: changes the caller makes to this list after addItems
         * appear when the command is applied again.
         */
        public final List<? extends AdsView.AdItem> data;

        AddDataCommand(List<? extends AdsView.AdItem> data) {
            super("addData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.data = data;
        }

        /**
         * Applies {@link AdsView#addItems(List)} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.addItems(data);

        }
    }

    public class ReplaceDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        public final List<? extends AdsView.AdItem> data;

        ReplaceDataCommand(List<? extends AdsView.AdItem> data) {
            super("replaceData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(AdsView target) {
            target.replaceItems(data);
        }
    }

    /**
     * Command for {@link AdsView#showError(Throwable)} method
     */
    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        /**
         * Applies {@link AdsView#showError(Throwable)} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.showError(error);

        }
    }

    /**
     * Command for {@link AdsView#attachAds(Ad[])} method
     */
    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AdsView> {

        /**
         * Stored by reference; writes to the array after attachAds change what the view receives when
         * the command is applied again.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        /**
         * Applies {@link AdsView#attachAds(Ad[])} to the view.
         */
        @Override
        public void apply(AdsView target) {
            target.attachAds(ads);

        }
    }


    /**
     * Default public constructor.
     */
    public AdsViewCommands() {
        // Each instance creates its own queue, so queued commands are not shared between
        // view-state objects.
    }

    /**
     * Reapplies the queued commands to the view.
     *
     * @param target View to restore.
     * @param currentState Commands the view already has.
     */
    @Override
    protected void restoreState(AdsView target, Set<ViewCommand<AdsView>> currentState) {
        // When mViewCommands.isEmpty() returns true this method does nothing, leaving currentState as
        // passed in.
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(target, currentState);
        }
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showLoading() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        // Queued before the check below, so the command is kept even when no view receives it now.
        mViewCommands.beforeApply(command);

        // On this early return mViewCommands.afterApply is not called for the command, unlike the path that
        // forwards to views.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.showLoading();
        }

        // Reached only after every element of mViews has received the call without throwing.
        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showLoadingError(Throwable error) {
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
        // Same order as showLoading: queue the command, forward it to each element of mViews,
        // then call mViewCommands.afterApply.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.showLoadingError(error);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void hideLoadingError() {
        HideLoadingErrorCommand command = new HideLoadingErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.hideLoadingError();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showEmpty() {
        ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.showEmpty();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void hideEmptyMessage() {
        HideEmptyMessageCommand command = new HideEmptyMessageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.hideEmptyMessage();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void hideLoading() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void addItems(List<? extends AdsView.AdItem> data) {
        AddDataCommand command = new AddDataCommand(data);
        // Queued before the check, as in the other methods, so the data is kept even with no
        // attached view.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            // The command and every view share one list instance; a view that mutates it changes
            // what the command holds.
            target.addItems(data);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void replaceItems(List<? extends AdsView.AdItem> data) {
        ReplaceDataCommand command = new ReplaceDataCommand(data);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.replaceItems(data);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            target.showError(error);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void attachAds(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(AdsView target: mViews) {
            // Every view receives the same array instance stored in the command.
            target.attachAds(ads);
        }

        mViewCommands.afterApply(command);
    }
}
