/*
 * Moxy view state for LoginView. Every view call is wrapped in a command and announced to
 * mViewCommands through beforeApply. It is then applied to each attached view, and afterApply is
 * called once views have received it. All five commands use OneExecutionStateStrategy: a command
 * raised while no view is attached waits in the queue and is delivered once to the next view, and
 * after delivery it is not replayed.
 */
package com.milevex.cases.mvp.login;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.version.VersionRepository;

public class LoginViewState extends MvpViewState<LoginView> implements LoginView {
	@Override
	public void showProgress() {
		ShowProgressCommand showProgressCommand = new ShowProgressCommand();
		// beforeApply runs before the view check, so a call made while detached is still queued.
		mViewCommands.beforeApply(showProgressCommand);

		// Returning here skips afterApply and leaves the command pending until a view attaches.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (LoginView view : mViews) {
			view.showProgress();
		}

		// Under OneExecutionStateStrategy this step drops the delivered command, so a later attach
		// does not repeat it.
		mViewCommands.afterApply(showProgressCommand);
	}

	@Override
	public void hideProgress() {
		// If showProgress and then hideProgress run while detached, both wait and replay in that
		// order on attach, so progress ends up hidden.
		HideProgressCommand hideProgressCommand = new HideProgressCommand();
		mViewCommands.beforeApply(hideProgressCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (LoginView view : mViews) {
			view.hideProgress();
		}

		mViewCommands.afterApply(hideProgressCommand);
	}

	@Override
	public void showAppUpdate(VersionRepository.AppVersion version) {
		// The version object is held by reference in the command until it is delivered.
		ShowAppUpdateCommand showAppUpdateCommand = new ShowAppUpdateCommand(version);
		mViewCommands.beforeApply(showAppUpdateCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (LoginView view : mViews) {
			view.showAppUpdate(version);
		}

		mViewCommands.afterApply(showAppUpdateCommand);
	}

	@Override
	public void showError(Throwable ex) {
		// An error raised with no view attached is shown to the next view that attaches, and only
		// once.
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(ex);
		mViewCommands.beforeApply(showErrorCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (LoginView view : mViews) {
			view.showError(ex);
		}

		mViewCommands.afterApply(showErrorCommand);
	}

	@Override
	public void attachAds(Ad[] ads) {
		// The array is stored without copying, so changes made to it before replay are what the
		// view receives.
		AttachAdsCommand attachAdsCommand = new AttachAdsCommand(ads);
		mViewCommands.beforeApply(attachAdsCommand);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (LoginView view : mViews) {
			view.attachAds(ads);
		}

		mViewCommands.afterApply(attachAdsCommand);
	}

	/**
	 * The name and strategy class passed to super are how the command queue identifies and handles
	 * this command.
	 */
	public class ShowProgressCommand extends ViewCommand<LoginView> {
		ShowProgressCommand() {
			super("showProgress", OneExecutionStateStrategy.class);
		}

		/**
		 * Runs when a queued command is replayed to a view that attached after the call.
		 */
		@Override
		public void apply(LoginView mvpView) {
			mvpView.showProgress();
		}
	}

	public class HideProgressCommand extends ViewCommand<LoginView> {
		HideProgressCommand() {
			super("hideProgress", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.hideProgress();
		}
	}

	public class ShowAppUpdateCommand extends ViewCommand<LoginView> {
		public final VersionRepository.AppVersion version;

		ShowAppUpdateCommand(VersionRepository.AppVersion version) {
			super("showAppUpdate", OneExecutionStateStrategy.class);
			this.version = version;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.showAppUpdate(version);
		}
	}

	public class ShowErrorCommand extends ViewCommand<LoginView> {
		public final Throwable ex;

		ShowErrorCommand(Throwable ex) {
			super("showError", OneExecutionStateStrategy.class);
			this.ex = ex;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.showError(ex);
		}
	}

	public class AttachAdsCommand extends ViewCommand<LoginView> {
		public final Ad[] ads;

		AttachAdsCommand(Ad[] ads) {
			super("attachAds", OneExecutionStateStrategy.class);
			this.ads = ads;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.attachAds(ads);
		}
	}
}
