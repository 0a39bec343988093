package com.milevex.cases.mvp.balance;

import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.status.AdStatus;

import java.util.Set;

/**
 * Implements BalanceView so that each presenter call becomes a command, is buffered, and is
 * forwarded to every view in a.
 */
public class BalanceViewState extends com.b.a.b.a_2<BalanceView> implements BalanceView {

  private com.b.a.b.c<BalanceView> commandBuffer = new com.b.a.b.c<>();

  // Replays the buffered commands to the view
  @Override
  public void a(BalanceView view, Set<com.b.a.b.b_2<BalanceView>> currentState) {
    if (!commandBuffer.a()) {
      commandBuffer.a(view, currentState);
    }
  }

  @Override
  public void showBalance(float balance) {
    BalanceViewState.SetBalanceCommand command = new BalanceViewState.SetBalanceCommand(balance);

    // The command enters the buffer before any view sees it, so it is kept even when no view is
    // attached.
    commandBuffer.a(command);
    // With no view attached, the loop and commandBuffer.b are skipped and the command stays as
    // added above.
    if (a != null && !a.isEmpty()) {
      for (BalanceView view : a) {

        // Each view's d(view) set gets the command before the live call, the same record that
        // replay leaves.
        d(view).add(command);
        view.showBalance(balance);
      }

      // This runs once, after all views have been served, not once per view.
      commandBuffer.b(command);
    }
  }

  @Override
  public void showStatus(AdStatus adStatus) {
    BalanceViewState.SetAdStatusCommand command = new BalanceViewState.SetAdStatusCommand(adStatus);

    // Same order as showBalance: buffer, then every view, then commandBuffer.b.
    commandBuffer.a(command);
    if (a != null && !a.isEmpty()) {
      for (BalanceView view : a) {

        d(view).add(command);
        view.showStatus(adStatus);
      }

      commandBuffer.b(command);
    }
  }

  @Override
  public void showError(Throwable throwable) {
    BalanceViewState.ShowErrorCommand command = new BalanceViewState.ShowErrorCommand(throwable);

    // Same order as showBalance: buffer, then every view, then commandBuffer.b.
    commandBuffer.a(command);
    if (a != null && !a.isEmpty()) {
      for (BalanceView view : a) {

        d(view).add(command);
        view.showError(throwable);
      }

      commandBuffer.b(command);
    }
  }

  @Override
  public void attachAds(Ad[] ads) {
    BalanceViewState.BindAdCommand command = new BalanceViewState.BindAdCommand(ads);

    // Same order as showBalance: buffer, then every view, then commandBuffer.b.
    commandBuffer.a(command);
    if (a != null && !a.isEmpty()) {
      for (BalanceView view : a) {

        d(view).add(command);
        view.attachAds(ads);
      }

      commandBuffer.b(command);
    }
  }


  public class SetBalanceCommand extends com.b.a.b.b_2<BalanceView> {
    public final float balance;

    SetBalanceCommand(float balance) {
      // Balance and status commands pass a_2 here, while the error and ad commands pass c; keep
      // each command's class when editing.
      super("setBalance", com.b.a.b.a.a_2.class);
      this.balance = balance;
    }

    @Override
    public void a(BalanceView view) {
      view.showBalance(balance);
      // Replay adds the command to d(view) just as live delivery does, so both paths leave the
      // same record.
      BalanceViewState.this.d(view).add(this);
    }
  }

  public class SetAdStatusCommand extends com.b.a.b.b_2<BalanceView> {
    public final AdStatus adStatus;

    SetAdStatusCommand(AdStatus adStatus) {
      super("setAdStatus", com.b.a.b.a.a_2.class);
      this.adStatus = adStatus;
    }

    @Override
    public void a(BalanceView view) {
      view.showStatus(adStatus);
      BalanceViewState.this.d(view).add(this);
    }
  }

  public class ShowErrorCommand extends com.b.a.b.b_2<BalanceView> {
    public final Throwable error;

    ShowErrorCommand(Throwable error) {
      super("showError", com.b.a.b.a.c.class);
      this.error = error;
    }

    @Override
    public void a(BalanceView view) {
      view.showError(error);
      BalanceViewState.this.d(view).add(this);
    }
  }

  public class BindAdCommand extends com.b.a.b.b_2<BalanceView> {
    /**
     * The array is kept by reference, so later changes to it show up when the command is replayed.
     */
    public final Ad[] ads;

    BindAdCommand(Ad[] ads) {
      super("bindAd", com.b.a.b.a.c.class);
      this.ads = ads;
    }

    @Override
    public void a(BalanceView view) {
      view.attachAds(ads);
      BalanceViewState.this.d(view).add(this);
    }
  }
}
