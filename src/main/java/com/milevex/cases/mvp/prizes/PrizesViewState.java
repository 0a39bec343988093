package com.milevex.cases.mvp.prizes;

import com.mvp.presenter.a_2;
import com.mvp.presenter.b_2;
import com.mvp.presenter.c;
import com.dravalin.share.api.ads.Ad;
import com.milevex.cases.api.model.prizes.Prize;
import com.milevex.cases.api.model.prizes.SendPrizeResult;

import java.util.List;
import java.util.Set;

/**
 * Lets a presenter call this class as if it were a PrizesView. Each call is wrapped in a command
 * that keeps its arguments, then forwarded to every attached view in this.a.
 */
public class PrizesViewState extends a_2<PrizesView>
		implements
		PrizesView {

	/**
	 * Every command below calls the view method in a(view) first and only afterwards adds itself
	 * to d(view). That is the reverse of the order used by the direct methods further down.
	 */
	public class BindAdCommand extends b_2<PrizesView> {

		public final Ad[] ads;

		BindAdCommand(Ad[] ads) {
			super("bindAd",
					com.b.a.b.a.c.class);
			this.ads = ads;
		}

		@Override
		public void a(PrizesView view) {
			view.attachAds(this.ads);
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowErrorCommand extends b_2<PrizesView> {

		public final Throwable error;

		ShowErrorCommand(Throwable error) {
			super("showError",
					com.b.a.b.a.c.class);
			this.error = error;
		}

		@Override
		public void a(PrizesView view) {
			view.showError(this.error);
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class AddDataCommand extends b_2<PrizesView> {

		public final List<? extends Prize> items;

		AddDataCommand(List<? extends Prize> items) {
			super("addData",
					com.b.a.b.a.c.class);
			this.items = items;
		}

		@Override
		public void a(PrizesView view) {
			view.addItems(this.items);
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class HideLoadingProgressCommand extends b_2<PrizesView> {

		HideLoadingProgressCommand() {
			super("hideLoadingProgress",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PrizesView view) {
			view.hideLoading();
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class HideEmptyMessageCommand extends b_2<PrizesView> {

		HideEmptyMessageCommand() {
			super("hideEmptyMessage",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PrizesView view) {
			view.hideError();
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowEmptyMessageCommand extends b_2<PrizesView> {

		ShowEmptyMessageCommand() {
			super("showEmptyMessage",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PrizesView view) {
			view.showEmpty();
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class HideLoadingErrorCommand extends b_2<PrizesView> {

		HideLoadingErrorCommand() {
			super("hideLoadingError",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PrizesView view) {
			view.hideEmpty();
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowLoadingErrorCommand extends b_2<PrizesView> {

		public final Throwable error;

		ShowLoadingErrorCommand(Throwable error) {
			super("showLoadingError",
					com.b.a.b.a.c.class);
			this.error = error;
		}

		@Override
		public void a(PrizesView view) {
			view.showError2(this.error);
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowLoadingProgressCommand extends b_2<PrizesView> {

		ShowLoadingProgressCommand() {
			super("showLoadingProgress",
					com.b.a.b.a.c.class);
		}

		@Override
		public void a(PrizesView view) {
			view.showLoading();
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowSetTradeUrlDialogCommand extends b_2<PrizesView> {

		public final Prize item;

		ShowSetTradeUrlDialogCommand(Prize item) {
			super("showSetTradeUrlDialog",
					com.b.a.b.a.c.class);
			this.item = item;
		}

		@Override
		public void a(PrizesView view) {
			view.showSetTradeUrlDialog(this.item);
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowSendResultCommand extends b_2<PrizesView> {

		public final SendPrizeResult result;

		ShowSendResultCommand(SendPrizeResult result) {
			super("showSendResult",
					com.b.a.b.a.c.class);
			this.result = result;
		}

		@Override
		public void a(PrizesView view) {
			view.showSendResult(this.result);
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class HideSendingProgressCommand extends b_2<PrizesView> {

		HideSendingProgressCommand() {
			// This command and ShowSendingProgressCommand pass com.b.a.b.a.b_2 as the second
			// constructor argument; every other command here passes com.b.a.b.a.c. Keep the two
			// sending-progress commands in step.
			super("hideSendingProgress",
					com.b.a.b.a.b_2.class);
		}

		@Override
		public void a(PrizesView view) {
			view.hideLoading2();
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowSendingProgressCommand extends b_2<PrizesView> {

		ShowSendingProgressCommand() {
			super("showSendingProgress",
					com.b.a.b.a.b_2.class);
		}

		@Override
		public void a(PrizesView view) {
			view.showLoading2();
			PrizesViewState.this.d(view).add(this);
		}
	}

	public class ShowSendDialogCommand extends b_2<PrizesView> {

		public final Prize item;

		ShowSendDialogCommand(Prize item) {
			super("showSendDialog",
					com.b.a.b.a.c.class);
			this.item = item;
		}

		@Override
		public void a(PrizesView view) {
			view.showSendDialog(this.item);
			PrizesViewState.this.d(view).add(this);
		}
	}

	private c<PrizesView> commands = new c<>();

	@Override
	public void a(PrizesView view, Set<b_2<PrizesView>> commandSet) {
		// The stored commands are handed over only when commands.a() returns false; otherwise this
		// call does nothing.
		if (!this.commands.a()) {
			this.commands.a(view, commandSet);
		}
	}

	/**
	 * View commands for PrizesView
	 */

	@Override
	public void showSendDialog(Prize item) {
		// Every view method below follows the same order. It builds the command, passes it to
		// commands.a, and then, only if a view is attached, records it in d(view) before calling
		// that view. It finishes by passing it to commands.b.
		ShowSendDialogCommand command = new ShowSendDialogCommand(item);
		this.commands.a(command);
		// If this.a is null or empty, no view is called and commands.b is skipped. The command has
		// then been through commands.a only.
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				// Because the command is recorded before the call, d(view) already holds it if the
				// view method throws. The exception then ends the loop and commands.b is not
				// reached.
				d(view).add(command);
				view.showSendDialog(item);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showLoading2() {
		ShowSendingProgressCommand command = new ShowSendingProgressCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.showLoading2();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void hideLoading2() {
		// Sending progress uses showLoading2 and hideLoading2, which are separate from the
		// list-loading showLoading and hideLoading.
		HideSendingProgressCommand command = new HideSendingProgressCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.hideLoading2();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showSendResult(SendPrizeResult result) {
		ShowSendResultCommand command = new ShowSendResultCommand(result);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.showSendResult(result);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showSetTradeUrlDialog(Prize item) {
		ShowSetTradeUrlDialogCommand command = new ShowSetTradeUrlDialogCommand(item);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.showSetTradeUrlDialog(item);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showLoading() {
		ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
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
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.showError2(error);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void hideError() {
		// HideEmptyMessageCommand replays hideError, so this pairing must stay matched for a
		// replay to repeat the direct call.
		HideEmptyMessageCommand command = new HideEmptyMessageCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.hideError();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void hideEmpty() {
		// HideLoadingErrorCommand replays hideEmpty, whatever its tag says.
		HideLoadingErrorCommand command = new HideLoadingErrorCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.hideEmpty();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void showEmpty() {
		ShowEmptyMessageCommand command = new ShowEmptyMessageCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.showEmpty();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void hideLoading() {
		HideLoadingProgressCommand command = new HideLoadingProgressCommand();
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.hideLoading();
			}
			this.commands.b(command);
		}
	}

	@Override
	public void addItems(List<? extends Prize> items) {
		// AddDataCommand keeps the caller's list reference as given. A replay therefore sees any
		// later change made to that list.
		AddDataCommand command = new AddDataCommand(items);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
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
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.showError(error);
			}
			this.commands.b(command);
		}
	}

	@Override
	public void attachAds(Ad[] ads) {
		// The ads array is kept by reference, so later changes to its elements show up when the
		// command is replayed.
		BindAdCommand command = new BindAdCommand(ads);
		this.commands.a(command);
		if (this.a != null && !this.a.isEmpty()) {
			for (PrizesView view : this.a) {
				d(view).add(command);
				view.attachAds(ads);
			}
			this.commands.b(command);
		}
	}
}
