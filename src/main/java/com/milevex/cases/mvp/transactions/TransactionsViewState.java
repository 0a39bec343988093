/*
 * Moxy view state for TransactionsView that stands between the presenter and any attached views.
 * Each view call becomes a command object, which is queued in mViewCommands, forwarded to every
 * view in mViews and then released from the queue. Every command uses OneExecutionStateStrategy,
 * so a call made while no view is attached stays queued. restoreState replays such calls once, in
 * call order, when a view attaches; calls that were delivered live are not replayed later.
 * TransactionsViewStateProvider creates the instances.
 */
package com.milevex.cases.mvp.transactions;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.milevex.cases.api.transaction.Transaction;

import java.util.List;
import java.util.Set;

public class TransactionsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TransactionsView> implements TransactionsView {


    public TransactionsViewState() {
    }

    /**
     * Commands are replayed to view only when mViewCommands.isEmpty() returns false.
     */
    @Override
    protected void restoreState(TransactionsView view, Set<ViewCommand<TransactionsView>> commands) {
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(view, commands);
        }
    }

    /**
     * The command goes to mViewCommands before any view sees it. mViewCommands.afterApply runs only after
     * every attached view has been called, and is skipped when mViews is null or empty. Every method
     * below follows this order.
     */
    @Override public void showLoading() {
        // A new command object is made on each call, so two showLoading calls made while detached
        // queue two commands, and replay calls showLoading twice.
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new ShowLoadingProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            // Each attached view receives the call in mViews iteration order. An exception thrown
            // by one view ends the loop before afterApply, which leaves the command in the queue.
            for (final TransactionsView view : mViews) {
                view.showLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replay calls the view method again,
     * matching the live path.
     */
    public class ShowLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        ShowLoadingProgressCommand() {
            // The tag string differs from the method name; it only identifies the command to Moxy
            // and does not change which view method apply calls.
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.showLoading();
        }
    }

    /**
     * Example: if an error is reported while the fragment is detached, the command holding that
     * Throwable waits in the queue, and the reattached view gets showLoadingError with the same
     * object. If a view was attached, the error is shown once and is not shown again after the
     * next attach.
     */
    @Override public void showLoadingError(final Throwable error) {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new ShowLoadingErrorCommand(error);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.showLoadingError(error);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        /**
         * Kept so that replay passes the original Throwable; a null passed by the caller is stored
         * and replayed as null, since nothing here checks it.
         */
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showLoadingError(error);
        }
    }

    /**
     * hideLoadingError, showEmpty, hideEmptyMessage and hideLoading follow the same
     * queue-then-forward pattern with no arguments, so each queued call replays as its own
     * command. For example, a show followed by a hide while detached replays both, in that order.
     */
    @Override public void hideLoadingError() {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new HideLoadingErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.hideLoadingError();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class HideLoadingErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        HideLoadingErrorCommand() {
            super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.hideLoadingError();
        }
    }

    @Override public void showEmpty() {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new ShowEmptyMessageCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.showEmpty();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.showEmpty();
        }
    }

    @Override public void hideEmptyMessage() {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new HideEmptyMessageCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.hideEmptyMessage();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class HideEmptyMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.hideEmptyMessage();
        }
    }

    @Override public void hideLoading() {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new HideLoadingProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.hideLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class HideLoadingProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.hideLoading();
        }
    }

    /**
     * addItems and replaceItems queue separate command types, and replay keeps their call order.
     * For example, replaceItems(A) then addItems(B) while detached replays as replaceItems(A)
     * followed by addItems(B).
     */
    @Override public void addItems(final List<? extends Transaction> data) {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new AddDataCommand(data);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.addItems(data);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override public void replaceItems(final List<? extends Transaction> data) {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new ReplaceDataCommand(data);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.replaceItems(data);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class AddDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        /**
         * The command holds the caller's list reference without copying it, so any changes the
         * caller makes to that list before replay are what the view receives.
         */
        public final List<? extends Transaction> data;

        AddDataCommand(List<? extends Transaction> data) {
            // The command constructors are package-private while the classes and their payload
            // fields are public, so code outside the package can read a queued command's data but
            // cannot create a command.
            super("addData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TransactionsView view) {
            view.addItems(data);
        }
    }

    public class ReplaceDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        /**
         * The same reference rule as AddDataCommand.data applies to this list.
         */
        public final List<? extends Transaction> data;

        ReplaceDataCommand(List<? extends Transaction> data) {
            super("replaceData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TransactionsView view) {
            view.replaceItems(data);
        }
    }

    /**
     * showError is separate from showLoadingError; both carry a Throwable and are queued and
     * replayed independently of each other.
     */
    @Override public void showError(final Throwable error) {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.showError(error);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showError(error);
        }
    }

    /**
     * The Ad array is stored by reference in BindAdCommand, so replay passes the same array,
     * including any later changes to its elements; a null array is passed through as is.
     */
    @Override public void attachAds(final Ad[] ads) {
        com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> command = new BindAdCommand(ads);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TransactionsView view : mViews) {
                view.attachAds(ads);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TransactionsView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(TransactionsView view) {
            view.attachAds(ads);
        }
    }
}
