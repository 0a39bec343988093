package com.milevex.cases.mvp.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a single presenter field, "presenter". Its instance comes from
 * HelperActivity.getPresenter().
 */
public class HelperActivityPresenterBinder
	 extends com.b.a.j<HelperActivity> {

	@Override
	public List<com.b.a.a.a_2<HelperActivity>> a() {
		List<com.b.a.a.a_2<HelperActivity>> presenterFields = new ArrayList<>();
		presenterFields.add(new HelperPresenterBinding());
		return presenterFields;
	}

	public class HelperPresenterBinding
		 extends com.b.a.a.a_2<HelperActivity> {

		public HelperPresenterBinding() {
			super("presenter", com.b.a.a.b_2.LOCAL, null, HelperPresenter.class);
		}

		@Override
		public void a(HelperActivity target, com.b.a.g presenter) {
			// The binding is declared with HelperPresenter.class, so the presenter handed in is
			// expected to be of that type.
			target.presenter = (HelperPresenter) presenter;
		}

		@Override
		public com.b.a.g<?> b(HelperActivity target) {
			return target.getPresenter();
		}
	}
}
