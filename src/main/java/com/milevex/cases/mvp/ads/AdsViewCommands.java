package com.milevex.cases.mvp.ads;

import com.dravalin.share.api.ads.Ad;

import java.util.List;
import java.util.Set;

/**
 * ViewState for {@link AdsView} interface
 */
public class AdsViewCommands extends com.b.a.b.a_2<AdsView> implements AdsView {

    /**
     * Command for {@link AdsView#showLoadingProgress()} method
     */
    public class ShowLoadingProgressCommand extends com.b.a.b.b_2<AdsView> {

        /**
         * Constructors are package-private, so outside this package these commands come only from
         * the matching AdsView methods below.
         */
        ShowLoadingProgressCommand() {
            // The name string matches the AdsView method name; every command here passes the same
            // class as the second argument.
            super("showLoadingProgress", com.b.a.b.a.c.class);
        }

        /**
         * Applies {@link AdsView#showLoadingProgress()} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.showLoading();

            // After the view call the command adds itself to d(target); the forwarding loops below
            // do the same step, but before calling the view.
            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#showLoadingError(Throwable)} method
     */
    public class ShowLoadingErrorCommand extends com.b.a.b.b_2<AdsView> {

        /**
         * Held by reference, so applying the command later hands the view the same Throwable
         * instance.
         */
        public final Throwable error;

        ShowLoadingErrorCommand(Throwable error) {
            super("showLoadingError", com.b.a.b.a.c.class);
            this.error = error;
        }

        /**
         * Applies {@link AdsView#showLoadingError(Throwable)} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.showLoadingError(error);

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#hideLoadingError()} method
     */
    public class HideLoadingErrorCommand extends com.b.a.b.b_2<AdsView> {

        HideLoadingErrorCommand() {
            super("hideLoadingError", com.b.a.b.a.c.class);
        }

        /**
         * Applies {@link AdsView#hideLoadingError()} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.hideEmpty();

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#showEmptyMessage()} method
     */
    public class ShowEmptyMessageCommand extends com.b.a.b.b_2<AdsView> {

        ShowEmptyMessageCommand() {
            super("showEmptyMessage", com.b.a.b.a.c.class);
        }

        /**
         * Applies {@link AdsView#showEmptyMessage()} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.showEmpty();

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#hideEmptyMessage()} method
     */
    public class HideEmptyMessageCommand extends com.b.a.b.b_2<AdsView> {

        HideEmptyMessageCommand() {
            super("hideEmptyMessage", com.b.a.b.a.c.class);
        }

        /**
         * Applies {@link AdsView#hideEmptyMessage()} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.hideError();

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#hideLoadingProgress()} method
     */
    public class HideLoadingProgressCommand extends com.b.a.b.b_2<AdsView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.c.class);
        }

        /**
         * Applies {@link AdsView#hideLoadingProgress()} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.hideLoading();

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#addData(List)} method
     */
    public class AddDataCommand extends com.b.a.b.b_2<AdsView> {

        /**
         * Stored by reference, not copied: changes the caller makes to this list after addData
         * appear when the command is applied again.
         */
        public final List<? extends AdsView.AdItem> data;

        AddDataCommand(List<? extends AdsView.AdItem> data) {
            super("addData", com.b.a.b.a.c.class);
            this.data = data;
        }

        /**
         * Applies {@link AdsView#addData(List)} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.addItems(data);

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#showError(Throwable)} method
     */
    public class ShowErrorCommand extends com.b.a.b.b_2<AdsView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        /**
         * Applies {@link AdsView#showError(Throwable)} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.showError(error);

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /**
     * Command for {@link AdsView#bindAd(Ad[])} method
     */
    public class BindAdCommand extends com.b.a.b.b_2<AdsView> {

        /**
         * Stored by reference; writes to the array after bindAd change what the view receives when
         * the command is applied again.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        /**
         * Applies {@link AdsView#bindAd(Ad[])} to the view.
         */
        @Override
        public void a(AdsView target) {
            target.attachAds(ads);

            AdsViewCommands.this.d(target).add(this);
        }
    }

    /** Queue of view commands. */
    private com.b.a.b.c<AdsView> commandQueue;

    /**
     * Default public constructor.
     */
    public AdsViewCommands() {
        // Each instance creates its own queue, so queued commands are not shared between
        // view-state objects.
        commandQueue = new com.b.a.b.c<>();
    }

    /**
     * Reapplies the queued commands to the view.
     *
     * @param target View to restore.
     * @param currentState Commands the view already has.
     */
    @Override
    public void a(AdsView target, Set<com.b.a.b.b_2<AdsView>> currentState) {
        // When commandQueue.a() returns true this method does nothing, leaving currentState as
        // passed in.
        if (!commandQueue.a()) {
            commandQueue.a(target, currentState);
        }
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showLoading() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        // Queued before the check below, so the command is kept even when no view receives it now.
        commandQueue.a(command);

        // On this early return commandQueue.b is not called for the command, unlike the path that
        // forwards to views.
        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            // The command is recorded in d(target) before the view runs it. If the view method
            // throws, it stays recorded and commandQueue.b is skipped.
            d(target).add(command);
            target.showLoading();
        }

        // Reached only after every element of a has received the call without throwing.
        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showLoadingError(Throwable error) {
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
        // Same order as showLoadingProgress: queue the command, forward it to each element of a,
        // then call commandQueue.b.
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            target.showLoadingError(error);
        }

        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void hideEmpty() {
        HideLoadingErrorCommand command = new HideLoadingErrorCommand();
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            target.hideEmpty();
        }

        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showEmpty() {
        ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            target.showEmpty();
        }

        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void hideError() {
        HideEmptyMessageCommand command = new HideEmptyMessageCommand();
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            target.hideError();
        }

        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void hideLoading() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            target.hideLoading();
        }

        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void addItems(List<? extends AdsView.AdItem> data) {
        AddDataCommand command = new AddDataCommand(data);
        // Queued before the check, as in the other methods, so the data is kept even with no
        // attached view.
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            // The command and every view share one list instance; a view that mutates it changes
            // what the command holds.
            target.addItems(data);
        }

        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            target.showError(error);
        }

        commandQueue.b(command);
    }

    /**
     * Creates the command, queues it and applies it to every attached view.
     */
    @Override
    public void attachAds(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commandQueue.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }

        for(AdsView target: a) {
            d(target).add(command);
            // Every view receives the same array instance stored in the command.
            target.attachAds(ads);
        }

        commandQueue.b(command);
    }
}
