/*
 * Tells the MVP framework how to create and assign the fragment's single presenter. The list holds
 * one LOCAL field named "presenter". Its instance comes from the fragment's providePresenter() and
 * is written back into target.presenter.
 */
package com.milevex.cases.mvp.feeds;

import java.util.ArrayList;
import java.util.List;

public class FeedsFragmentPresenterBinder
	 extends com.arellomobile.mvp.PresenterBinder<FeedsFragment> {

	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<FeedsFragment>> getPresenterFields() {
		List<com.arellomobile.mvp.presenter.PresenterField<FeedsFragment>> presenterFields = new ArrayList<>();
		presenterFields.add(new FeedsPresenterBinding());
		return presenterFields;
	}

	public class FeedsPresenterBinding
		 extends com.arellomobile.mvp.presenter.PresenterField<FeedsFragment> {

		public FeedsPresenterBinding() {
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FeedsPresenter.class);
		}

		@Override
		public void bind(FeedsFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
			// The cast expects whatever providePresenter below returned; a presenter of any other
			// type would throw ClassCastException here.
			target.presenter = (FeedsPresenter) presenter;
		}

		@Override
		public com.arellomobile.mvp.MvpPresenter<?> providePresenter(FeedsFragment target) {
			return target.providePresenter();
		}
	}
}
