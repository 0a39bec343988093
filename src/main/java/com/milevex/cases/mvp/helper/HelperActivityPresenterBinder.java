/*
 * Registers the activity's single LOCAL presenter field with the MVP framework. The presenter is
 * obtained from HelperActivity.getPresenter() and assigned back into target.presenter through
 * bind.
 */
package com.milevex.cases.mvp.helper;

import java.util.ArrayList;
import java.util.List;

public class HelperActivityPresenterBinder
	 extends com.arellomobile.mvp.PresenterBinder<HelperActivity> {

	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<HelperActivity>> getPresenterFields() {
		List<com.arellomobile.mvp.presenter.PresenterField<HelperActivity>> presenterFields = new ArrayList<>();
		presenterFields.add(new HelperPresenterBinding());
		return presenterFields;
	}

	public class HelperPresenterBinding
		 extends com.arellomobile.mvp.presenter.PresenterField<HelperActivity> {

		public HelperPresenterBinding() {
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, HelperPresenter.class);
		}

		@Override
		public void bind(HelperActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
			// The cast expects the object that getPresenter() returned in providePresenter below;
			// any other presenter type would throw ClassCastException.
			target.presenter = (HelperPresenter) presenter;
		}

		@Override
		public com.arellomobile.mvp.MvpPresenter<?> providePresenter(HelperActivity target) {
			return target.getPresenter();
		}
	}
}
