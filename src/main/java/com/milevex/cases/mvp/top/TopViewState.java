package com.milevex.cases.mvp.top;

import com.mvp.presenter.a_2;
import com.mvp.presenter.b_2;
import com.mvp.presenter.c;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.giveaway.Top;
import java.util.Set;

/**
 * Forwards calls to the attached {@link TopView}s and keeps them as commands for views attached later.
 */
public class TopViewState extends a_2<TopView> implements TopView {
    private c<TopView> commandBuffer;

    public TopViewState() {
        this.commandBuffer = new c<>();
    }

    /**
     * Forwards to commandBuffer only while its a() returns false.
     */
    @Override
    public void a(TopView attachedView, Set<b_2<TopView>> forApply) {
        if (commandBuffer.a() == false) {
            commandBuffer.a(attachedView, forApply);
        }
    }

    /**
     * All five view methods follow this order. The command reaches commandBuffer before the view
     * check, so it gets there even when no view is attached.
     */
    @Override
    public void showItems(Top data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        commandBuffer.a(setDataCommand);

        // The inherited a may be null or empty. In that case commandBuffer.b is never called for
        // this command.
        if (a == null || a.isEmpty()) {
            return;
        }

        // Each view records the command through d before its own call, so the record exists even
        // if that call throws. A throw also ends the loop and skips commandBuffer.b.
        for (TopView __view : a) {
            d(__view).add(setDataCommand);
            __view.showItems(data);
        }
        // Reached only after every attached view has run the call.
        commandBuffer.b(setDataCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        commandBuffer.a(showLoadingCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TopView __view : a) {
            d(__view).add(showLoadingCommand);
            __view.showLoading();
        }
        commandBuffer.b(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        commandBuffer.a(hideLoadingCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TopView __view : a) {
            d(__view).add(hideLoadingCommand);
            __view.hideLoading();
        }
        commandBuffer.b(hideLoadingCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        commandBuffer.a(showErrorCommand);

        if (a == null || a.isEmpty()) {
            return;
        }

        for (TopView __view : a) {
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

        for (TopView __view : a) {
            d(__view).add(attachAdsCommand);
            __view.attachAds(data);
        }
        commandBuffer.b(attachAdsCommand);
    }

    /**
     * Stores the caller's array itself, so later changes to that array show up whenever this
     * command runs.
     */
    public class BindAdCommand extends b_2<TopView> {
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
        public void a(TopView view) {
            view.attachAds(ads);
            TopViewState.this.d(view).add(this);
        }
    }

    public class HideLoadingCommand extends b_2<TopView> {
        HideLoadingCommand() {
            super("hideLoading", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TopView view) {
            view.hideLoading();
            TopViewState.this.d(view).add(this);
        }
    }

    /**
     * showItems, showLoading and hideLoading pass the same second argument. showError and bindAd
     * pass a different one.
     */
    public class SetDataCommand extends b_2<TopView> {
        public final Top data;

        SetDataCommand(Top data) {
            super("setData", com.b.a.b.a.a_2.class);
            this.data = data;
        }

        @Override
        public void a(TopView view) {
            view.showItems(data);
            TopViewState.this.d(view).add(this);
        }
    }

    public class ShowErrorCommand extends b_2<TopView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(TopView view) {
            view.showError(error);
            TopViewState.this.d(view).add(this);
        }
    }

    public class ShowLoadingCommand extends b_2<TopView> {
        ShowLoadingCommand() {
            super("showLoading", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(TopView view) {
            view.showLoading();
            TopViewState.this.d(view).add(this);
        }
    }
}
