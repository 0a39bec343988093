/*
 * Records each PuzzleView call a presenter makes as a command and forwards it at once to the
 * attached views, so that Moxy can replay queued calls to a view that attaches later. Each view
 * method builds the matching nested command with its arguments, passes it to mViewCommands before
 * and after calling the views directly, and restoreState hands the stored commands to a newly
 * attached view. Every one of the twelve commands uses OneExecutionStateStrategy, so each stays
 * queued only until a view has received it.
 */
package com.milevex.cases.mvp.puzzles;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.model.puzzles.Puzzle;

import java.util.List;
import java.util.Set;

/**
 * Uses the same command wrapping as the prizes view state. Calls on this PuzzleView are kept as
 * commands and forwarded to the attached views in this.mViews.
 */
public class PuzzlesViewState extends MvpViewState<PuzzleView>
		implements
		PuzzleView {

	/**
	 * Each command's apply(view) calls the view method and does nothing else.
	 */
	public class BindAdCommand extends ViewCommand<PuzzleView> {

		/**
		 * The command keeps the array reference it was given, not a copy.
		 */
		public final Ad[] ads;

		BindAdCommand(Ad[] ads) {
			// The tag is bindAd while apply calls attachAds. One-execution means the command is
			// dropped after a view receives it, so it is not replayed on a later attach.
			super("bindAd",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.ads = ads;
		}

		@Override
		public void apply(PuzzleView view) {
			view.attachAds(this.ads);
		}
	}

	public class ShowErrorCommand extends ViewCommand<PuzzleView> {

		/**
		 * Stored as given and forwarded unchanged, including null.
		 */
		public final Throwable error;

		ShowErrorCommand(Throwable error) {
			super("showError",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(PuzzleView view) {
			view.showError(this.error);
		}
	}

	public class AddDataCommand extends ViewCommand<PuzzleView> {

		/**
		 * Because the command is dropped once applied, these items are not appended again when a
		 * view reattaches.
		 */
		public final List<? extends Puzzle> items;

		AddDataCommand(List<? extends Puzzle> items) {
			super("addData",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(PuzzleView view) {
			view.addItems(this.items);
		}
	}

	public class ReplaceDataCommand extends ViewCommand<PuzzleView> {

		/**
		 * Holds the same list object passed to replaceItems; no copy is made.
		 */
		public final List<? extends Puzzle> items;

		ReplaceDataCommand(List<? extends Puzzle> items) {
			super("replaceData",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(PuzzleView view) {
			view.replaceItems(this.items);
		}
	}

	public class HideLoadingProgressCommand extends ViewCommand<PuzzleView> {

		HideLoadingProgressCommand() {
			// The tag is hideLoadingProgress, while apply calls hideLoading.
			super("hideLoadingProgress",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PuzzleView view) {
			view.hideLoading();
		}
	}

	public class HideEmptyMessageCommand extends ViewCommand<PuzzleView> {

		HideEmptyMessageCommand() {
			super("hideEmptyMessage",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PuzzleView view) {
			view.hideEmptyMessage();
		}
	}

	public class ShowEmptyMessageCommand extends ViewCommand<PuzzleView> {

		ShowEmptyMessageCommand() {
			// The tag is showEmptyMessage, while apply calls showEmpty.
			super("showEmptyMessage",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PuzzleView view) {
			view.showEmpty();
		}
	}

	public class HideLoadingErrorCommand extends ViewCommand<PuzzleView> {

		HideLoadingErrorCommand() {
			super("hideLoadingError",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PuzzleView view) {
			view.hideLoadingError();
		}
	}

	public class ShowLoadingErrorCommand extends ViewCommand<PuzzleView> {

		public final Throwable error;

		ShowLoadingErrorCommand(Throwable error) {
			super("showLoadingError",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(PuzzleView view) {
			view.showLoadingError(this.error);
		}
	}

	public class ShowLoadingProgressCommand extends ViewCommand<PuzzleView> {

		ShowLoadingProgressCommand() {
			super("showLoadingProgress",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PuzzleView view) {
			view.showLoading();
		}
	}

	public class HidePuzzleDialogCommand extends ViewCommand<PuzzleView> {

		HidePuzzleDialogCommand() {
			// The tag is hidePuzzleDialog, while apply calls dismissDialog; the tag and method
			// names differ.
			super("hidePuzzleDialog",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PuzzleView view) {
			view.dismissDialog();
		}
	}

	public class ShowPuzzleDialogCommand extends ViewCommand<PuzzleView> {

		/**
		 * The puzzle is held until a view receives the command, so a dialog requested with no view
		 * attached is shown once one attaches.
		 */
		public final Puzzle puzzle;

		ShowPuzzleDialogCommand(Puzzle puzzle) {
			super("showPuzzleDialog",
					com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.puzzle = puzzle;
		}

		@Override
		public void apply(PuzzleView view) {
			view.showPuzzleDialog(this.puzzle);
		}
	}

	@Override
	protected void restoreState(PuzzleView view, Set<ViewCommand<PuzzleView>> commandSet) {
		// The stored commands are passed on only when mViewCommands.isEmpty() returns false.
		if (!mViewCommands.isEmpty()) {
			// commandSet comes from MvpViewState and is passed through to reapply unchanged.
			mViewCommands.reapply(view, commandSet);
		}
	}

	/**
	 * View commands for PuzzleView
	 */

	@Override
	public void showPuzzleDialog(Puzzle puzzle) {
		// All view methods below share one order. Build the command and pass it to mViewCommands.beforeApply,
		// then call each attached view. Finish with mViewCommands.afterApply.
		ShowPuzzleDialogCommand command = new ShowPuzzleDialogCommand(puzzle);
		mViewCommands.beforeApply(command);
		// With no attached views, nothing is called and mViewCommands.afterApply is skipped.
		if (mViews != null && !mViews.isEmpty()) {
			// Each attached view gets the same puzzle object that the command holds.
			for (PuzzleView view : mViews) {
				view.showPuzzleDialog(puzzle);
			}
			// afterApply runs once, after every attached view has been called, and this is where
			// the one-execution strategy drops the command.
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void dismissDialog() {
		// The dismiss goes through HidePuzzleDialogCommand, so a dismiss issued while no view is
		// attached is still delivered on the next attach.
		HidePuzzleDialogCommand command = new HidePuzzleDialogCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.dismissDialog();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showLoading() {
		// Uses ShowLoadingProgressCommand; hideLoading below uses the matching
		// HideLoadingProgressCommand.
		ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.showLoading();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showLoadingError(Throwable error) {
		// The same Throwable goes to every attached view and into the command.
		ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.showLoadingError(error);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideLoading() {
		HideLoadingProgressCommand command = new HideLoadingProgressCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.hideLoading();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideLoadingError() {
		// hideLoadingError is wrapped in HideLoadingErrorCommand and hideEmptyMessage in
		// HideEmptyMessageCommand. Each command's apply() calls the same method it wraps.
		HideLoadingErrorCommand command = new HideLoadingErrorCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.hideLoadingError();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void hideEmptyMessage() {
		HideEmptyMessageCommand command = new HideEmptyMessageCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.hideEmptyMessage();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showEmpty() {
		// Wraps showEmpty in ShowEmptyMessageCommand.
		ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.showEmpty();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void addItems(List<? extends Puzzle> items) {
		// items is shared by reference between the command and each view call, so changes a view
		// makes to the list are visible to a queued replay.
		AddDataCommand command = new AddDataCommand(items);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.addItems(items);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void replaceItems(List<? extends Puzzle> items) {
		// Same flow as addItems, with ReplaceDataCommand carrying the list.
		ReplaceDataCommand command = new ReplaceDataCommand(items);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.replaceItems(items);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showError(Throwable error) {
		// ShowErrorCommand is separate from ShowLoadingErrorCommand, and each reaches its own view
		// method.
		ShowErrorCommand command = new ShowErrorCommand(error);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.showError(error);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void attachAds(Ad[] ads) {
		// The ad array is forwarded to each view and kept in BindAdCommand without a copy.
		BindAdCommand command = new BindAdCommand(ads);
		mViewCommands.beforeApply(command);
		if (mViews != null && !mViews.isEmpty()) {
			for (PuzzleView view : mViews) {
				view.attachAds(ads);
			}
			mViewCommands.afterApply(command);
		}
	}
}
