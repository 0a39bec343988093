/*
 * Records each StoreView call as a ViewCommand so it can be replayed on a view that is restored
 * later, and also forwards the call at once to any views already attached. Every public method
 * takes the same three steps: it builds a command holding the arguments and passes it to
 * mViewCommands.beforeApply. Then, only if mViews holds at least one view, it calls the same
 * method on each view and passes the command to afterApply. The strategy class each command gives
 * its superclass decides how mViewCommands keeps the command between calls, and restoreState hands
 * the kept set back to a view being restored.
 */
package com.milevex.cases.mvp.store;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.milevex.cases.api.discount.DiscountStatus;
import com.milevex.cases.status.AdStatus;

import java.util.List;
import java.util.Set;

/**
 * Acts as a StoreView itself: each call is wrapped in a command, handed to mViewCommands, then
 * applied to every StoreView in the inherited collection mViews.
 */
public class StoreViewState extends com.arellomobile.mvp.viewstate.MvpViewState<StoreView> implements StoreView {
    // Replays the queued commands on a view whose state is being restored
    @Override
    protected void restoreState(StoreView view, Set<ViewCommand<StoreView>> commands) {
        // When mViewCommands.isEmpty() returns true nothing is replayed and the commands set is left
        // untouched.
        if (!mViewCommands.isEmpty()) mViewCommands.reapply(view, commands);
    }


    /**
     * The list is stored as a command first, so a view restored after this call still receives it
     * through restoreState. The same list object is kept in the command and handed to every
     * attached view; it is not copied here.
     */
    @Override
    public void setItems(List<StoreView.StoreItem> items) {
        SetItemsCommand setItemCommand = new SetItemsCommand(items);
        // The command goes to mViewCommands before any view sees it, and it does so even when no
        // view is attached.
        mViewCommands.beforeApply(setItemCommand);

        // With a null or empty mViews, no view is called and mViewCommands.afterApply is never
        // reached for this command.
        if (mViews != null && !mViews.isEmpty()) {
            // Views are called in the iteration order of mViews. An exception thrown by one view
            // ends the loop, so the views after it are not called and afterApply is not reached.
            for (StoreView view : mViews) {
                view.setItems(items);
            }
            // afterApply runs once, after every attached view has been called, not once per view.
            mViewCommands.afterApply(setItemCommand);
        }
    }

    /**
     * Built with AddToEndSingleStrategy, which in Moxy removes earlier commands of the same class
     * from mViewCommands before it appends this one. As a result, a restored view is given only
     * the most recent list.
     */
    public class SetItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final List<StoreView.StoreItem> items; SetItemsCommand(List<StoreView.StoreItem> items) { super("setItems", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); this.items = items; }
        @Override public void apply(StoreView view) { view.setItems(items); }
    }

    @Override public void updateItem(StoreView.StoreItem item) {
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(item);
        mViewCommands.beforeApply(updateItemCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.updateItem(item);
            }
            mViewCommands.afterApply(updateItemCommand);
        }
    }

    /**
     * Under AddToEndStrategy each update is appended and none is removed, so the queue grows with
     * every call. Trace: setItems(A), updateItem(x), updateItem(y) leaves [setItems A, updateItem
     * x, updateItem y]. A later setItems(B) removes the A command and appends B, giving
     * [updateItem x, updateItem y, setItems B], so a restored view gets x and y before list B.
     */
    public class UpdateItemCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        /**
         * This is the only command here built with com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class. SetItemsCommand uses
         * AddToEndSingleStrategy, so the two differ.
         */
        public final StoreView.StoreItem item; UpdateItemCommand(StoreView.StoreItem item) { super("updateItem", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class); this.item = item; }
        @Override public void apply(StoreView view) { view.updateItem(item); }
    }

    /**
     * Show and hide are separate command classes, each under AddToEndSingleStrategy, so the queue
     * can hold the latest show and the latest hide at the same time. They replay in the order they
     * were last called: show, hide, show leaves [hide, show], and the restored view ends up
     * showing progress.
     */
    @Override public void showLoadingProgress() {
        ShowLoadingProgressCommand showLoadingProgress = new ShowLoadingProgressCommand();
        mViewCommands.beforeApply(showLoadingProgress);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.showLoadingProgress();
            }
            mViewCommands.afterApply(showLoadingProgress);
        }
    }

    public class ShowLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        ShowLoadingProgressCommand() { super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); }
        @Override public void apply(StoreView view) { view.showLoadingProgress(); }
    }

    @Override public void hideLoadingProgress() {
        HideLoadingProgressCommand hideLoadingProgress = new HideLoadingProgressCommand();
        mViewCommands.beforeApply(hideLoadingProgress);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.hideLoadingProgress();
            }
            mViewCommands.afterApply(hideLoadingProgress);
        }
    }

    public class HideLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        HideLoadingProgressCommand() { super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); }
        @Override public void apply(StoreView view) { view.hideLoadingProgress(); }
    }

    /**
     * Sending progress is paired with hideSendingProgress in the same way as loading progress is
     * paired with its hide. Its commands never displace the loading ones, because removal goes by
     * command class.
     */
    @Override public void showSendingProgress() {
        ShowSendingProgressCommand showSendingProgress = new ShowSendingProgressCommand();
        mViewCommands.beforeApply(showSendingProgress);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.showSendingProgress();
            }
            mViewCommands.afterApply(showSendingProgress);
        }
    }

    public class ShowSendingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        ShowSendingProgressCommand() { super("showSendingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); }
        @Override public void apply(StoreView view) { view.showSendingProgress(); }
    }

    /**
     * Replaces any earlier ad status in the queue, so a restored view gets only the latest status
     * passed here.
     */
    @Override public void setAdStatus(AdStatus status) {
        SetAdStatusCommand setAdStatus = new SetAdStatusCommand(status);
        mViewCommands.beforeApply(setAdStatus);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.setAdStatus(status);
            }
            mViewCommands.afterApply(setAdStatus);
        }
    }

    public class SetAdStatusCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final AdStatus adStatus; SetAdStatusCommand(AdStatus adStatus) { super("setAdStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); this.adStatus = adStatus; }
        @Override public void apply(StoreView view) { view.setAdStatus(adStatus); }
    }

    /**
     * As with setAdStatus, only the newest discount status stays in mViewCommands. A null status
     * is stored and forwarded as given.
     */
    @Override public void setDiscountStatus(DiscountStatus status) {
        SetDiscountStatusCommand setDiscountStatus = new SetDiscountStatusCommand(status);
        mViewCommands.beforeApply(setDiscountStatus);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.setDiscountStatus(status);
            }
            mViewCommands.afterApply(setDiscountStatus);
        }
    }

    public class SetDiscountStatusCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final DiscountStatus status; SetDiscountStatusCommand(DiscountStatus status) { super("setDiscountStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); this.status = status; }
        @Override public void apply(StoreView view) { view.setDiscountStatus(status); }
    }

    /**
     * OneExecutionStateStrategy in Moxy drops the command from mViewCommands in afterApply. With a
     * view attached, the dialog is delivered once and then forgotten. With no view attached,
     * afterApply is skipped, so the command stays queued until a view receives it through
     * restoreState.
     */
    @Override public void showReportDialog(String message, Throwable error) {
        ShowReportDialogCommand showReportDialog = new ShowReportDialogCommand(message, error);
        mViewCommands.beforeApply(showReportDialog);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.showReportDialog(message, error);
            }
            mViewCommands.afterApply(showReportDialog);
        }
    }

    /**
     * The message and error are kept exactly as passed, so a delayed replay shows the same content
     * as a direct call.
     */
    public class ShowReportDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final String message; public final Throwable error;
        /**
         * ShowReportDialog, ShowReportSentMessage, ShowError and BindAd pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class;
         * the rest pass AddToEndSingleStrategy or AddToEndStrategy.
         */
        ShowReportDialogCommand(String message, Throwable error) { super("showReportDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); this.message = message; this.error = error;}
        @Override public void apply(StoreView view) { view.showReportDialog(message, error); }
    }

    /**
     * This command is also one-shot. Two calls made while no view is attached queue two commands,
     * and both are replayed.
     */
    @Override public void showReportSentMessage() {
        ShowReportSentMessageCommand showReportSentMessage = new ShowReportSentMessageCommand();
        mViewCommands.beforeApply(showReportSentMessage);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.showReportSentMessage();
            }
            mViewCommands.afterApply(showReportSentMessage);
        }
    }

    public class ShowReportSentMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        ShowReportSentMessageCommand() { super("showReportSentMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); }
        @Override public void apply(StoreView view) { view.showReportSentMessage(); }
    }

    @Override public void hideSendingProgress() {
        HideSendingProgressCommand hideSendingProgress = new HideSendingProgressCommand();
        mViewCommands.beforeApply(hideSendingProgress);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.hideSendingProgress();
            }
            mViewCommands.afterApply(hideSendingProgress);
        }
    }

    public class HideSendingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        HideSendingProgressCommand() { super("hideSendingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); }
        @Override public void apply(StoreView view) { view.hideSendingProgress(); }
    }

    /**
     * Removed once delivered, like showReportDialog. While no view is attached, the command keeps
     * the Throwable reachable until the command is replayed.
     */
    @Override public void showError(Throwable error) {
        ShowErrorCommand showError = new ShowErrorCommand(error);
        mViewCommands.beforeApply(showError);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.showError(error);
            }
            mViewCommands.afterApply(showError);
        }
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final Throwable error;
        ShowErrorCommand(Throwable error) { super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); this.error = error;}
        @Override public void apply(StoreView view) { view.showError(error); }
    }

    /**
     * The array is held by reference in BindAdCommand, so any change made to it before a replay is
     * what the view receives.
     */
    @Override public void attachAds(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        mViewCommands.beforeApply(bindAdCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreView view : mViews) {
                view.attachAds(ads);
            }
            mViewCommands.afterApply(bindAdCommand);
        }
    }

    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final Ad[] ads;
        BindAdCommand(Ad[] ads) { super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); this.ads = ads; }
        @Override public void apply(StoreView view) { view.attachAds(ads); }
    }
}
