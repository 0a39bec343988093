/*
 * Fills a StoreFragment's injected members: first those handled by BaseFragmentMembersInjector,
 * then its presenter field, taken from the given scope.
 */
package com.milevex.cases.mvp.store;

import com.milevex.cases.mvp.base.BaseFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StoreFragmentMemberInjector implements MemberInjector<StoreFragment> {

	private MemberInjector baseInjector = new BaseFragmentMembersInjector();

	@Override
	public void inject(StoreFragment target, Scope scope) {
		baseInjector.inject(target, scope);
		// StorePresenterBinder's PresenterBinding also writes this field, so whichever of the two
		// runs later decides which instance the fragment holds.
		target.presenter = scope.getInstance(StorePresenter.class);
	}

}
