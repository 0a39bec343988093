/*
 * Stands between the feeds presenter and its views. Each FeedsView method wraps its call and
 * arguments in a ViewCommand and passes it to mViewCommands.beforeApply. It then calls the same
 * method on every view in mViews and, only if a view was present, passes the command to
 * afterApply. restoreState later replays what the queue still holds to a view that attaches. The
 * command classes carry no logic beyond storing their arguments and forwarding them in apply.
 */
package com.milevex.cases.mvp.feeds;

import com.dravalin.share.api.ads.Ad;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;
import java.util.Set;

/**
 * Records view commands and forwards them to the attached views.
 */
public class FeedsViewState 
	extends com.arellomobile.mvp.viewstate.MvpViewState<FeedsView> implements FeedsView {

	/**
	 * Every command passes the same com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy class to its superclass. The string is the
	 * FeedsView method it calls.
	 */
	public class FeedsShowLoadingProgressCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		/**
		 * Package-private, so only code in this package can build the command; each view method
		 * below makes a fresh one per call.
		 */
		FeedsShowLoadingProgressCommand() {
			super("showLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(FeedsView mvpView) {
			// Replay goes through here, so a view restored later receives the same showLoading
			// call that a live view got directly.
			mvpView.showLoading();
		}
	}

	public class FeedsHideLoadingProgressCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		FeedsHideLoadingProgressCommand() {
			super("hideLoadingProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class FeedsHideLoadingErrorCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		FeedsHideLoadingErrorCommand() {
			super("hideLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.hideLoadingError();
		}
	}

	public class FeedsShowLoadingErrorCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		/**
		 * Kept on the command so a replay delivers the same Throwable; a null error is stored and
		 * forwarded as it is.
		 */
		public final Throwable error;

		FeedsShowLoadingErrorCommand(Throwable error) {
			super("showLoadingError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.showLoadingError(error);
		}
	}

	public class FeedsShowEmptyMessageCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		FeedsShowEmptyMessageCommand() {
			super("showEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.showEmpty();
		}
	}

	public class FeedsHideEmptyMessageCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		FeedsHideEmptyMessageCommand() {
			super("hideEmptyMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.hideEmptyMessage();
		}
	}

	public class FeedsAddDataCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		/**
		 * Held by reference, not copied: a replay hands the view the same list object, so later
		 * changes to that list show up in what is replayed.
		 */
		public final List<? extends Feed> items;

		FeedsAddDataCommand(List<? extends Feed> items) {
			super("addData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.addItems(items);
		}
	}

	public class FeedsReplaceDataCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		public final List<? extends Feed> items;

		FeedsReplaceDataCommand(List<? extends Feed> items) {
			super("replaceData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.replaceItems(items);
		}
	}

	public class FeedsShowErrorCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		public final Throwable error;

		FeedsShowErrorCommand(Throwable error) {
			super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.showError(error);
		}
	}

	public class FeedsBindAdCommand 
		extends com.arellomobile.mvp.viewstate.ViewCommand<FeedsView> {

		/**
		 * The array is held by reference like the lists above, so a replay passes the very same
		 * array object.
		 */
		public final Ad[] ads;

		FeedsBindAdCommand(Ad[] ads) {
			super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.ads = ads;
		}

		@Override
		public void apply(FeedsView mvpView) {
			mvpView.attachAds(ads);
		}
	}

	/**
	 * Replays the queued commands to the given view.
	 */
	@Override
	protected void restoreState(FeedsView view, Set<ViewCommand<FeedsView>> currentState) {
		// Replay runs only when mViewCommands.isEmpty() returns false.
		if (!mViewCommands.isEmpty())
			mViewCommands.reapply(view, currentState);
	}				

	/**
	 * beforeApply runs even when no view is attached, so the command still reaches the queue and
	 * restoreState can deliver it when a view attaches later.
	 */
	@Override
	public void showLoading() {			
		FeedsShowLoadingProgressCommand command = new FeedsShowLoadingProgressCommand();
		mViewCommands.beforeApply(command);
		// If mViews is null or empty, no view is called and the second queue call is skipped.
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.showLoading();
			}
			
			// Placed after the loop so the queue is told the command ran only once every attached
			// view has received it.
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Follows showLoading step for step, using the hide-progress command.
	 */
	@Override
	public void hideLoading() {			
		FeedsHideLoadingProgressCommand command = new FeedsHideLoadingProgressCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.hideLoading();
			}
			
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideLoadingError() {			
		FeedsHideLoadingErrorCommand command = new FeedsHideLoadingErrorCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.hideLoadingError();
			}
			
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * The error goes unchanged both into the command and to each view, so a live view and a later
	 * replay see the same object.
	 */
	@Override
	public void showLoadingError(Throwable error) {			
		FeedsShowLoadingErrorCommand command = new FeedsShowLoadingErrorCommand(error);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.showLoadingError(error);
			}
			
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Same flow as showLoading, with no arguments to store.
	 */
	@Override
	public void showEmpty() {			
		FeedsShowEmptyMessageCommand command = new FeedsShowEmptyMessageCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.showEmpty();
			}
			
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideEmptyMessage() {			
		FeedsHideEmptyMessageCommand command = new FeedsHideEmptyMessageCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.hideEmptyMessage();
			}
			
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void addItems(List<? extends Feed> items) {			
		FeedsAddDataCommand command = new FeedsAddDataCommand(items);
		mViewCommands.beforeApply(command);
		// Same queue, dispatch and record order as showLoading. Every attached view gets
		// the same list instance.
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.addItems(items);
			}
			
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Same flow as addItems, but views are told replaceItems, and the command again holds the
	 * caller's list by reference.
	 */
	@Override
	public void replaceItems(List<? extends Feed> items) {
		FeedsReplaceDataCommand command = new FeedsReplaceDataCommand(items);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.replaceItems(items);
			}
			
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Separate from showLoadingError: it builds FeedsShowErrorCommand and calls showError, not
	 * showLoadingError, on each view.
	 */
	@Override
	public void showError(Throwable error) {			
		FeedsShowErrorCommand command = new FeedsShowErrorCommand(error);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.showError(error);
			}
			
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Last of the pattern: the ads array goes unchanged into the command and to each attached
	 * view.
	 */
	@Override
	public void attachAds(Ad[] ads) {			
		FeedsBindAdCommand command = new FeedsBindAdCommand(ads);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (FeedsView view: mViews) {
				view.attachAds(ads);
			}
			
			mViewCommands.afterApply(command);
		}
	}
}
