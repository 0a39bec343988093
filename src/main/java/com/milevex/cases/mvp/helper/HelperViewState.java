package com.milevex.cases.mvp.helper;

import com.dravalin.share.api.ads.Ad;

import java.util.Set;

/**
 * Records view commands and forwards them to the attached views.
 */
public class HelperViewState 
	extends com.b.a.b.a_2<HelperView> implements HelperView {

	/**
	 * As in the feeds view state, the view is called first and the command is recorded for it
	 * afterwards.
	 */
	public class HelperBindAdCommand 
		extends com.b.a.b.b_2<HelperView> {

		/**
		 * The array is kept by reference, so a replay passes the same array.
		 */
		public final Ad[] ads;

		HelperBindAdCommand(Ad[] ads) {
			super("bindAd", com.b.a.b.a.c.class);
			this.ads = ads;
		}

		@Override
		public void a(HelperView mvpView) {
			mvpView.bindAd(ads);
			HelperViewState.this.d(mvpView).add(this);
		}
	}

	public class HelperShowErrorCommand 
		extends com.b.a.b.b_2<HelperView> {

		public final Throwable error;

		HelperShowErrorCommand(Throwable error) {
			super("showError", com.b.a.b.a.c.class);
			this.error = error;
		}

		@Override
		public void a(HelperView mvpView) {
			mvpView.showError(error);
			HelperViewState.this.d(mvpView).add(this);
		}
	}

	private com.b.a.b.c<HelperView> commandQueue
			= new com.b.a.b.c<>();	

	/**
	 * Replays the queued commands to the given view.
	 */
	@Override
	public void a(HelperView view, Set<com.b.a.b.b_2<HelperView>> currentState) {
		// Replays only when commandQueue.a() returns false.
		if (!commandQueue.a())
			commandQueue.a(view, currentState);
	}				

	@Override
	public void showError(Throwable error) {			
		HelperShowErrorCommand command = new HelperShowErrorCommand(error);
		// The command is queued before dispatch, whether or not any view is attached.
		commandQueue.a(command);
		// If a is null or empty, no view is called and commandQueue.b is never reached.
		if (a != null && !a.isEmpty()) {
			for (HelperView view: a) {
				d(view).add(command);
				view.showError(error);
			}
			
			commandQueue.b(command);
		}
	}

	@Override
	public void bindAd(Ad[] ads) {			
		HelperBindAdCommand command = new HelperBindAdCommand(ads);
		commandQueue.a(command);
		if (a != null && !a.isEmpty()) {
			for (HelperView view: a) {
				d(view).add(command);
				view.bindAd(ads);
			}
			
			commandQueue.b(command);
		}
	}
}
