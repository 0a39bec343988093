package com.milevex.cases.mvp.feeds;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of FeedsFragment. There is exactly one, named "presenter".
 */
public class FeedsFragmentPresenterBinder
	 extends com.b.a.j<FeedsFragment> {

	@Override
	public List<com.b.a.a.a_2<FeedsFragment>> a() {
		List<com.b.a.a.a_2<FeedsFragment>> presenterFields = new ArrayList<>();
		presenterFields.add(new FeedsPresenterBinding());
		return presenterFields;
	}

	public class FeedsPresenterBinding
		 extends com.b.a.a.a_2<FeedsFragment> {

		public FeedsPresenterBinding() {
			super("presenter", com.b.a.a.b_2.LOCAL, null, FeedsPresenter.class);
		}

		@Override
		public void a(FeedsFragment target, com.b.a.g presenter) {
			// The binding is declared with FeedsPresenter.class, so the presenter handed in is
			// expected to be of that type.
			target.presenter = (FeedsPresenter) presenter;
		}

		@Override
		public com.b.a.g<?> b(FeedsFragment target) {
			// The instance comes from the fragment's providePresenter(), not from this binder.
			return target.providePresenter();
		}
	}
}
