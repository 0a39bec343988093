/*
 * Describes StoreFragment's single presenter field to Moxy: getPresenterFields returns one
 * PresenterBinding, which names the field, marks it LOCAL, obtains the presenter from the
 * fragment's providePresenter and writes it back into the field.
 */
package com.milevex.cases.mvp.store;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class StorePresenterBinder extends PresenterBinder<StoreFragment> {

	@Override
	public List<PresenterField<StoreFragment>> getPresenterFields() {
		List<PresenterField<StoreFragment>> providers = new ArrayList<>();
		providers.add(new PresenterBinding());
		return providers;
	}

	public class PresenterBinding extends PresenterField<StoreFragment> {

		public PresenterBinding() {
			// The field name and presenter class given here describe the presenter field;
			// StorePresenter.class has to agree with the cast in bind.
			super("presenter", PresenterType.LOCAL, null, StorePresenter.class);
		}

		@Override
		public void bind(StoreFragment target, MvpPresenter presenter) {
			// The cast is needed because bind receives the untyped MvpPresenter; it holds as long
			// as providePresenter returns a StorePresenter.
			target.presenter = (StorePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(StoreFragment target) {
			return target.providePresenter();
		}
	}
}
