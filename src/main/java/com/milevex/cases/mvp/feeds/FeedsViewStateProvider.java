package com.milevex.cases.mvp.feeds;

/**
 * Supplies a new FeedsViewState each time a() is called.
 */
public class FeedsViewStateProvider extends com.b.a.m {

	@Override
	public com.b.a.b.a_2<? extends com.b.a.i> a() {
		return new FeedsViewState();
	}
}
