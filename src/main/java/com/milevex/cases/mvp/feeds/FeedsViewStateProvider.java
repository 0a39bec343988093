package com.milevex.cases.mvp.feeds;

/**
 * Supplies a new FeedsViewState each time getViewState() is called.
 */
public class FeedsViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

	@Override
	public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
		return new FeedsViewState();
	}
}
