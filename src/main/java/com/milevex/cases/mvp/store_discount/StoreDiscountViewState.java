package com.milevex.cases.mvp.store_discount;

import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.discount.DiscountStatus;
import com.milevex.cases.mvp.store.StoreView;

import java.util.List;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class StoreDiscountViewState extends com.b.a.b.a_2<StoreDiscountView> implements StoreDiscountView {
    private com.b.a.b.c<StoreDiscountView> commandQueue = new com.b.a.b.c<>();

    // Replays the queued commands on a view whose state is being restored
    @Override
    public void a(StoreDiscountView view, Set<com.b.a.b.b_2<StoreDiscountView>> commands) {
        if (!commandQueue.a()) commandQueue.a(view, commands);
    }

    @Override
    public void setItems(List<StoreView.StoreItem> items) {
        SetItemsCommand setItemCommand = new SetItemsCommand(items);
        // The command goes to commandQueue before any view sees it, even when no view is attached.
        commandQueue.a(setItemCommand);

        // With a null or empty, no view is called and commandQueue.b is skipped for this command.
        if (a != null && !a.isEmpty()) {
            for (StoreDiscountView view : a) {
                // The command is recorded in d(view) before the view call, so a throwing setItems
                // still leaves it recorded.
                d(view).add(setItemCommand);
                view.setItems(items);
            }
            commandQueue.b(setItemCommand);
        }
    }

    public class SetItemsCommand extends com.b.a.b.b_2<StoreDiscountView> {
        /**
         * The list reference is kept without copying, so later changes to the caller's list appear
         * on replay.
         */
        public final List<StoreView.StoreItem> items; SetItemsCommand(List<StoreView.StoreItem> items) { super("setItems", com.b.a.b.a.a_2.class); this.items = items; }
        /**
         * Replay calls the view before recording, the reverse of the direct path; a throwing view
         * stays unrecorded.
         */
        @Override public void a(StoreDiscountView view) { view.setItems(items); StoreDiscountViewState.this.d(view).add(SetItemsCommand.this); }
    }

    @Override public void updateItem(StoreView.StoreItem item) {
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(item);
        commandQueue.a(updateItemCommand);

        if (a != null && !a.isEmpty()) {
            for (StoreDiscountView view : a) {
                d(view).add(updateItemCommand);
                view.updateItem(item);
            }
            commandQueue.b(updateItemCommand);
        }
    }

    public class UpdateItemCommand extends com.b.a.b.b_2<StoreDiscountView> {
        /**
         * This is the only command here built with com.b.a.b.a.b_2.class. SetItemsCommand uses
         * a_2.
         */
        public final StoreView.StoreItem item; UpdateItemCommand(StoreView.StoreItem item) { super("updateItem", com.b.a.b.a.b_2.class); this.item = item; }
        @Override public void a(StoreDiscountView view) { view.updateItem(item); StoreDiscountViewState.this.d(view).add(UpdateItemCommand.this); }
    }

    @Override public void showLoadingProgress() {
        ShowLoadingProgressCommand showLoadingProgress = new ShowLoadingProgressCommand();
        commandQueue.a(showLoadingProgress);

        if (a != null && !a.isEmpty()) {
            for (StoreDiscountView view : a) {
                d(view).add(showLoadingProgress);
                view.showLoadingProgress();
            }
            commandQueue.b(showLoadingProgress);
        }
    }

    public class ShowLoadingProgressCommand extends com.b.a.b.b_2<StoreDiscountView> {
        ShowLoadingProgressCommand() { super("showLoadingProgress", com.b.a.b.a.a_2.class); }
        @Override public void a(StoreDiscountView view) { view.showLoadingProgress(); StoreDiscountViewState.this.d(view).add(ShowLoadingProgressCommand.this); }
    }

    @Override public void hideLoadingProgress() {
        HideLoadingProgressCommand hideLoadingProgress = new HideLoadingProgressCommand();
        commandQueue.a(hideLoadingProgress);

        if (a != null && !a.isEmpty()) {
            for (StoreDiscountView view : a) {
                d(view).add(hideLoadingProgress);
                view.hideLoadingProgress();
            }
            commandQueue.b(hideLoadingProgress);
        }
    }

    public class HideLoadingProgressCommand extends com.b.a.b.b_2<StoreDiscountView> {
        HideLoadingProgressCommand() { super("hideLoadingProgress", com.b.a.b.a.a_2.class); }
        @Override public void a(StoreDiscountView view) { view.hideLoadingProgress(); StoreDiscountViewState.this.d(view).add(HideLoadingProgressCommand.this); }
    }

    @Override public void setDiscountStatus(DiscountStatus status) {
        SetDiscountStatusCommand setDiscountStatus = new SetDiscountStatusCommand(status);
        commandQueue.a(setDiscountStatus);

        if (a != null && !a.isEmpty()) {
            for (StoreDiscountView view : a) {
                d(view).add(setDiscountStatus);
                view.setDiscountStatus(status);
            }
            commandQueue.b(setDiscountStatus);
        }
    }

    public class SetDiscountStatusCommand extends com.b.a.b.b_2<StoreDiscountView> {
        public final DiscountStatus status; SetDiscountStatusCommand(DiscountStatus status) { super("setDiscountStatus", com.b.a.b.a.a_2.class); this.status = status; }
        @Override public void a(StoreDiscountView view) { view.setDiscountStatus(status); StoreDiscountViewState.this.d(view).add(SetDiscountStatusCommand.this); }
    }

    @Override public void showError(Throwable error) {
        ShowErrorCommand showError = new ShowErrorCommand(error);
        commandQueue.a(showError);

        if (a != null && !a.isEmpty()) {
            for (StoreDiscountView view : a) {
                d(view).add(showError);
                view.showError(error);
            }
            commandQueue.b(showError);
        }
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<StoreDiscountView> {
        public final Throwable error;
        /**
         * ShowError and BindAd pass com.b.a.b.a.c.class, while the remaining commands pass a_2 or
         * b_2.
         */
        ShowErrorCommand(Throwable error) { super("showError", com.b.a.b.a.c.class); this.error = error;}
        @Override public void a(StoreDiscountView view) { view.showError(error); StoreDiscountViewState.this.d(view).add(ShowErrorCommand.this); }
    }

    @Override public void bindAd(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        commandQueue.a(bindAdCommand);

        if (a != null && !a.isEmpty()) {
            for (StoreDiscountView view : a) {
                d(view).add(bindAdCommand);
                view.bindAd(ads);
            }
            commandQueue.b(bindAdCommand);
        }
    }

    public class BindAdCommand extends com.b.a.b.b_2<StoreDiscountView> {
        public final Ad[] ads;
        /**
         * The array reference is kept without copying, so later writes to its elements change what
         * a replay binds.
         */
        BindAdCommand(Ad[] ads) { super("bindAd", com.b.a.b.a.c.class); this.ads = ads; }
        @Override public void a(StoreDiscountView view) { view.bindAd(ads); StoreDiscountViewState.this.d(view).add(BindAdCommand.this); }
    }
}
