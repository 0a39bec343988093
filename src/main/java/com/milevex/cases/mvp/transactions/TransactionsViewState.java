package com.milevex.cases.mvp.transactions;

import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.transaction.Transaction;

import java.util.List;
import java.util.Set;

/**
 * Each view method records a command, forwards the call to every attached view, and keeps the
 * command object so the call can be replayed later.
 */
public class TransactionsViewState extends com.b.a.b.a_2<TransactionsView> implements TransactionsView {

    private com.b.a.b.c<TransactionsView> commandQueue;

    public TransactionsViewState() {
        this.commandQueue = new com.b.a.b.c<>();
    }

    /**
     * Commands are replayed to view only when commandQueue.a() returns false.
     */
    @Override
    public void a(TransactionsView view, Set<com.b.a.b.b_2<TransactionsView>> commands) {
        if (!commandQueue.a()) {
            commandQueue.a(view, commands);
        }
    }

    /**
     * The command goes to commandQueue before any view sees it. commandQueue.b runs only after
     * every attached view has been called, and is skipped when a is null or empty. Every method
     * below follows this order.
     */
    @Override public void showLoadingProgress() {
        com.b.a.b.b_2<TransactionsView> command = new ShowLoadingProgressCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                // On this path the command is added to d(view) before the view call. On replay it
                // is added after.
                d(view).add(command);
                view.showLoadingProgress();
            }
            commandQueue.b(command);
        }
    }

    /**
     * Replay calls the view method again, then records itself in the outer state's d(view),
     * matching the live path.
     */
    public class ShowLoadingProgressCommand extends com.b.a.b.b_2<TransactionsView> {
        ShowLoadingProgressCommand() {
            // The first argument is the name of the view method this command replays. Keep them in
            // step when renaming.
            super("showLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.showLoadingProgress();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void showLoadingError(final Throwable error) {
        com.b.a.b.b_2<TransactionsView> command = new ShowLoadingErrorCommand(error);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.showLoadingError(error);
            }
            commandQueue.b(command);
        }
    }

    public class ShowLoadingErrorCommand extends com.b.a.b.b_2<TransactionsView> {
        /**
         * Holds the Throwable the caller passed, so replay shows the same error object.
         */
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(TransactionsView view) {
            view.showLoadingError(error);
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void hideLoadingError() {
        com.b.a.b.b_2<TransactionsView> command = new HideLoadingErrorCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.hideLoadingError();
            }
            commandQueue.b(command);
        }
    }

    public class HideLoadingErrorCommand extends com.b.a.b.b_2<TransactionsView> {
        HideLoadingErrorCommand() {
            super("hideLoadingError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.hideLoadingError();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void showEmptyMessage() {
        com.b.a.b.b_2<TransactionsView> command = new ShowEmptyMessageCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.showEmptyMessage();
            }
            commandQueue.b(command);
        }
    }

    public class ShowEmptyMessageCommand extends com.b.a.b.b_2<TransactionsView> {
        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.showEmptyMessage();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void hideEmptyMessage() {
        com.b.a.b.b_2<TransactionsView> command = new HideEmptyMessageCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.hideEmptyMessage();
            }
            commandQueue.b(command);
        }
    }

    public class HideEmptyMessageCommand extends com.b.a.b.b_2<TransactionsView> {
        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.hideEmptyMessage();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void hideLoadingProgress() {
        com.b.a.b.b_2<TransactionsView> command = new HideLoadingProgressCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.hideLoadingProgress();
            }
            commandQueue.b(command);
        }
    }

    public class HideLoadingProgressCommand extends com.b.a.b.b_2<TransactionsView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TransactionsView view) {
            view.hideLoadingProgress();
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void addData(final List<? extends Transaction> data) {
        com.b.a.b.b_2<TransactionsView> command = new AddDataCommand(data);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.addData(data);
            }
            commandQueue.b(command);
        }
    }

    public class AddDataCommand extends com.b.a.b.b_2<TransactionsView> {
        /**
         * Holds the caller's list itself, not a copy, so later changes to that list appear on
         * replay.
         */
        public final List<? extends Transaction> data;

        AddDataCommand(List<? extends Transaction> data) {
            super("addData", com.b.a.b.a.c.class);
            this.data = data;
        }

        @Override
        public void a(TransactionsView view) {
            view.addData(data);
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void showError(final Throwable error) {
        com.b.a.b.b_2<TransactionsView> command = new ShowErrorCommand(error);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.showError(error);
            }
            commandQueue.b(command);
        }
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<TransactionsView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(TransactionsView view) {
            view.showError(error);
            TransactionsViewState.this.d(view).add(this);
        }
    }

    @Override public void bindAd(final Ad[] ads) {
        com.b.a.b.b_2<TransactionsView> command = new BindAdCommand(ads);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (final TransactionsView view : a) {
                d(view).add(command);
                view.bindAd(ads);
            }
            commandQueue.b(command);
        }
    }

    public class BindAdCommand extends com.b.a.b.b_2<TransactionsView> {
        /**
         * The array is stored as given, not copied, so later changes to it appear on replay.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        @Override
        public void a(TransactionsView view) {
            view.bindAd(ads);
            TransactionsViewState.this.d(view).add(this);
        }
    }
}
