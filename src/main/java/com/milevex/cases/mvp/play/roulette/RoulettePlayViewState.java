/*
 * Records and fans out RouletteView calls from the presenter so that views attached later can
 * catch up through restoreState. Thirteen view methods each pair with an inner command that stores
 * the call's arguments and names a strategy. Every command here uses OneExecutionStateStrategy: a
 * command applied to the attached views leaves the queue, while one issued with no view attached
 * stays queued until restoreState replays it once.
 */
package com.milevex.cases.mvp.play.roulette;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.status.AdStatus;

import java.util.Set;

/**
 * Each view method builds a command, hands it to mViewCommands.beforeApply, calls the same method
 * on every element of mViews, then hands it to mViewCommands.afterApply. Each command's
 * apply(view) repeats that view call.
 */
public class RoulettePlayViewState
    extends com.arellomobile.mvp.viewstate.MvpViewState<RouletteView>
    implements RouletteView {


  /**
   * Runs when a view attaches and is the replay point for commands still held in mViewCommands.
   */
  @Override
  protected void restoreState(RouletteView view, Set<ViewCommand<RouletteView>> currentState) {
    // Forwards only when mViewCommands.isEmpty() is false; otherwise this call does nothing.
    if (!mViewCommands.isEmpty()) {
      mViewCommands.reapply(view, currentState);
    }
  }
    /**
     * Holds the RouletteView.PlayInfo reference; if showPlayInfo runs while no view is attached,
     * this command waits in the queue and the next view receives that play info once.
     */
    public class ShowPlayInfoCommand extends ViewCommand<RouletteView> {
        public final RouletteView.PlayInfo playInfo;

        ShowPlayInfoCommand(RouletteView.PlayInfo playInfo) {
            super("setPlayInfo", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.playInfo = playInfo;
        }

        @Override
        public void apply(RouletteView view) {
            view.showPlayInfo(playInfo);

        }
    }

    @Override
    public void showPlayInfo(final RouletteView.PlayInfo playInfo) {
        ShowPlayInfoCommand command = new ShowPlayInfoCommand(playInfo);
        // Queuing comes before the views are called, so the command is recorded even when the
        // early return below skips them.
        mViewCommands.beforeApply(command);

        // With a null or empty mViews this returns before mViewCommands.afterApply, so only
        // mViewCommands.beforeApply has seen the command; every method below behaves the same way.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            // Attached views get the call directly here; the stored command matters only for
            // replay.
            for (RouletteView view : mViews) {

                view.showPlayInfo(playInfo);
            }

        // Once every attached view has run showPlayInfo, afterApply lets OneExecutionStateStrategy
        // drop the command, so a view attached afterwards does not see this play info again.
        mViewCommands.afterApply(command);    }

    /**
     * Carries one RouletteView.ItemInfo; two showItem calls made with no view attached queue two
     * commands, and both replay in order to the next view, since this strategy does not collapse
     * repeats.
     */
    public class ShowItemCommand extends ViewCommand<RouletteView> {
        public final RouletteView.ItemInfo item;

        ShowItemCommand(RouletteView.ItemInfo item) {
            super("showPrize", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RouletteView view) {
            // ShowItemCommand replays showItem with the stored item.
            view.showItem(item);

        }
    }

    @Override
    public void showItem(final RouletteView.ItemInfo item) {
        ShowItemCommand command = new ShowItemCommand(item);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.showItem(item);
            }

        mViewCommands.afterApply(command);    }

    /**
     * No arguments; showLoading and hideLoading are separate command types, so a queued show is
     * not cancelled by a later hide and both replay in call order.
     */
    public class ShowLoadingCommand extends ViewCommand<RouletteView> {

        ShowLoadingCommand() {
            super("startPlayAnimation", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouletteView view) {
            // ShowLoadingCommand replays showLoading; no other view call is made.
            view.showLoading();

        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.showLoading();
            }

        mViewCommands.afterApply(command);    }

    /**
     * Pairs with ShowLoadingCommand; when both were issued with no view attached, it replays after
     * it and leaves the view with loading hidden.
     */
    public class HideLoadingCommand extends ViewCommand<RouletteView> {

        HideLoadingCommand() {
            super("revertScreenState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouletteView view) {
            // HideLoadingCommand replays hideLoading only.
            view.hideLoading();

        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.hideLoading();
            }

        mViewCommands.afterApply(command);    }

    /**
     * Keeps the Throwable until the command leaves the queue; distinct from ShowErrorCommand,
     * which reaches the view through showError instead of showRefreshableError.
     */
    public class ShowRefreshableErrorCommand extends ViewCommand<RouletteView> {
        public final Throwable error;

        ShowRefreshableErrorCommand(Throwable error) {
            super("showRefreshableError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RouletteView view) {
            view.showRefreshableError(error);

        }
    }

    @Override
    public void showRefreshableError(final Throwable error) {
        ShowRefreshableErrorCommand command = new ShowRefreshableErrorCommand(error);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.showRefreshableError(error);
            }

        mViewCommands.afterApply(command);    }

    /**
     * No arguments; with StopSpinningCommand it forms a start and stop pair that, when queued with
     * no view attached, replays to the next view in the order the presenter issued them.
     */
    public class ShowSpinningCommand extends ViewCommand<RouletteView> {

        ShowSpinningCommand() {
            super("hideRefreshableError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouletteView view) {
            // Despite its tag, this command replays showSpinning; nothing here hides an error.
            view.showSpinning();

        }
    }

    @Override
    public void showSpinning() {
        ShowSpinningCommand command = new ShowSpinningCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.showSpinning();
            }

        mViewCommands.afterApply(command);    }

    /**
     * Carries no state; stopSpinning replays as issued, even when no ShowSpinningCommand precedes
     * it in the queue.
     */
    public class StopSpinningCommand extends ViewCommand<RouletteView> {

        StopSpinningCommand() {
            super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouletteView view) {
            // Despite its tag, this command replays stopSpinning.
            view.stopSpinning();

        }
    }

    @Override
    public void stopSpinning() {
        StopSpinningCommand command = new StopSpinningCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.stopSpinning();
            }

        mViewCommands.afterApply(command);    }

    /**
     * Has no fields, so replaying it repeats a bare showResult call on the view.
     */
    public class ShowResultCommand extends ViewCommand<RouletteView> {

        ShowResultCommand() {
            super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouletteView view) {
            // Despite its tag, this command replays showResult.
            view.showResult();

        }
    }

    @Override
    public void showResult() {
        ShowResultCommand command = new ShowResultCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.showResult();
            }

        mViewCommands.afterApply(command);    }

    /**
     * Same tag and strategy as the PotPlayViewState command of that name, but typed for
     * RouletteView; applied once per call and then dropped from the queue.
     */
    public class ShowInsufficientFundsCommand extends ViewCommand<RouletteView> {

        ShowInsufficientFundsCommand() {
            super("showInsufficientFunds", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouletteView view) {
            view.showInsufficientFundsDialog();

        }
    }

    @Override
    public void showInsufficientFundsDialog() {
        ShowInsufficientFundsCommand command = new ShowInsufficientFundsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.showInsufficientFundsDialog();
            }

        mViewCommands.afterApply(command);    }

    /**
     * Unlike PotPlayViewState, which keeps the latest status with AddToEndSingleStrategy, this
     * command is one-shot, so a view attached after it was applied does not receive the last
     * setOwStatus value.
     */
    public class SetOwStatusCommand extends ViewCommand<RouletteView> {
        public final AdStatus status;

        SetOwStatusCommand(AdStatus status) {
            super("setOwStatus", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(RouletteView view) {
            view.setOwStatus(status);

        }
    }

    @Override
    public void setOwStatus(final AdStatus status) {
        SetOwStatusCommand command = new SetOwStatusCommand(status);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.setOwStatus(status);
            }

        mViewCommands.afterApply(command);    }

    /**
     * One-shot as well: status changes issued with no view attached all queue up and replay in
     * order, so the last one applied to the view is the most recent status.
     */
    public class SetVideoStatusCommand extends ViewCommand<RouletteView> {
        public final AdStatus status;

        SetVideoStatusCommand(AdStatus status) {
            super("setVideoStatus", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(RouletteView view) {
            view.setVideoStatus(status);

        }
    }

    @Override
    public void setVideoStatus(final AdStatus status) {
        SetVideoStatusCommand command = new SetVideoStatusCommand(status);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.setVideoStatus(status);
            }

        mViewCommands.afterApply(command);    }

    /**
     * Holds the Throwable by reference while queued and reaches the view through showError.
     */
    public class ShowErrorCommand extends ViewCommand<RouletteView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RouletteView view) {
            view.showError(error);

        }
    }

    @Override
    public void showError(final Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.showError(error);
            }

        mViewCommands.afterApply(command);    }

    /**
     * Stores the caller's array itself, so the view receives the same array object on live calls
     * and on replay.
     */
    public class BindAdCommand extends ViewCommand<RouletteView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(RouletteView view) {
            view.attachAds(ads);

        }
    }

    @Override
    public void attachAds(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (RouletteView view : mViews) {

                view.attachAds(ads);
            }

        // The strategy then removes this BindAdCommand, so the ads go only to the views attached
        // at this moment.
        mViewCommands.afterApply(command);    }

}
