/*
 * Records each PrizesView call a presenter makes as a command object and forwards it at once to
 * the views currently attached, so that Moxy can replay queued calls to a view that attaches
 * later. Each view method builds the matching nested command with the call's arguments, passes it
 * through mViewCommands before and after calling the views directly, and restoreState hands the
 * stored commands to a newly attached view. The fifteen command classes map one to one onto the
 * fifteen view methods. Only the two sending-progress commands use AddToEndStrategy; the rest use
 * OneExecutionStateStrategy.
 */
package com.milevex.cases.mvp.prizes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.model.prizes.Prize;
import com.milevex.cases.api.model.prizes.SendPrizeResult;

import java.util.List;
import java.util.Set;

/**
 * Lets a presenter call this class as if it were a PrizesView. Each call is wrapped in a command
 * that keeps its arguments, then forwarded to every attached view in this.mViews.
 */
public class PrizesViewState extends MvpViewState<PrizesView>
		implements
		PrizesView {

	/**
	 * Every command below calls the view method in apply(view) and does nothing else.
	 */
	public class BindAdCommand extends ViewCommand<PrizesView> {

		/**
		 * The command keeps the array reference the presenter passed, with no copy, so changes
		 * made to that array before a replay show up when the command is applied.
		 */
		public final Ad[] ads;

		BindAdCommand(Ad[] ads) {
			// The first argument is the command's tag, here bindAd rather than attachAds. With
			// OneExecutionStateStrategy the command waits in the queue until a view has received
			// it and is then dropped, so a later attach does not replay it.
			super("bindAd",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.ads = ads;
		}

		@Override
		public void apply(PrizesView view) {
			view.attachAds(this.ads);
		}
	}

	public class ShowErrorCommand extends ViewCommand<PrizesView> {

		/**
		 * Stored as given; nothing here checks for null, so a null error is forwarded and replayed
		 * unchanged.
		 */
		public final Throwable error;

		ShowErrorCommand(Throwable error) {
			super("showError",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(PrizesView view) {
			view.showError(this.error);
		}
	}

	public class AddDataCommand extends ViewCommand<PrizesView> {

		/**
		 * Because this command is dropped once applied, a view that reattaches is not handed these
		 * items a second time.
		 */
		public final List<? extends Prize> items;

		AddDataCommand(List<? extends Prize> items) {
			super("addData",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(PrizesView view) {
			view.addItems(this.items);
		}
	}

	public class ReplaceDataCommand extends ViewCommand<PrizesView> {

		/**
		 * Holds the same list object passed to replaceItems; the command does not copy it.
		 */
		public final List<? extends Prize> items;

		ReplaceDataCommand(List<? extends Prize> items) {
			super("replaceData",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(PrizesView view) {
			view.replaceItems(this.items);
		}
	}

	public class HideLoadingProgressCommand extends ViewCommand<PrizesView> {

		HideLoadingProgressCommand() {
			// The tag is hideLoadingProgress, while apply calls hideLoading; the tag does not have
			// to match the method name.
			super("hideLoadingProgress",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PrizesView view) {
			view.hideLoading();
		}
	}

	public class HideEmptyMessageCommand extends ViewCommand<PrizesView> {

		HideEmptyMessageCommand() {
			super("hideEmptyMessage",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PrizesView view) {
			view.hideEmptyMessage();
		}
	}

	public class ShowEmptyMessageCommand extends ViewCommand<PrizesView> {

		ShowEmptyMessageCommand() {
			// The tag is showEmptyMessage, while apply calls showEmpty.
			super("showEmptyMessage",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PrizesView view) {
			view.showEmpty();
		}
	}

	public class HideLoadingErrorCommand extends ViewCommand<PrizesView> {

		HideLoadingErrorCommand() {
			super("hideLoadingError",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PrizesView view) {
			view.hideLoadingError();
		}
	}

	public class ShowLoadingErrorCommand extends ViewCommand<PrizesView> {

		public final Throwable error;

		ShowLoadingErrorCommand(Throwable error) {
			super("showLoadingError",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(PrizesView view) {
			view.showLoadingError(this.error);
		}
	}

	public class ShowLoadingProgressCommand extends ViewCommand<PrizesView> {

		ShowLoadingProgressCommand() {
			super("showLoadingProgress",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PrizesView view) {
			view.showLoading();
		}
	}

	public class ShowSetTradeUrlDialogCommand extends ViewCommand<PrizesView> {

		/**
		 * The prize is held until a view receives the command, so a dialog requested while no view
		 * is attached is still shown once one attaches.
		 */
		public final Prize item;

		ShowSetTradeUrlDialogCommand(Prize item) {
			super("showSetTradeUrlDialog",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.item = item;
		}

		@Override
		public void apply(PrizesView view) {
			view.showSetTradeUrlDialog(this.item);
		}
	}

	public class ShowSendResultCommand extends ViewCommand<PrizesView> {

		/**
		 * The send result is held unchanged and passed to showSendResult when the command is
		 * applied.
		 */
		public final SendPrizeResult result;

		ShowSendResultCommand(SendPrizeResult result) {
			super("showSendResult",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.result = result;
		}

		@Override
		public void apply(PrizesView view) {
			view.showSendResult(this.result);
		}
	}

	public class HideSendingProgressCommand extends ViewCommand<PrizesView> {

		HideSendingProgressCommand() {
			// This command and ShowSendingProgressCommand pass com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy as the second
			// constructor argument; every other command here passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy. Keep the two
			// sending-progress commands in step.
			super("hideSendingProgress",
					com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
		}

		@Override
		public void apply(PrizesView view) {
			view.hideSendingProgress();
		}
	}

	public class ShowSendingProgressCommand extends ViewCommand<PrizesView> {

		ShowSendingProgressCommand() {
			// With AddToEndStrategy, afterApply does not remove the command, so it stays queued
			// and is handed again, in queue order, to views that attach later.
			super("showSendingProgress",
					com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
		}

		@Override
		public void apply(PrizesView view) {
			view.showSendingProgress();
		}
	}

	public class ShowSendDialogCommand extends ViewCommand<PrizesView> {

		public final Prize item;

		ShowSendDialogCommand(Prize item) {
			super("showSendDialog",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.item = item;
		}

		@Override
		public void apply(PrizesView view) {
			view.showSendDialog(this.item);
		}
	}

	@Override
	protected void restoreState(PrizesView view, Set<ViewCommand<PrizesView>> commandSet) {
		// The stored commands are handed over only when mViewCommands.isEmpty() returns false; otherwise this
		// call does nothing.
		if (!mViewCommands.isEmpty()) {
			// commandSet comes from MvpViewState and is passed through to reapply unchanged.
			mViewCommands.reapply(view, commandSet);
		}
	}

	/**
	 * View commands for PrizesView
	 */

	@Override
	public void showSendDialog(Prize item) {
		// Every view method below follows the same order. It builds the command, passes it to
		// mViewCommands.beforeApply, and then, only if a view is attached, calls
		// that view. It finishes by passing it to mViewCommands.afterApply.
		ShowSendDialogCommand command = new ShowSendDialogCommand(item);
		mViewCommands.beforeApply(command);
		// If this.mViews is null or empty, no view is called and mViewCommands.afterApply is skipped. The command has
		// then been through mViewCommands.beforeApply only.
		if (mViews != null && !mViews.isEmpty()) {
			// Each attached view gets the same item object that the command keeps, so the direct
			// call and any replay see identical arguments.
			for (PrizesView view : mViews) {
				view.showSendDialog(item);
			}
			// afterApply runs once, after the loop, rather than once per view, and this is where
			// the strategy decides whether the command stays queued.
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showSendingProgress() {
		ShowSendingProgressCommand command = new ShowSendingProgressCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.showSendingProgress();
			}
			// For this AddToEndStrategy command, afterApply leaves it in the queue, unlike the
			// one-execution commands in the other methods.
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideSendingProgress() {
		// Sending progress uses showSendingProgress and hideSendingProgress, which are separate from the
		// list-loading showLoading and hideLoading.
		HideSendingProgressCommand command = new HideSendingProgressCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.hideSendingProgress();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showSendResult(SendPrizeResult result) {
		// A result sent while no view is attached waits in the queue and is shown on the next
		// attach.
		ShowSendResultCommand command = new ShowSendResultCommand(result);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.showSendResult(result);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showSetTradeUrlDialog(Prize item) {
		ShowSetTradeUrlDialogCommand command = new ShowSetTradeUrlDialogCommand(item);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.showSetTradeUrlDialog(item);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showLoading() {
		// Uses ShowLoadingProgressCommand, whose tag is showLoadingProgress; hideLoading uses the
		// matching HideLoadingProgressCommand.
		ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.showLoading();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showLoadingError(Throwable error) {
		// The same Throwable goes to every attached view and into the command; nothing checks it
		// for null.
		ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.showLoadingError(error);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideEmptyMessage() {
		// HideEmptyMessageCommand replays hideEmptyMessage, so this pairing must stay matched for a
		// replay to repeat the direct call.
		HideEmptyMessageCommand command = new HideEmptyMessageCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.hideEmptyMessage();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideLoadingError() {
		// HideLoadingErrorCommand replays hideLoadingError, whatever its tag says.
		HideLoadingErrorCommand command = new HideLoadingErrorCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.hideLoadingError();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showEmpty() {
		// Wraps showEmpty in ShowEmptyMessageCommand, whose apply calls showEmpty again on replay.
		ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.showEmpty();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideLoading() {
		HideLoadingProgressCommand command = new HideLoadingProgressCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.hideLoading();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void addItems(List<? extends Prize> items) {
		// items is shared by reference between the command and every view call, so if a view
		// changes the list, a queued replay sees the changed contents.
		AddDataCommand command = new AddDataCommand(items);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.addItems(items);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void replaceItems(List<? extends Prize> items) {
		// Same flow as addItems, with ReplaceDataCommand, so a pending replace is applied to the
		// next attaching view.
		ReplaceDataCommand command = new ReplaceDataCommand(items);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.replaceItems(items);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showError(Throwable error) {
		// Builds ShowErrorCommand, distinct from ShowLoadingErrorCommand, and each reaches its own
		// view method.
		ShowErrorCommand command = new ShowErrorCommand(error);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.showError(error);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void attachAds(Ad[] ads) {
		// Creates BindAdCommand, tagged bindAd, and the array is forwarded to each view without a
		// copy.
		BindAdCommand command = new BindAdCommand(ads);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PrizesView view : mViews) {
				view.attachAds(ads);
			}
			mViewCommands.afterApply(command);
		}
	}
}
