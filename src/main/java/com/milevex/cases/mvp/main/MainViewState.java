/*
 * Moxy view state for MainView. Every call becomes a command that is announced through beforeApply
 * and applied to all attached views, after which afterApply is called. Two strategies are mixed.
 * OneExecutionStateStrategy commands (app update, logout confirmation, hide logout progress,
 * error, ads) are delivered once and then dropped. AddToEndSingleStrategy commands (ad status,
 * discount status, user info, balance, logout progress) stay in the queue for replay on every
 * attach, and a new command of the same type replaces the older one. For example, calling
 * showBalance three times leaves one ShowBalanceCommand, so a reattached view gets a single call.
 */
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
	public void showAppUpdate(VersionRepository.AppVersion version) {
		ShowAppUpdateCommand showAppUpdateCommand = new ShowAppUpdateCommand(version);
		// The command is queued before the view check, so an update notice raised with no view
		// attached reaches the next view, once.
		mViewCommands.beforeApply(showAppUpdateCommand);

		// With no views attached the method stops here and afterApply is skipped. The strategy
		// already decided in beforeApply whether the command waits in the queue.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showAppUpdate(version);
		}

		// afterApply lets the strategy drop one-shot commands once the views have received them.
		mViewCommands.afterApply(showAppUpdateCommand);
	}

	@Override
	public void showAdStatus(AdStatus status) {
		ShowAdStatusCommand showAdStatusCommand = new ShowAdStatusCommand(status);
		// A newer status replaces any older queued status, so a view that attaches later sees only
		// the latest.
		mViewCommands.beforeApply(showAdStatusCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showAdStatus(status);
		}

		mViewCommands.afterApply(showAdStatusCommand);
	}

	@Override
	public void showDiscountStatus(DiscountStatus status) {
		ShowDiscountStatusCommand showDiscountStatusCommand = new ShowDiscountStatusCommand(status);
		// Like the ad status, only the most recent discount status is kept for replay.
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
	public void showUserInfo(UserInfo user) {
		// The user object is kept by reference in the command and applied again on each attach.
		ShowUserInfoCommand showUserInfoCommand = new ShowUserInfoCommand(user);
		mViewCommands.beforeApply(showUserInfoCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showUserInfo(user);
		}

		mViewCommands.afterApply(showUserInfoCommand);
	}

	@Override
	public void showLogoutConfirmation(UserInfo user) {
		// The confirmation is one-shot: once delivered it is dropped, so a view that attaches
		// afterwards does not see it again.
		ShowLogoutConfirmationCommand showLogoutConfirmationCommand = new ShowLogoutConfirmationCommand(user);
		mViewCommands.beforeApply(showLogoutConfirmationCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showLogoutConfirmation(user);
		}

		mViewCommands.afterApply(showLogoutConfirmationCommand);
	}

	@Override
	public void showBalance() {
		// The command carries no data, and its presence in the queue is what makes a reattached
		// view show the balance.
		ShowBalanceCommand showBalanceCommand = new ShowBalanceCommand();
		mViewCommands.beforeApply(showBalanceCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showBalance();
		}

		mViewCommands.afterApply(showBalanceCommand);
	}

	@Override
	public void showLogoutProgress() {
		// The command stays in the queue after delivery, so a view attaching during logout shows
		// the progress again.
		ShowLogoutProgressCommand showLogoutProgressCommand = new ShowLogoutProgressCommand();
		mViewCommands.beforeApply(showLogoutProgressCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showLogoutProgress();
		}

		mViewCommands.afterApply(showLogoutProgressCommand);
	}

	@Override
	public void hideLogoutProgress() {
		HideLogoutProgressCommand hideLogoutProgressCommand = new HideLogoutProgressCommand();
		mViewCommands.beforeApply(hideLogoutProgressCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.hideLogoutProgress();
		}

		mViewCommands.afterApply(hideLogoutProgressCommand);
	}

	@Override
	public void showError(Throwable ex) {
		// The throwable is kept until delivered, and an error raised with no view attached waits
		// for the next attach.
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(ex);
		mViewCommands.beforeApply(showErrorCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (MainView view : mViews) {
			view.showError(ex);
		}

		mViewCommands.afterApply(showErrorCommand);
	}

	@Override
	public void attachAds(Ad[] ads) {
		// The array is stored without copying, both here and in the command.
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

	/**
	 * One-shot command holding the version to announce.
	 */
	public class ShowAppUpdateCommand extends ViewCommand<MainView> {
		public final VersionRepository.AppVersion version;

		ShowAppUpdateCommand(VersionRepository.AppVersion version) {
			super("showAppUpdate", OneExecutionStateStrategy.class);
			this.version = version;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showAppUpdate(version);
		}
	}

	/**
	 * Under AddToEndSingleStrategy at most one ShowAdStatusCommand sits in the queue, the one
	 * added most recently.
	 */
	public class ShowAdStatusCommand extends ViewCommand<MainView> {
		public final AdStatus status;

		ShowAdStatusCommand(AdStatus status) {
			super("showAdStatus", AddToEndSingleStrategy.class);
			this.status = status;
		}

		/**
		 * Also used for replay, so a newly attached view receives the last queued status.
		 */
		@Override
		public void apply(MainView mvpView) {
			mvpView.showAdStatus(status);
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

	/**
	 * Replayed on every attach, so each new view starts with the latest user info.
	 */
	public class ShowUserInfoCommand extends ViewCommand<MainView> {
		public final UserInfo user;

		ShowUserInfoCommand(UserInfo user) {
			super("showUserInfo", AddToEndSingleStrategy.class);
			this.user = user;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showUserInfo(user);
		}
	}

	/**
	 * One-shot command, so a confirmation is never replayed after it was delivered.
	 */
	public class ShowLogoutConfirmationCommand extends ViewCommand<MainView> {
		public final UserInfo user;

		ShowLogoutConfirmationCommand(UserInfo user) {
			super("showLogoutConfirmation", OneExecutionStateStrategy.class);
			this.user = user;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showLogoutConfirmation(user);
		}
	}

	/**
	 * Data-free command kept for replay under AddToEndSingleStrategy.
	 */
	public class ShowBalanceCommand extends ViewCommand<MainView> {
		ShowBalanceCommand() {
			super("showBalance", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showBalance();
		}
	}

	public class ShowLogoutProgressCommand extends ViewCommand<MainView> {
		ShowLogoutProgressCommand() {
			super("showLogoutProgress", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showLogoutProgress();
		}
	}

	public class HideLogoutProgressCommand extends ViewCommand<MainView> {
		HideLogoutProgressCommand() {
			super("hideLogoutProgress", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.hideLogoutProgress();
		}
	}

	/**
	 * One-shot command holding the throwable until a view receives it.
	 */
	public class ShowErrorCommand extends ViewCommand<MainView> {
		public final Throwable ex;

		ShowErrorCommand(Throwable ex) {
			super("showError", OneExecutionStateStrategy.class);
			this.ex = ex;
		}

		@Override
		public void apply(MainView mvpView) {
			mvpView.showError(ex);
		}
	}

	/**
	 * One-shot command holding the same array reference the caller passed.
	 */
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
