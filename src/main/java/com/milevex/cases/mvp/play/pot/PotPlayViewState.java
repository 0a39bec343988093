package com.milevex.cases.mvp.play.pot;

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
public class PotPlayViewState
    extends com.b.a.b.a_2<PotPlayView>
    implements PotPlayView {

  private c<PotPlayView> commands = new c<>();

  @Override
  public void a(PotPlayView view, Set<b_2<PotPlayView>> currentState) {
    // Forwards only when commands.a() is false; otherwise this call does nothing.
    if (!commands.a()) {
      commands.a(view, currentState);
    }
  }

    public class ShowInsufficientFundsCommand extends b_2<PotPlayView> {

        ShowInsufficientFundsCommand() {
            super("showInsufficientFunds", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PotPlayView view) {
            view.showInsufficientFundsDialog();

            // Added after the view call, the reverse of the loops below, so a view that throws
            // here does not get the command in its set.
            PotPlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showInsufficientFundsDialog() {
        ShowInsufficientFundsCommand command = new ShowInsufficientFundsCommand();
        commands.a(command);

        // With a null or empty a this returns before commands.b, so only commands.a has seen the
        // command.
        if (a == null || a.isEmpty()) {
            return;
        }


            for (PotPlayView view : a) {
            // Added before the view call: if a view throws, its set already holds the command and
            // the remaining views are skipped.
            d(view).add(command);

                view.showInsufficientFundsDialog();
            }

        commands.b(command);    }

    public class SetOwStatusCommand extends b_2<PotPlayView> {
        public final AdStatus status;

        SetOwStatusCommand(AdStatus status) {
            // Both status commands here pass a different class to super than the other commands
            // and than RoulettePlayViewState's versions.
            super("setOwStatus", com.b.a.b.a.a_2.class);
            this.status = status;
        }

        @Override
        public void a(PotPlayView view) {
            view.setOwStatus(status);

            PotPlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void setOwStatus(final AdStatus status) {
        SetOwStatusCommand command = new SetOwStatusCommand(status);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (PotPlayView view : a) {
            d(view).add(command);

                view.setOwStatus(status);
            }

        commands.b(command);    }

    public class SetVideoStatusCommand extends b_2<PotPlayView> {
        public final AdStatus status;

        SetVideoStatusCommand(AdStatus status) {
            super("setVideoStatus", com.b.a.b.a.a_2.class);
            this.status = status;
        }

        @Override
        public void a(PotPlayView view) {
            view.setVideoStatus(status);

            PotPlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void setVideoStatus(AdStatus status) {
        SetVideoStatusCommand command = new SetVideoStatusCommand(status);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (PotPlayView view : a) {
            d(view).add(command);

                view.setVideoStatus(status);
            }

        commands.b(command);    }

    public class ShowErrorCommand extends b_2<PotPlayView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            // error is stored as given; a null reaches the view unchanged.
            this.error = error;
        }

        @Override
        public void a(PotPlayView view) {
            view.showError(error);

            PotPlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void showError(final Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (PotPlayView view : a) {
            d(view).add(command);

                view.showError(error);
            }

        commands.b(command);    }

    public class BindAdCommand extends b_2<PotPlayView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            // The array is kept by reference, so later changes by the caller show up when the
            // command is replayed.
            this.ads = ads;
        }

        @Override
        public void a(PotPlayView view) {
            view.attachAds(ads);

            PotPlayViewState.this.d(view).add(this);
        }
    }

    @Override
    public void attachAds(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commands.a(command);

        if (a == null || a.isEmpty()) {
            return;
        }


            for (PotPlayView view : a) {
            d(view).add(command);

                view.attachAds(ads);
            }

        commands.b(command);    }

}
