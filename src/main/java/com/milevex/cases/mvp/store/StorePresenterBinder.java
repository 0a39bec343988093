package com.milevex.cases.mvp.store;

import com.b.a.g;
import com.b.a.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class StorePresenterBinder extends j<StoreFragment> {

	@Override
	public List<a_2<StoreFragment>> a() {
		// A single binding is returned, for the presenter field.
		List<a_2<StoreFragment>> providers = new ArrayList<>();
		providers.add(new PresenterBinding());
		return providers;
	}

	public class PresenterBinding extends a_2<StoreFragment> {

		public PresenterBinding() {
			// "presenter" matches the name of the field this binding reads and writes.
			super("presenter", b_2.LOCAL, null, StorePresenter.class);
		}

		@Override
		public void a(StoreFragment target, g presenter) {
			// Throws ClassCastException if the object passed in is not a StorePresenter.
			target.presenter = (StorePresenter) presenter;
		}

		@Override
		public g<?> b(StoreFragment target) {
			return target.requirePresenter();
		}
	}
}
