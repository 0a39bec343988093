package com.milevex.cases.mvp.helper;

/**
 * Supplies a new HelperViewState on each a() call.
 */
public class HelperViewStateProvider extends com.b.a.m {

	@Override
	public com.b.a.b.a_2<? extends com.b.a.i> a() {
		return new HelperViewState();
	}
}
