package com.milevex.cases.mvp.store;

import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.discount.DiscountStatus;
import com.milevex.cases.status.AdStatus;

import java.util.List;
import java.util.Set;

/**
 * Acts as a StoreView itself: each call is wrapped in a command, handed to commandQueue, then
 * applied to every StoreView in the inherited collection a.
 */
public class StoreViewState extends com.b.a.b.a_2<StoreView> implements StoreView {
    private com.b.a.b.c<StoreView> commandQueue = new com.b.a.b.c<>();

    // Replays the queued commands on a view whose state is being restored
    @Override
    public void a(StoreView view, Set<com.b.a.b.b_2<StoreView>> commands) {
        // When commandQueue.a() returns true nothing is replayed and the commands set is left
        // untouched.
        if (!commandQueue.a()) commandQueue.a(view, commands);
    }

    @Override
    public void setItems(List<StoreItem> items) {
        SetItemsCommand setItemCommand = new SetItemsCommand(items);
        // The command goes to commandQueue before any view sees it, and it does so even when no
        // view is attached.
        commandQueue.a(setItemCommand);

        // With a null or empty, no view is called and commandQueue.b is never reached for this
        // command.
        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                // The command is added to d(view) before the view call, so it is recorded even if
                // setItems throws for that view.
                d(view).add(setItemCommand);
                view.setItems(items);
            }
            // Runs once after the whole loop, not once per view.
            commandQueue.b(setItemCommand);
        }
    }

    public class SetItemsCommand extends com.b.a.b.b_2<StoreView> {
        /**
         * The list reference is kept without copying, so later changes to the caller's list appear
         * on replay.
         */
        public final List<StoreItem> items; SetItemsCommand(List<StoreItem> items) { super("setItems", com.b.a.b.a.a_2.class); this.items = items; }
        /**
         * Replay calls the view first and records afterwards, which is the reverse of the direct
         * path; a throwing view is then left unrecorded.
         */
        @Override public void a(StoreView view) { view.setItems(items); StoreViewState.this.d(view).add(SetItemsCommand.this); }
    }

    @Override public void updateItem(StoreItem item) {
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(item);
        commandQueue.a(updateItemCommand);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(updateItemCommand);
                view.updateItem(item);
            }
            commandQueue.b(updateItemCommand);
        }
    }

    public class UpdateItemCommand extends com.b.a.b.b_2<StoreView> {
        /**
         * This is the only command here built with com.b.a.b.a.b_2.class. SetItemsCommand uses
         * a_2, so the two differ.
         */
        public final StoreItem item; UpdateItemCommand(StoreItem item) { super("updateItem", com.b.a.b.a.b_2.class); this.item = item; }
        @Override public void a(StoreView view) { view.updateItem(item); StoreViewState.this.d(view).add(UpdateItemCommand.this); }
    }

    @Override public void showLoadingProgress() {
        ShowLoadingProgressCommand showLoadingProgress = new ShowLoadingProgressCommand();
        commandQueue.a(showLoadingProgress);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(showLoadingProgress);
                view.showLoadingProgress();
            }
            commandQueue.b(showLoadingProgress);
        }
    }

    public class ShowLoadingProgressCommand extends com.b.a.b.b_2<StoreView> {
        ShowLoadingProgressCommand() { super("showLoadingProgress", com.b.a.b.a.a_2.class); }
        @Override public void a(StoreView view) { view.showLoadingProgress(); StoreViewState.this.d(view).add(ShowLoadingProgressCommand.this); }
    }

    @Override public void hideLoadingProgress() {
        HideLoadingProgressCommand hideLoadingProgress = new HideLoadingProgressCommand();
        commandQueue.a(hideLoadingProgress);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(hideLoadingProgress);
                view.hideLoadingProgress();
            }
            commandQueue.b(hideLoadingProgress);
        }
    }

    public class HideLoadingProgressCommand extends com.b.a.b.b_2<StoreView> {
        HideLoadingProgressCommand() { super("hideLoadingProgress", com.b.a.b.a.a_2.class); }
        @Override public void a(StoreView view) { view.hideLoadingProgress(); StoreViewState.this.d(view).add(HideLoadingProgressCommand.this); }
    }

    @Override public void showSendingProgress() {
        ShowSendingProgressCommand showSendingProgress = new ShowSendingProgressCommand();
        commandQueue.a(showSendingProgress);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(showSendingProgress);
                view.showSendingProgress();
            }
            commandQueue.b(showSendingProgress);
        }
    }

    public class ShowSendingProgressCommand extends com.b.a.b.b_2<StoreView> {
        ShowSendingProgressCommand() { super("showSendingProgress", com.b.a.b.a.a_2.class); }
        @Override public void a(StoreView view) { view.showSendingProgress(); StoreViewState.this.d(view).add(ShowSendingProgressCommand.this); }
    }

    @Override public void setAdStatus(AdStatus status) {
        SetAdStatusCommand setAdStatus = new SetAdStatusCommand(status);
        commandQueue.a(setAdStatus);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(setAdStatus);
                view.setAdStatus(status);
            }
            commandQueue.b(setAdStatus);
        }
    }

    public class SetAdStatusCommand extends com.b.a.b.b_2<StoreView> {
        public final AdStatus adStatus; SetAdStatusCommand(AdStatus adStatus) { super("setAdStatus", com.b.a.b.a.a_2.class); this.adStatus = adStatus; }
        @Override public void a(StoreView view) { view.setAdStatus(adStatus); StoreViewState.this.d(view).add(SetAdStatusCommand.this); }
    }

    @Override public void setDiscountStatus(DiscountStatus status) {
        SetDiscountStatusCommand setDiscountStatus = new SetDiscountStatusCommand(status);
        commandQueue.a(setDiscountStatus);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(setDiscountStatus);
                view.setDiscountStatus(status);
            }
            commandQueue.b(setDiscountStatus);
        }
    }

    public class SetDiscountStatusCommand extends com.b.a.b.b_2<StoreView> {
        public final DiscountStatus status; SetDiscountStatusCommand(DiscountStatus status) { super("setDiscountStatus", com.b.a.b.a.a_2.class); this.status = status; }
        @Override public void a(StoreView view) { view.setDiscountStatus(status); StoreViewState.this.d(view).add(SetDiscountStatusCommand.this); }
    }

    @Override public void showReportDialog(String message, Throwable error) {
        ShowReportDialogCommand showReportDialog = new ShowReportDialogCommand(message, error);
        commandQueue.a(showReportDialog);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(showReportDialog);
                view.showReportDialog(message, error);
            }
            commandQueue.b(showReportDialog);
        }
    }

    public class ShowReportDialogCommand extends com.b.a.b.b_2<StoreView> {
        public final String message; public final Throwable error;
        /**
         * ShowReportDialog, ShowReportSentMessage, ShowError and BindAd pass com.b.a.b.a.c.class;
         * the rest pass a_2 or b_2.
         */
        ShowReportDialogCommand(String message, Throwable error) { super("showReportDialog", com.b.a.b.a.c.class); this.message = message; this.error = error;}
        @Override public void a(StoreView view) { view.showReportDialog(message, error); StoreViewState.this.d(view).add(ShowReportDialogCommand.this); }
    }

    @Override public void showReportSentMessage() {
        ShowReportSentMessageCommand showReportSentMessage = new ShowReportSentMessageCommand();
        commandQueue.a(showReportSentMessage);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(showReportSentMessage);
                view.showReportSentMessage();
            }
            commandQueue.b(showReportSentMessage);
        }
    }

    public class ShowReportSentMessageCommand extends com.b.a.b.b_2<StoreView> {
        ShowReportSentMessageCommand() { super("showReportSentMessage", com.b.a.b.a.c.class); }
        @Override public void a(StoreView view) { view.showReportSentMessage(); StoreViewState.this.d(view).add(ShowReportSentMessageCommand.this); }
    }

    @Override public void hideSendingProgress() {
        HideSendingProgressCommand hideSendingProgress = new HideSendingProgressCommand();
        commandQueue.a(hideSendingProgress);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(hideSendingProgress);
                view.hideSendingProgress();
            }
            commandQueue.b(hideSendingProgress);
        }
    }

    public class HideSendingProgressCommand extends com.b.a.b.b_2<StoreView> {
        HideSendingProgressCommand() { super("hideSendingProgress", com.b.a.b.a.a_2.class); }
        @Override public void a(StoreView view) { view.hideSendingProgress(); StoreViewState.this.d(view).add(HideSendingProgressCommand.this); }
    }

    @Override public void showError(Throwable error) {
        ShowErrorCommand showError = new ShowErrorCommand(error);
        commandQueue.a(showError);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(showError);
                view.showError(error);
            }
            commandQueue.b(showError);
        }
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<StoreView> {
        public final Throwable error;
        ShowErrorCommand(Throwable error) { super("showError", com.b.a.b.a.c.class); this.error = error;}
        @Override public void a(StoreView view) { view.showError(error); StoreViewState.this.d(view).add(ShowErrorCommand.this); }
    }

    @Override public void bindAd(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        commandQueue.a(bindAdCommand);

        if (a != null && !a.isEmpty()) {
            for (StoreView view : a) {
                d(view).add(bindAdCommand);
                view.bindAd(ads);
            }
            commandQueue.b(bindAdCommand);
        }
    }

    public class BindAdCommand extends com.b.a.b.b_2<StoreView> {
        public final Ad[] ads;
        /**
         * The array reference is kept without copying, so later writes to its elements change what
         * a replay binds.
         */
        BindAdCommand(Ad[] ads) { super("bindAd", com.b.a.b.a.c.class); this.ads = ads; }
        @Override public void a(StoreView view) { view.bindAd(ads); StoreViewState.this.d(view).add(BindAdCommand.this); }
    }
}
