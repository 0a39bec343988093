/*
 * Names StoreViewState as the view state through which the MVP framework drives the store screen.
 */
package com.milevex.cases.mvp.store;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class StoreViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Each call builds a fresh StoreViewState; nothing is cached here.
		return new StoreViewState();
	}

}
