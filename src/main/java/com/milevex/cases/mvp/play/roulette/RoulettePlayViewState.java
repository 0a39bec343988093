package com.milevex.cases.mvp.play.roulette;

import com.mvp.presenter.b_2;
import com.mvp.presenter.c;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.status.AdStatus;

import java.util.Set;

/**
 * Each view method builds a command, hands it to commands.a, calls the same method on every
 * element of a, then hands it to commands.b. Each command's a(view) repeats that view call and
 * adds itself to d(view).
 */
public class RoulettePlayViewState
    extends com.b.a.b.a_2<RouletteView>
    implements RouletteView {

  private c<RouletteView> commands = new c<>();

  @Override
  public void a(RouletteView view, Set<b_2<RouletteView>> currentState) {
    // Forwards only when commands.a() is false; otherwise this call does nothing.
    if (!commands.a()) {
      commands.a(view, currentState);
    }
  }

    public class SetPlayInfoCommand extends b_2<RouletteView> {
        public final RouletteView.PlayInfo playInfo;

        SetPlayInfoCommand(RouletteView.PlayInfo playInfo) {
            // The string is setPlayInfo although the view method it replays is showPlayInfo.
            super("setPlayInfo", com.b.a.b.a.c.class);
            this.playInfo = playInfo;
        }

        @Override
        public void a(RouletteView view) {
            view.showPlayInfo(playInfo);

            // Added after the view call, the reverse of the loops below, so a view that throws
            // here does not get the command in its set.
            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showPlayInfo(final RouletteView.PlayInfo playInfo) {
        SetPlayInfoCommand command = new SetPlayInfoCommand(playInfo);
        commands.a(command);

        // With a null or empty a this returns before commands.b, so only commands.a has seen the
        // command; every method below behaves the same way.
        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            // Added before the view call: if a view throws, its set already holds the command and
            // the remaining views are skipped.
            d(view).add(command);

                view.showPlayInfo(playInfo);
            }

        commands.b(command);    }

    public class ShowPrizeCommand extends b_2<RouletteView> {
        public final RouletteView.ItemInfo item;

        ShowPrizeCommand(RouletteView.ItemInfo item) {
            super("showPrize", com.b.a.b.a.c.class);
            this.item = item;
        }

        @Override
        public void a(RouletteView view) {
            // ShowPrizeCommand replays showItem with the stored item.
            view.showItem(item);

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showItem(final RouletteView.ItemInfo item) {
        ShowPrizeCommand command = new ShowPrizeCommand(item);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.showItem(item);
            }

        commands.b(command);    }

    public class StartPlayAnimationCommand extends b_2<RouletteView> {

        StartPlayAnimationCommand() {
            super("startPlayAnimation", com.b.a.b.a.c.class);
        }

        @Override
        public void a(RouletteView view) {
            // StartPlayAnimationCommand replays showLoading; no other view call is made.
            view.showLoading();

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showLoading() {
        StartPlayAnimationCommand command = new StartPlayAnimationCommand();
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.showLoading();
            }

        commands.b(command);    }

    public class RevertScreenStateCommand extends b_2<RouletteView> {

        RevertScreenStateCommand() {
            super("revertScreenState", com.b.a.b.a.c.class);
        }

        @Override
        public void a(RouletteView view) {
            // RevertScreenStateCommand replays hideLoading only.
            view.hideLoading();

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void hideLoading() {
        RevertScreenStateCommand command = new RevertScreenStateCommand();
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.hideLoading();
            }

        commands.b(command);    }

    public class ShowRefreshableErrorCommand extends b_2<RouletteView> {
        public final Throwable error;

        ShowRefreshableErrorCommand(Throwable error) {
            super("showRefreshableError", com.b.a.b.a.c.class);
            // error is stored as given; a null reaches the view unchanged.
            this.error = error;
        }

        @Override
        public void a(RouletteView view) {
            view.showRefreshableError(error);

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showRefreshableError(final Throwable error) {
        ShowRefreshableErrorCommand command = new ShowRefreshableErrorCommand(error);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.showRefreshableError(error);
            }

        commands.b(command);    }

    public class HideRefreshableErrorCommand extends b_2<RouletteView> {

        HideRefreshableErrorCommand() {
            super("hideRefreshableError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(RouletteView view) {
            // Despite its name, this command replays showSpinning; nothing here hides an error.
            view.showSpinning();

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showSpinning() {
        HideRefreshableErrorCommand command = new HideRefreshableErrorCommand();
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.showSpinning();
            }

        commands.b(command);    }

    public class ShowLoadingProgressCommand extends b_2<RouletteView> {

        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(RouletteView view) {
            // Despite its name, this command replays stopSpinning.
            view.stopSpinning();

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void stopSpinning() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.stopSpinning();
            }

        commands.b(command);    }

    public class HideLoadingProgressCommand extends b_2<RouletteView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(RouletteView view) {
            // Despite its name, this command replays showResult.
            view.showResult();

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showResult() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.showResult();
            }

        commands.b(command);    }

    public class ShowInsufficientFundsCommand extends b_2<RouletteView> {

        ShowInsufficientFundsCommand() {
            super("showInsufficientFunds", com.b.a.b.a.c.class);
        }

        @Override
        public void a(RouletteView view) {
            view.showInsufficientFundsDialog();

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showInsufficientFundsDialog() {
        ShowInsufficientFundsCommand command = new ShowInsufficientFundsCommand();
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.showInsufficientFundsDialog();
            }

        commands.b(command);    }

    public class SetOwStatusCommand extends b_2<RouletteView> {
        public final AdStatus status;

        SetOwStatusCommand(AdStatus status) {
            // Every command here passes the same class to super, including both status commands,
            // which PotPlayViewState tags differently.
            super("setOwStatus", com.b.a.b.a.c.class);
            this.status = status;
        }

        @Override
        public void a(RouletteView view) {
            view.setOwStatus(status);

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void setOwStatus(final AdStatus status) {
        SetOwStatusCommand command = new SetOwStatusCommand(status);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.setOwStatus(status);
            }

        commands.b(command);    }

    public class SetVideoStatusCommand extends b_2<RouletteView> {
        public final AdStatus status;

        SetVideoStatusCommand(AdStatus status) {
            super("setVideoStatus", com.b.a.b.a.c.class);
            this.status = status;
        }

        @Override
        public void a(RouletteView view) {
            view.setVideoStatus(status);

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void setVideoStatus(final AdStatus status) {
        SetVideoStatusCommand command = new SetVideoStatusCommand(status);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.setVideoStatus(status);
            }

        commands.b(command);    }

    public class ShowErrorCommand extends b_2<RouletteView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            // error is stored as given; a null reaches the view unchanged.
            this.error = error;
        }

        @Override
        public void a(RouletteView view) {
            view.showError(error);

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showError(final Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.showError(error);
            }

        commands.b(command);    }

    public class BindAdCommand extends b_2<RouletteView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            // The array is kept by reference, so later changes by the caller show up when the
            // command is replayed.
            this.ads = ads;
        }

        @Override
        public void a(RouletteView view) {
            view.attachAds(ads);

            RoulettePlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void attachAds(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (RouletteView view : a) {
            d(view).add(command);

                view.attachAds(ads);
            }

        commands.b(command);    }

}
