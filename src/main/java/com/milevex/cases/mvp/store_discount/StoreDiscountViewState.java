/*
 * Mirrors every StoreDiscountView call as a ViewCommand. Each method stores its command through
 * mViewCommands.beforeApply, forwards the call to every view in mViews when any is attached, and
 * then calls afterApply once. restoreState replays the stored set onto a view. The item-list,
 * progress and discount commands keep only their latest instance, updateItem keeps every instance,
 * and the showError and attachAds commands are dropped once a view has received them.
 */
package com.milevex.cases.mvp.store_discount;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.milevex.cases.api.discount.DiscountStatus;
import com.milevex.cases.mvp.store.StoreView;

import java.util.List;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class StoreDiscountViewState extends com.arellomobile.mvp.viewstate.MvpViewState<StoreDiscountView> implements StoreDiscountView {
    // Replays the queued commands on a view whose state is being restored
    @Override
    protected void restoreState(StoreDiscountView view, Set<ViewCommand<StoreDiscountView>> commands) {
        if (!mViewCommands.isEmpty()) mViewCommands.reapply(view, commands);
    }


    /**
     * A list set while no view is attached is still kept, so the first view restored from this
     * state receives it.
     */
    @Override
    public void setItems(List<StoreView.StoreItem> items) {
        SetItemsCommand setItemCommand = new SetItemsCommand(items);
        // The command goes to mViewCommands before any view sees it, even when no view is attached.
        mViewCommands.beforeApply(setItemCommand);

        // With a null or empty mViews, no view is called and mViewCommands.afterApply is skipped
        // for this command.
        if (mViews != null && !mViews.isEmpty()) {
            // An exception from one view ends the loop, so the views after it are not called and
            // afterApply is skipped.
            for (StoreDiscountView view : mViews) {
                view.setItems(items);
            }
            mViewCommands.afterApply(setItemCommand);
        }
    }

    /**
     * AddToEndSingleStrategy keeps one SetItemsCommand in the queue: a second setItems removes the
     * first command and appends itself at the end.
     */
    public class SetItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreDiscountView> {
        public final List<StoreView.StoreItem> items; SetItemsCommand(List<StoreView.StoreItem> items) { super("setItems", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); this.items = items; }
        @Override public void apply(StoreDiscountView view) { view.setItems(items); }
    }

    @Override public void updateItem(StoreView.StoreItem item) {
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(item);
        mViewCommands.beforeApply(updateItemCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreDiscountView view : mViews) {
                view.updateItem(item);
            }
            mViewCommands.afterApply(updateItemCommand);
        }
    }

    /**
     * Each update is appended and kept. After setItems(A), updateItem(x), setItems(B), the queue
     * is [updateItem x, setItems B], so a restored view gets x before list B.
     */
    public class UpdateItemCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreDiscountView> {
        /**
         * This is the only command here built with com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class. SetItemsCommand uses
         * AddToEndSingleStrategy.
         */
        public final StoreView.StoreItem item; UpdateItemCommand(StoreView.StoreItem item) { super("updateItem", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class); this.item = item; }
        @Override public void apply(StoreDiscountView view) { view.updateItem(item); }
    }

    /**
     * The command for showProgress is named showLoadingProgress. Show and hide are separate
     * classes, so show, hide, show leaves [hide, show] in the queue, and a restored view ends up
     * showing progress.
     */
    @Override public void showProgress() {
        ShowProgressCommand showProgress = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgress);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreDiscountView view : mViews) {
                view.showProgress();
            }
            mViewCommands.afterApply(showProgress);
        }
    }

    public class ShowProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreDiscountView> {
        ShowProgressCommand() { super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); }
        @Override public void apply(StoreDiscountView view) { view.showProgress(); }
    }

    @Override public void hideProgress() {
        HideProgressCommand hideProgress = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgress);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreDiscountView view : mViews) {
                view.hideProgress();
            }
            mViewCommands.afterApply(hideProgress);
        }
    }

    public class HideProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreDiscountView> {
        HideProgressCommand() { super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); }
        @Override public void apply(StoreDiscountView view) { view.hideProgress(); }
    }

    /**
     * showDiscountStatus is stored as SetDiscountStatusCommand, and only the most recent status
     * stays queued.
     */
    @Override public void showDiscountStatus(DiscountStatus status) {
        SetDiscountStatusCommand setDiscountStatus = new SetDiscountStatusCommand(status);
        mViewCommands.beforeApply(setDiscountStatus);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreDiscountView view : mViews) {
                view.showDiscountStatus(status);
            }
            mViewCommands.afterApply(setDiscountStatus);
        }
    }

    public class SetDiscountStatusCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreDiscountView> {
        public final DiscountStatus status; SetDiscountStatusCommand(DiscountStatus status) { super("setDiscountStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class); this.status = status; }
        @Override public void apply(StoreDiscountView view) { view.showDiscountStatus(status); }
    }

    /**
     * With no view attached, afterApply is skipped and this one-shot command stays queued until a
     * restored view receives it. With views attached, it is delivered and then removed.
     */
    @Override public void showError(Throwable error) {
        ShowErrorCommand showError = new ShowErrorCommand(error);
        mViewCommands.beforeApply(showError);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreDiscountView view : mViews) {
                view.showError(error);
            }
            mViewCommands.afterApply(showError);
        }
    }

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreDiscountView> {
        public final Throwable error;
        /**
         * ShowError and BindAd pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, while the remaining commands pass AddToEndSingleStrategy or
         * AddToEndStrategy.
         */
        ShowErrorCommand(Throwable error) { super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); this.error = error;}
        @Override public void apply(StoreDiscountView view) { view.showError(error); }
    }

    /**
     * The ads array is held by reference, so a replay hands over the same array. Two calls made
     * with no view attached both stay queued and are both replayed.
     */
    @Override public void attachAds(Ad[] ads) {
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        mViewCommands.beforeApply(bindAdCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (StoreDiscountView view : mViews) {
                view.attachAds(ads);
            }
            mViewCommands.afterApply(bindAdCommand);
        }
    }

    public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreDiscountView> {
        public final Ad[] ads;
        BindAdCommand(Ad[] ads) { super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); this.ads = ads; }
        @Override public void apply(StoreDiscountView view) { view.attachAds(ads); }
    }
}
