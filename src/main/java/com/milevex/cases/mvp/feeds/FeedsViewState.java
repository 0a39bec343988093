package com.milevex.cases.mvp.feeds;

import com.dravalin.share.api.ads.Ad;

import java.util.List;
import java.util.Set;

/**
 * Records view commands and forwards them to the attached views.
 */
public class FeedsViewState 
	extends com.b.a.b.a_2<FeedsView> implements FeedsView {

	/**
	 * Every command passes the same com.b.a.b.a.c class to its superclass. The string is the
	 * FeedsView method it calls.
	 */
	public class FeedsShowLoadingProgressCommand 
		extends com.b.a.b.b_2<FeedsView> {

		FeedsShowLoadingProgressCommand() {
			super("showLoadingProgress", com.b.a.b.a.c.class);
		}

		@Override
		public void a(FeedsView mvpView) {
			// The view is called before the command is recorded for it, so a view that throws
			// leaves no record.
			mvpView.showLoadingProgress();
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsHideLoadingProgressCommand 
		extends com.b.a.b.b_2<FeedsView> {

		FeedsHideLoadingProgressCommand() {
			super("hideLoadingProgress", com.b.a.b.a.c.class);
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.hideLoadingProgress();
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsHideLoadingErrorCommand 
		extends com.b.a.b.b_2<FeedsView> {

		FeedsHideLoadingErrorCommand() {
			super("hideLoadingError", com.b.a.b.a.c.class);
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.hideLoadingError();
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsShowLoadingErrorCommand 
		extends com.b.a.b.b_2<FeedsView> {

		public final Throwable error;

		FeedsShowLoadingErrorCommand(Throwable error) {
			super("showLoadingError", com.b.a.b.a.c.class);
			this.error = error;
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.showLoadingError(error);
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsShowEmptyMessageCommand 
		extends com.b.a.b.b_2<FeedsView> {

		FeedsShowEmptyMessageCommand() {
			super("showEmptyMessage", com.b.a.b.a.c.class);
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.showEmptyMessage();
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsHideEmptyMessageCommand 
		extends com.b.a.b.b_2<FeedsView> {

		FeedsHideEmptyMessageCommand() {
			super("hideEmptyMessage", com.b.a.b.a.c.class);
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.hideEmptyMessage();
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsAddDataCommand 
		extends com.b.a.b.b_2<FeedsView> {

		/**
		 * The list is kept by reference, so a later replay sees any changes made to it after the
		 * call.
		 */
		public final List<? extends Feed> items;

		FeedsAddDataCommand(List<? extends Feed> items) {
			super("addData", com.b.a.b.a.c.class);
			this.items = items;
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.addData(items);
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsShowErrorCommand 
		extends com.b.a.b.b_2<FeedsView> {

		public final Throwable error;

		FeedsShowErrorCommand(Throwable error) {
			super("showError", com.b.a.b.a.c.class);
			this.error = error;
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.showError(error);
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	public class FeedsBindAdCommand 
		extends com.b.a.b.b_2<FeedsView> {

		/**
		 * The array is kept by reference, so a replay passes the same array, with its current
		 * contents.
		 */
		public final Ad[] ads;

		FeedsBindAdCommand(Ad[] ads) {
			super("bindAd", com.b.a.b.a.c.class);
			this.ads = ads;
		}

		@Override
		public void a(FeedsView mvpView) {
			mvpView.bindAd(ads);
			FeedsViewState.this.d(mvpView).add(this);
		}
	}

	/**
	 * Every command goes to this queue first, whether or not any view is attached.
	 */
	private com.b.a.b.c<FeedsView> commandQueue
			= new com.b.a.b.c<>();	

	/**
	 * Replays the queued commands to the given view.
	 */
	@Override
	public void a(FeedsView view, Set<com.b.a.b.b_2<FeedsView>> currentState) {
		// Replay runs only when commandQueue.a() returns false.
		if (!commandQueue.a())
			commandQueue.a(view, currentState);
	}				

	@Override
	public void showLoadingProgress() {			
		FeedsShowLoadingProgressCommand command = new FeedsShowLoadingProgressCommand();
		// The command is queued before any view sees it. With no view attached, this is its only
		// record.
		commandQueue.a(command);
		// If a is null or empty, no view is called and the second queue call is skipped.
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				// The command is recorded in the view's set before the view is called. The command
				// classes record after the call instead.
				d(view).add(command);
				view.showLoadingProgress();
			}
			
			// Runs once, after every attached view has received the command.
			commandQueue.b(command);
		}
	}

	@Override
	public void hideLoadingProgress() {			
		FeedsHideLoadingProgressCommand command = new FeedsHideLoadingProgressCommand();
		commandQueue.a(command);
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.hideLoadingProgress();
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void hideLoadingError() {			
		FeedsHideLoadingErrorCommand command = new FeedsHideLoadingErrorCommand();
		commandQueue.a(command);
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.hideLoadingError();
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void showLoadingError(Throwable error) {			
		FeedsShowLoadingErrorCommand command = new FeedsShowLoadingErrorCommand(error);
		commandQueue.a(command);
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.showLoadingError(error);
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void showEmptyMessage() {			
		FeedsShowEmptyMessageCommand command = new FeedsShowEmptyMessageCommand();
		commandQueue.a(command);
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.showEmptyMessage();
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void hideEmptyMessage() {			
		FeedsHideEmptyMessageCommand command = new FeedsHideEmptyMessageCommand();
		commandQueue.a(command);
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.hideEmptyMessage();
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void addData(List<? extends Feed> items) {			
		FeedsAddDataCommand command = new FeedsAddDataCommand(items);
		commandQueue.a(command);
		// Same queue, dispatch and record order as showLoadingProgress. Every attached view gets
		// the same list instance.
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.addData(items);
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void showError(Throwable error) {			
		FeedsShowErrorCommand command = new FeedsShowErrorCommand(error);
		commandQueue.a(command);
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.showError(error);
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void bindAd(Ad[] ads) {			
		FeedsBindAdCommand command = new FeedsBindAdCommand(ads);
		commandQueue.a(command);
		// Every attached view gets the same ads array instance.
		if (a != null && !a.isEmpty()) {
			for (FeedsView view: a) {
				d(view).add(command);
				view.bindAd(ads);
			}
			
			commandQueue.b(command);
		}
	}
}
