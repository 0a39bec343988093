package com.milevex.cases.mvp.helper;

/**
 * Supplies a new HelperViewState on each getViewState() call.
 */
public class HelperViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

	@Override
	public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
		return new HelperViewState();
	}
}
