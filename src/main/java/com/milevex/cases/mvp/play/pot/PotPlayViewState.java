/*
 * Records and fans out PotPlayView calls from the presenter, so that views attached later can
 * receive them through restoreState. Each command carries its call's arguments and a strategy
 * class that decides how long it stays in mViewCommands; only the two status setters use
 * AddToEndSingleStrategy, the other three methods use OneExecutionStateStrategy.
 */
package com.milevex.cases.mvp.play.pot;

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
public class PotPlayViewState
    extends com.arellomobile.mvp.viewstate.MvpViewState<PotPlayView>
    implements PotPlayView {


  @Override
  protected void restoreState(PotPlayView view, Set<ViewCommand<PotPlayView>> currentState) {
    // Forwards only when mViewCommands.isEmpty() is false; otherwise this call does nothing.
    if (!mViewCommands.isEmpty()) {
      mViewCommands.reapply(view, currentState);
    }
  }
    /**
     * Has no arguments; under OneExecutionStateStrategy it leaves the queue once applied, so a
     * dialog shown to the attached views is not shown again to a view that attaches later.
     */
    public class ShowInsufficientFundsCommand extends ViewCommand<PotPlayView> {

        ShowInsufficientFundsCommand() {
            super("showInsufficientFunds", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PotPlayView view) {
            view.showInsufficientFundsDialog();

        }
    }

    @Override
    public void showInsufficientFundsDialog() {
        ShowInsufficientFundsCommand command = new ShowInsufficientFundsCommand();
        mViewCommands.beforeApply(command);

        // With a null or empty mViews this returns before mViewCommands.afterApply, so only
        // mViewCommands.beforeApply has seen the command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (PotPlayView view : mViews) {

                view.showInsufficientFundsDialog();
            }

        // afterApply lets the strategy keep or drop the command now that every view has run it;
        // OneExecutionStateStrategy drops it here, whereas a command left behind by the early
        // return stays queued and restoreState replays it to the next view.
        mViewCommands.afterApply(command);    }

    /**
     * AddToEndSingleStrategy keeps only the latest setOwStatus command queued, so a view attaching
     * later gets the last status rather than the history: status A followed by status B leaves one
     * entry holding B.
     */
    public class SetOwStatusCommand extends ViewCommand<PotPlayView> {
        public final AdStatus status;

        SetOwStatusCommand(AdStatus status) {
            super("setOwStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(PotPlayView view) {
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


            for (PotPlayView view : mViews) {

                view.setOwStatus(status);
            }

        mViewCommands.afterApply(command);    }

    /**
     * Same retention as SetOwStatusCommand but for the video status; the two are separate command
     * types, so one never replaces the other in the queue.
     */
    public class SetVideoStatusCommand extends ViewCommand<PotPlayView> {
        public final AdStatus status;

        SetVideoStatusCommand(AdStatus status) {
            super("setVideoStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(PotPlayView view) {
            view.setVideoStatus(status);

        }
    }

    @Override
    public void setVideoStatus(AdStatus status) {
        SetVideoStatusCommand command = new SetVideoStatusCommand(status);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


            for (PotPlayView view : mViews) {

                view.setVideoStatus(status);
            }

        mViewCommands.afterApply(command);    }

    /**
     * Holds the Throwable by reference until the command leaves the queue; with no view attached
     * it waits there and is shown once to the next view.
     */
    public class ShowErrorCommand extends ViewCommand<PotPlayView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PotPlayView view) {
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


            for (PotPlayView view : mViews) {

                view.showError(error);
            }

        mViewCommands.afterApply(command);    }

    /**
     * Keeps the caller's array itself, not a copy, so live calls and a later replay pass the same
     * array object to the view.
     */
    public class BindAdCommand extends ViewCommand<PotPlayView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(PotPlayView view) {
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


            for (PotPlayView view : mViews) {

                view.attachAds(ads);
            }

        mViewCommands.afterApply(command);    }

}
