package com.milevex.cases.mvp.helper;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Set;

/**
 * Records view commands and forwards them to the attached views.
 */
public class HelperViewState 
	extends com.arellomobile.mvp.viewstate.MvpViewState<HelperView> implements HelperView {

	/**
	 * As in the feeds view state, the view is called first and the command is recorded for it
	 * afterwards.
	 */
	public class HelperBindAdCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<HelperView> {

		/**
		 * The array is kept by reference, so a replay passes the same array.
		 */
		public final Ad[] ads;

		HelperBindAdCommand(Ad[] ads) {
			super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.ads = ads;
		}

		@Override
		public void apply(HelperView mvpView) {
			mvpView.attachAds(ads);
		}
	}

	public class HelperShowErrorCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<HelperView> {

		public final Throwable error;

		HelperShowErrorCommand(Throwable error) {
			super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(HelperView mvpView) {
			mvpView.showError(error);
		}
	}

	/**
	 * Replays the queued commands to the given view.
	 */
	@Override
	protected void restoreState(HelperView view, Set<ViewCommand<HelperView>> currentState) {
		// Replays only when mViewCommands.isEmpty() returns false.
		if (!mViewCommands.isEmpty())
			mViewCommands.reapply(view, currentState);
	}				

	@Override
	public void showError(Throwable error) {			
		HelperShowErrorCommand command = new HelperShowErrorCommand(error);
		// The command is queued before dispatch, whether or not any view is attached.
		mViewCommands.beforeApply(command);
		// If mViews is null or empty, no view is called and mViewCommands.afterApply is never reached.
		if (mViews != null && !mViews.isEmpty()) {
			for (HelperView view: mViews) {
				view.showError(error);
			}
			
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void attachAds(Ad[] ads) {			
		HelperBindAdCommand command = new HelperBindAdCommand(ads);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (HelperView view: mViews) {
				view.attachAds(ads);
			}
			
			mViewCommands.afterApply(command);
		}
	}
}
