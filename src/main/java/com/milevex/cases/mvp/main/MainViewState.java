package com.milevex.cases.mvp.main;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.version.VersionRepository;
import com.milevex.cases.api.discount.DiscountStatus;
import com.milevex.cases.api.discount2.UserInfo;
import com.milevex.cases.status.AdStatus;

public class MainViewState extends MvpViewState<MainView> implements MainView {
	@Override
	public void showShare(VersionRepository.AppVersion version) {
		ShowShareCommand showShareCommand = new ShowShareCommand(version);
		mViewCommands.beforeApply(showShareCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showShare(version);
		}

		mViewCommands.afterApply(showShareCommand);
	}

	@Override
	public void showCase(AdStatus status) {
		ShowCaseCommand showCaseCommand = new ShowCaseCommand(status);
		mViewCommands.beforeApply(showCaseCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showCase(status);
		}

		mViewCommands.afterApply(showCaseCommand);
	}

	@Override
	public void showDiscountStatus(DiscountStatus status) {
		ShowDiscountStatusCommand showDiscountStatusCommand = new ShowDiscountStatusCommand(status);
		mViewCommands.beforeApply(showDiscountStatusCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showDiscountStatus(status);
		}

		mViewCommands.afterApply(showDiscountStatusCommand);
	}

	@Override
	public void showTradeOffer(UserInfo user) {
		ShowTradeOfferCommand showTradeOfferCommand = new ShowTradeOfferCommand(user);
		mViewCommands.beforeApply(showTradeOfferCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showTradeOffer(user);
		}

		mViewCommands.afterApply(showTradeOfferCommand);
	}

	@Override
	public void showTradeError(UserInfo user) {
		ShowTradeErrorCommand showTradeErrorCommand = new ShowTradeErrorCommand(user);
		mViewCommands.beforeApply(showTradeErrorCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showTradeError(user);
		}

		mViewCommands.afterApply(showTradeErrorCommand);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		mViewCommands.beforeApply(showLoadingCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showLoading();
		}

		mViewCommands.afterApply(showLoadingCommand);
	}

	@Override
	public void hideLoading() {
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		mViewCommands.beforeApply(hideLoadingCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.hideLoading();
		}

		mViewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void showError() {
		ShowErrorCommand showErrorCommand = new ShowErrorCommand();
		mViewCommands.beforeApply(showErrorCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showError();
		}

		mViewCommands.afterApply(showErrorCommand);
	}

	@Override
	public void showError(Throwable ex) {
		ShowError1Command showError1Command = new ShowError1Command(ex);
		mViewCommands.beforeApply(showError1Command);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showError(ex);
		}

		mViewCommands.afterApply(showError1Command);
	}

	@Override
	public void attachAds(Ad[] ads) {
		AttachAdsCommand attachAdsCommand = new AttachAdsCommand(ads);
		mViewCommands.beforeApply(attachAdsCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.attachAds(ads);
		}

		mViewCommands.afterApply(attachAdsCommand);
	}

	public class ShowShareCommand extends ViewCommand<MainView> {
		public final VersionRepository.AppVersion version;

		ShowShareCommand(VersionRepository.AppVersion version) {
			super("showShare", OneExecutionStateStrategy.class);
			this.version = version;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showShare(version);
		}
	}

	public class ShowCaseCommand extends ViewCommand<MainView> {
		public final AdStatus status;

		ShowCaseCommand(AdStatus status) {
			super("showCase", AddToEndSingleStrategy.class);
			this.status = status;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showCase(status);
		}
	}

	public class ShowDiscountStatusCommand extends ViewCommand<MainView> {
		public final DiscountStatus status;

		ShowDiscountStatusCommand(DiscountStatus status) {
			super("showDiscountStatus", AddToEndSingleStrategy.class);
			this.status = status;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showDiscountStatus(status);
		}
	}

	public class ShowTradeOfferCommand extends ViewCommand<MainView> {
		public final UserInfo user;

		ShowTradeOfferCommand(UserInfo user) {
			super("showTradeOffer", AddToEndSingleStrategy.class);
			this.user = user;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showTradeOffer(user);
		}
	}

	public class ShowTradeErrorCommand extends ViewCommand<MainView> {
		public final UserInfo user;

		ShowTradeErrorCommand(UserInfo user) {
			super("showTradeError", OneExecutionStateStrategy.class);
			this.user = user;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showTradeError(user);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<MainView> {
		ShowLoadingCommand() {
			super("showLoading", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showLoading();
		}
	}

	public class HideLoadingCommand extends ViewCommand<MainView> {
		HideLoadingCommand() {
			super("hideLoading", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class ShowErrorCommand extends ViewCommand<MainView> {
		ShowErrorCommand() {
			super("showError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showError();
		}
	}

	public class ShowError1Command extends ViewCommand<MainView> {
		public final Throwable ex;

		ShowError1Command(Throwable ex) {
			super("showError", OneExecutionStateStrategy.class);
			this.ex = ex;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showError(ex);
		}
	}

	public class AttachAdsCommand extends ViewCommand<MainView> {
		public final Ad[] ads;

		AttachAdsCommand(Ad[] ads) {
			super("attachAds", OneExecutionStateStrategy.class);
			this.ads = ads;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.attachAds(ads);
		}
	}
}
