package com.milevex.cases.mvp.store;

import com.b.a.i;
import com.b.a.m;
import com.mvp.presenter.a_2;

public class StorePresenterProvider extends m {

	@Override
	public a_2<? extends i> a() {
		// Each call builds a fresh StoreViewState; nothing is cached here.
		return new StoreViewState();
	}

}
