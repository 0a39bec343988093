package com.milevex.cases.mvp.puzzles;

import com.mvp.presenter.a_2;
import com.mvp.presenter.b_2;
import com.mvp.presenter.c;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.model.puzzles.Puzzle;

import java.util.List;
import java.util.Set;

/**
 * Uses the same command wrapping as the prizes view state. Calls on this PuzzleView are kept as
 * commands and forwarded to the attached views in this.a.
 */
public class PuzzlesViewState extends a_2<PuzzleView>
		implements
		PuzzleView {

	/**
	 * Each command's a(view) calls the view method first and then adds itself to d(view).
	 */
	public class BindAdCommand extends b_2<PuzzleView> {

		public final Ad[] ads;

		BindAdCommand(Ad[] ads) {
			super("bindAd",
					com.b.a.b.a.c.class);
			this.ads = ads;
		}

		@Override
		public void a(PuzzleView view) {
			view.attachAds(this.ads);
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class ShowErrorCommand extends b_2<PuzzleView> {

		public final Throwable error;

		ShowErrorCommand(Throwable error) {
			super("showError",
					com.b.a.b.a.c.class);
			this.error = error;
		}

		@Override
		public void a(PuzzleView view) {
			view.showError(this.error);
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class AddDataCommand extends b_2<PuzzleView> {

		public final List<? extends Puzzle> items;

		AddDataCommand(List<? extends Puzzle> items) {
			super("addData",
					com.b.a.b.a.c.class);
			this.items = items;
		}

		@Override
		public void a(PuzzleView view) {
			view.addItems(this.items);
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class HideLoadingProgressCommand extends b_2<PuzzleView> {

		HideLoadingProgressCommand() {
			super("hideLoadingProgress",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PuzzleView view) {
			view.hideLoading();
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class HideEmptyMessageCommand extends b_2<PuzzleView> {

		HideEmptyMessageCommand() {
			super("hideEmptyMessage",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PuzzleView view) {
			view.hideError();
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class ShowEmptyMessageCommand extends b_2<PuzzleView> {

		ShowEmptyMessageCommand() {
			super("showEmptyMessage",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PuzzleView view) {
			view.showEmpty();
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class HideLoadingErrorCommand extends b_2<PuzzleView> {

		HideLoadingErrorCommand() {
			super("hideLoadingError",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PuzzleView view) {
			view.hideEmpty();
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class ShowLoadingErrorCommand extends b_2<PuzzleView> {

		public final Throwable error;

		ShowLoadingErrorCommand(Throwable error) {
			super("showLoadingError",
					com.b.a.b.a.c.class);
			this.error = error;
		}

		@Override
		public void a(PuzzleView view) {
			view.showError2(this.error);
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class ShowLoadingProgressCommand extends b_2<PuzzleView> {

		ShowLoadingProgressCommand() {
			super("showLoadingProgress",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PuzzleView view) {
			view.showLoading();
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class HidePuzzleDialogCommand extends b_2<PuzzleView> {

		HidePuzzleDialogCommand() {
			super("hidePuzzleDialog",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PuzzleView view) {
			// The command tagged hidePuzzleDialog replays dismissDialog.
			view.dismissDialog();
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	public class ShowPuzzleDialogCommand extends b_2<PuzzleView> {

		public final Puzzle puzzle;

		ShowPuzzleDialogCommand(Puzzle puzzle) {
			super("showPuzzleDialog",
					com.b.a.b.a.c.class);
			this.puzzle = puzzle;
		}

		@Override
		public void a(PuzzleView view) {
			view.showPuzzleDialog(this.puzzle);
			PuzzlesViewState.this.d(view).add(this);
		}
	}

	private c<PuzzleView> commands = new c<>();

	@Override
	public void a(PuzzleView view, Set<b_2<PuzzleView>> commandSet) {
		// The stored commands are passed on only when commands.a() returns false.
		if (!this.commands.a()) {
			this.commands.a(view, commandSet);
		}
	}

	/**
	 * View commands for PuzzleView
	 */

	@Override
	public void showPuzzleDialog(Puzzle puzzle) {
		// All view methods below share one order. Build the command and pass it to commands.a,
		// then record it in d(view) and call each attached view. Finish with commands.b.
		ShowPuzzleDialogCommand command = new ShowPuzzleDialogCommand(puzzle);
		this.commands.a(command);
		// With no attached views, nothing is called and commands.b is skipped.
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				// Recording comes before the call, so if the view throws, d(view) already holds
				// the command and commands.b is never reached.
				d(view).add(command);
				view.showPuzzleDialog(puzzle);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void dismissDialog() {
		HidePuzzleDialogCommand command = new HidePuzzleDialogCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.dismissDialog();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showLoading() {
		ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.showLoading();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showError2(Throwable error) {
		ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.showError2(error);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void hideLoading() {
		HideLoadingProgressCommand command = new HideLoadingProgressCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.hideLoading();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void hideEmpty() {
		// hideEmpty is wrapped in HideLoadingErrorCommand and hideError in
		// HideEmptyMessageCommand. Each command's a() calls the same method it wraps.
		HideLoadingErrorCommand command = new HideLoadingErrorCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.hideEmpty();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void hideError() {
		HideEmptyMessageCommand command = new HideEmptyMessageCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.hideError();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showEmpty() {
		ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.showEmpty();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void addItems(List<? extends Puzzle> items) {
		// The items list is stored by reference, so a replay sees any later change made to it.
		AddDataCommand command = new AddDataCommand(items);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.addItems(items);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showError(Throwable error) {
		ShowErrorCommand command = new ShowErrorCommand(error);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.showError(error);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void attachAds(Ad[] ads) {
		BindAdCommand command = new BindAdCommand(ads);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PuzzleView view : this.a) {
				d(view).add(command);
				view.attachAds(ads);
			}
			this.commands.b(command);
		}
	}
}
