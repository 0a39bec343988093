package com.milevex.cases.mvp.balance;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.milevex.cases.status.AdStatus;

import java.util.Set;

/**
 * Implements BalanceView so that each presenter call becomes a command, is buffered, and is
 * forwarded to every view in mViews.
 */
public class BalanceViewState extends com.arellomobile.mvp.viewstate.MvpViewState<BalanceView> implements BalanceView {

  // Replays the buffered commands to the view
  @Override
  protected void restoreState(BalanceView view, Set<ViewCommand<BalanceView>> currentState) {
    if (!mViewCommands.isEmpty()) {
      mViewCommands.reapply(view, currentState);
    }
  }

  @Override
  public void showBalance(float balance) {
    BalanceViewState.SetBalanceCommand command = new BalanceViewState.SetBalanceCommand(balance);

    // The command enters the buffer before any view sees it, so it is kept even when no view is
    // attached.
    mViewCommands.beforeApply(command);
    // With no view attached, the loop and mViewCommands.afterApply are skipped and the command stays as
    // added above.
    if (mViews != null && !mViews.isEmpty()) {
      for (BalanceView view : mViews) {

        view.showBalance(balance);
      }

      // This runs once, after all views have been served, not once per view.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showStatus(AdStatus adStatus) {
    BalanceViewState.SetAdStatusCommand command = new BalanceViewState.SetAdStatusCommand(adStatus);

    // Same order as showBalance: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (BalanceView view : mViews) {

        view.showStatus(adStatus);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showError(Throwable throwable) {
    BalanceViewState.ShowErrorCommand command = new BalanceViewState.ShowErrorCommand(throwable);

    // Same order as showBalance: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (BalanceView view : mViews) {

        view.showError(throwable);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void attachAds(Ad[] ads) {
    BalanceViewState.BindAdCommand command = new BalanceViewState.BindAdCommand(ads);

    // Same order as showBalance: buffer, then every view, then mViewCommands.afterApply.
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (BalanceView view : mViews) {

        view.attachAds(ads);
      }

      mViewCommands.afterApply(command);
    }
  }


  public class SetBalanceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<BalanceView> {
    public final float balance;

    SetBalanceCommand(float balance) {
      // Balance and status commands pass AddToEndSingleStrategy here, while the error and ad commands pass OneExecutionStateStrategy; keep
      // each command's class when editing.
      super("setBalance", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.balance = balance;
    }

    @Override
    public void apply(BalanceView view) {
      view.showBalance(balance);
    }
  }

  public class SetAdStatusCommand extends com.arellomobile.mvp.viewstate.ViewCommand<BalanceView> {
    public final AdStatus adStatus;

    SetAdStatusCommand(AdStatus adStatus) {
      super("setAdStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.adStatus = adStatus;
    }

    @Override
    public void apply(BalanceView view) {
      view.showStatus(adStatus);
    }
  }

  public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<BalanceView> {
    public final Throwable error;

    ShowErrorCommand(Throwable error) {
      super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(BalanceView view) {
      view.showError(error);
    }
  }

  public class BindAdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<BalanceView> {
    /**
     * The array is kept by reference, so later changes to it show up when the command is replayed.
     */
    public final Ad[] ads;

    BindAdCommand(Ad[] ads) {
      super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.ads = ads;
    }

    @Override
    public void apply(BalanceView view) {
      view.attachAds(ads);
    }
  }
}
