package com.milevex.cases.mvp.play.thimble;

import com.mvp.presenter.a_2;
import com.mvp.presenter.b_2;
import com.mvp.presenter.c;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.status.AdStatus;

import java.util.Set;

/**
 * Stands in for every attached PlayView. Each call is wrapped in a command object and handed to
 * commandQueue, and the same call is made on each view held in a at that moment.
 */
public class ThimbleViewStateProxy extends a_2<PlayView> implements PlayView {

    /**
     * One queue per proxy. Every PlayView method below passes its command here before any view
     * sees it.
     */
    private c<PlayView> commandQueue = new c<>();

    /**
     * Forwards the view and its command set only while commandQueue.a() returns false; otherwise
     * the call does nothing.
     */
    @Override
    public void a(PlayView view, Set<b_2<PlayView>> commands) {
        if (!commandQueue.a()) {
            commandQueue.a(view, commands);
        }
    }

    /**
     * All PlayView methods keep the same order: build the command, pass it to commandQueue.a,
     * then, only if a is non-null and non-empty, record it for each view, call the view, and
     * finally pass it to commandQueue.b.
     */
    @Override
    public void setPlayInfo(PlayInfo playInfo) {
        SetPlayInfoCommand command = new SetPlayInfoCommand(playInfo);
        commandQueue.a(command);
        // With a null or empty, the command reaches commandQueue.a only, and commandQueue.b is
        // skipped.
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                // The command is added to d(view) before the view is called, so it is already
                // recorded even if the view call throws.
                d(view).add(command);
                view.setPlayInfo(playInfo);
            }
            // Called once after the loop, not once per view, so it runs only after every view in a
            // has been called.
            commandQueue.b(command);
        }
    }

    /**
     * prize and prizeIndex go into one command, so both values are passed on together.
     */
    @Override
    public void showPrize(ItemInfo prize, int prizeIndex) {
        ShowPrizeCommand command = new ShowPrizeCommand(prize, prizeIndex);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.showPrize(prize, prizeIndex);
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void toPlayState() {
        ToPlayStateCommand command = new ToPlayStateCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.toPlayState();
            }
            commandQueue.b(command);
        }
    }

    /**
     * The prizeIndex argument is stored in the command as resultCode; the two names hold the same
     * value.
     */
    @Override
    public void prepareViewForResult(int prizeIndex) {
        PrepareViewForResultCommand command = new PrepareViewForResultCommand(prizeIndex);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.prepareViewForResult(prizeIndex);
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void revertScreenState() {
        RevertScreenStateCommand command = new RevertScreenStateCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.revertScreenState();
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void showRefreshableError(Throwable error) {
        ShowRefreshableErrorCommand command = new ShowRefreshableErrorCommand(error);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.showRefreshableError(error);
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void hideRefreshableError() {
        HideRefreshableErrorCommand command = new HideRefreshableErrorCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.hideRefreshableError();
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.showLoadingProgress();
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideLoadingProgressCommand command = new HideLoadingProgressCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.hideLoadingProgress();
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void showInsufficientFunds() {
        ShowInsufficientFundsCommand command = new ShowInsufficientFundsCommand();
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.showInsufficientFunds();
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void setOwStatus(AdStatus status) {
        SetOwStatusCommand command = new SetOwStatusCommand(status);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.setOwStatus(status);
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void setVideoStatus(AdStatus status) {
        SetVideoStatusCommand command = new SetVideoStatusCommand(status);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.setVideoStatus(status);
            }
            commandQueue.b(command);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.showError(error);
            }
            commandQueue.b(command);
        }
    }

    /**
     * The ads array is kept by reference, so changes the caller makes to it afterwards also show
     * when a(view) runs.
     */
    public class BindAdCommand extends b_2<PlayView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // The first super argument is always the PlayView method the command calls. The second
            // splits commands in two: c.class for bindAd, showError, showInsufficientFunds,
            // revertScreenState, prepareViewForResult, toPlayState and showPrize, and a_2.class
            // for the rest.
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        /**
         * Calls the view first and adds this command to d(view) afterwards, the reverse of the
         * order in the proxy methods, so a throwing view call leaves it unadded. All command
         * classes follow this order.
         */
        @Override
        public void a(PlayView view) {
            view.bindAd(ads);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        commandQueue.a(command);
        if (a != null && !a.isEmpty()) {
            for (PlayView view : a) {
                d(view).add(command);
                view.bindAd(ads);
            }
            commandQueue.b(command);
        }
    }

    public class ShowErrorCommand extends b_2<PlayView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(PlayView view) {
            view.showError(this.error);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class SetVideoStatusCommand extends b_2<PlayView> {

        public final AdStatus videoStatus;

        SetVideoStatusCommand(AdStatus videoStatus) {
            super("setVideoStatus", com.b.a.b.a.a_2.class);
            this.videoStatus = videoStatus;
        }

        @Override
        public void a(PlayView view) {
            view.setVideoStatus(this.videoStatus);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class SetOwStatusCommand extends b_2<PlayView> {

        public final AdStatus owStatus;

        SetOwStatusCommand(AdStatus owStatus) {
            super("setOwStatus", com.b.a.b.a.a_2.class);
            this.owStatus = owStatus;
        }

        @Override
        public void a(PlayView view) {
            view.setOwStatus(this.owStatus);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class ShowInsufficientFundsCommand extends b_2<PlayView> {

        ShowInsufficientFundsCommand() {
            super("showInsufficientFunds", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PlayView view) {
            view.showInsufficientFunds();
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class HideLoadingProgressCommand extends b_2<PlayView> {

        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView view) {
            view.hideLoadingProgress();
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class ShowLoadingProgressCommand extends b_2<PlayView> {

        ShowLoadingProgressCommand() {
            super("showLoadingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView view) {
            view.showLoadingProgress();
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class HideRefreshableErrorCommand extends b_2<PlayView> {

        HideRefreshableErrorCommand() {
            super("hideRefreshableError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(PlayView view) {
            view.hideRefreshableError();
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class ShowRefreshableErrorCommand extends b_2<PlayView> {

        public final Throwable error;

        ShowRefreshableErrorCommand(Throwable error) {
            super("showRefreshableError", com.b.a.b.a.a_2.class);
            this.error = error;
        }

        @Override
        public void a(PlayView view) {
            view.showRefreshableError(this.error);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class RevertScreenStateCommand extends b_2<PlayView> {

        RevertScreenStateCommand() {
            super("revertScreenState", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PlayView view) {
            view.revertScreenState();
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class PrepareViewForResultCommand extends b_2<PlayView> {

        public final int resultCode;

        PrepareViewForResultCommand(int resultCode) {
            super("prepareViewForResult", com.b.a.b.a.c.class);
            this.resultCode = resultCode;
        }

        @Override
        public void a(PlayView view) {
            view.prepareViewForResult(this.resultCode);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class ToPlayStateCommand extends b_2<PlayView> {

        ToPlayStateCommand() {
            super("toPlayState", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PlayView view) {
            view.toPlayState();
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class ShowPrizeCommand extends b_2<PlayView> {

        public final ItemInfo prize;
        public final int prizeIndex;

        ShowPrizeCommand(ItemInfo prize, int prizeIndex) {
            super("showPrize", com.b.a.b.a.c.class);
            this.prize = prize;
            this.prizeIndex = prizeIndex;
        }

        @Override
        public void a(PlayView view) {
            view.showPrize(this.prize, prizeIndex);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }

    public class SetPlayInfoCommand extends b_2<PlayView> {

        public final PlayInfo playInfo;

        SetPlayInfoCommand(PlayInfo playInfo) {
            super("setPlayInfo", com.b.a.b.a.a_2.class);
            this.playInfo = playInfo;
        }

        @Override
        public void a(PlayView view) {
            view.setPlayInfo(this.playInfo);
            ThimbleViewStateProxy.this.d(view).add(this);
        }
    }
}
