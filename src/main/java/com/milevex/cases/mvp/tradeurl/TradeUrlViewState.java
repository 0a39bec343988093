package com.milevex.cases.mvp.tradeurl;

import com.mvp.presenter.a_2;
import com.mvp.presenter.b_2;
import com.mvp.presenter.c;
import com.dravalin.share.api.ads.Ad;
import java.util.Set;

/**
 * Forwards calls to the attached {@link TradeUrlView}s and keeps them as commands for views attached later.
 */
public class TradeUrlViewState extends a_2<TradeUrlView> implements TradeUrlView {
    private c<TradeUrlView> commandBuffer;

    public TradeUrlViewState() {
        this.commandBuffer = new c<>();
    }

    /**
     * Forwards to commandBuffer only while its a() returns false.
     */
    @Override
    public void a(TradeUrlView attachedView, Set<b_2<TradeUrlView>> forApply) {
        if (commandBuffer.a() == false) {
            commandBuffer.a(attachedView, forApply);
        }
    }

    /**
     * All seven view methods follow this order. The command reaches commandBuffer before the view
     * check, so it gets there even when no view is attached.
     */
    @Override
    public void showTradeUrl(TradeUrlView.TradeUrlData data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        commandBuffer.a(setDataCommand);

        // The inherited a may be null or empty. In that case commandBuffer.b is never called for
        // this command.
        if (a == null || a.isEmpty()) {
            return;
        }

        // Each view records the command through d before its own call, so the record exists even
        // if that call throws. A throw also ends the loop and skips commandBuffer.b.
        for (TradeUrlView __view : a) {
            d(__view).add(setDataCommand);
            __view.showTradeUrl(data);
        }
        // Reached only after every attached view has run the call.
        commandBuffer.b(setDataCommand);
    }

    /**
     * The Throwable is kept unchanged in SetTutorialCommand and is passed to setTutorial again
     * whenever that command runs.
     */
    @Override
    public void setTutorial(Throwable throwable) {
        SetTutorialCommand setTutorialCommand = new SetTutorialCommand(throwable);
        commandBuffer.a(setTutorialCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TradeUrlView __view : a) {
            d(__view).add(setTutorialCommand);
            __view.setTutorial(throwable);
        }
        commandBuffer.b(setTutorialCommand);
    }

    /**
     * Recorded as ShowSetMessageCommand. Running that command calls closeScreen again.
     */
    @Override
    public void closeScreen() {
        ShowSetMessageCommand showSetMessageCommand = new ShowSetMessageCommand();
        commandBuffer.a(showSetMessageCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TradeUrlView __view : a) {
            d(__view).add(showSetMessageCommand);
            __view.closeScreen();
        }
        commandBuffer.b(showSetMessageCommand);
    }

    @Override
    public void showLoading() {
        ShowSendingProgressCommand showSendingProgressCommand = new ShowSendingProgressCommand();
        commandBuffer.a(showSendingProgressCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TradeUrlView __view : a) {
            d(__view).add(showSendingProgressCommand);
            __view.showLoading();
        }
        commandBuffer.b(showSendingProgressCommand);
    }

    @Override
    public void hideLoading() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        commandBuffer.a(hideProgressCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TradeUrlView __view : a) {
            d(__view).add(hideProgressCommand);
            __view.hideLoading();
        }
        commandBuffer.b(hideProgressCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        commandBuffer.a(showErrorCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TradeUrlView __view : a) {
            d(__view).add(showErrorCommand);
            __view.showError(throwable);
        }
        commandBuffer.b(showErrorCommand);
    }

    @Override
    public void attachAds(Ad[] data) {
        BindAdCommand attachAdsCommand = new BindAdCommand(data);
        commandBuffer.a(attachAdsCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TradeUrlView __view : a) {
            d(__view).add(attachAdsCommand);
            __view.attachAds(data);
        }
        commandBuffer.b(attachAdsCommand);
    }

    /**
     * Stores the caller's array itself, so later changes to that array show up whenever this
     * command runs.
     */
    public class BindAdCommand extends b_2<TradeUrlView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        /**
         * Repeats the view call and records itself through d, the same two steps attachAds takes
         * live.
         */
        @Override
        public void a(TradeUrlView view) {
            view.attachAds(ads);
            TradeUrlViewState.this.d(view).add(this);
        }
    }

    public class ShowErrorCommand extends b_2<TradeUrlView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(TradeUrlView view) {
            view.showError(error);
            TradeUrlViewState.this.d(view).add(this);
        }
    }

    /**
     * The data, progress and loading commands pass the same second argument. The error, tutorial,
     * bindAd and closeScreen commands pass a different one.
     */
    public class HideProgressCommand extends b_2<TradeUrlView> {
        HideProgressCommand() {
            super("hideProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TradeUrlView view) {
            view.hideLoading();
            TradeUrlViewState.this.d(view).add(this);
        }
    }

    public class ShowSendingProgressCommand extends b_2<TradeUrlView> {
        ShowSendingProgressCommand() {
            super("showSendingProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TradeUrlView view) {
            view.showLoading();
            TradeUrlViewState.this.d(view).add(this);
        }
    }

    public class ShowSetMessageCommand extends b_2<TradeUrlView> {
        ShowSetMessageCommand() {
            super("showSetMessage", com.b.a.b.a.c.class);
        }

        @Override
        public void a(TradeUrlView view) {
            view.closeScreen();
            TradeUrlViewState.this.d(view).add(this);
        }
    }

    public class SetTutorialCommand extends b_2<TradeUrlView> {
        public final Throwable error;

        SetTutorialCommand(Throwable error) {
            super("setTutorial", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(TradeUrlView view) {
            view.setTutorial(error);
            TradeUrlViewState.this.d(view).add(this);
        }
    }

    public class SetDataCommand extends b_2<TradeUrlView> {
        public final TradeUrlView.TradeUrlData data;

        SetDataCommand(TradeUrlView.TradeUrlData data) {
            super("setData", com.b.a.b.a.a_2.class);
            this.data = data;
        }

        @Override
        public void a(TradeUrlView view) {
            view.showTradeUrl(data);
            TradeUrlViewState.this.d(view).add(this);
        }
    }
}
