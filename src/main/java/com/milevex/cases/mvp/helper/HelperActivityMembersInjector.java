/*
 * Fills a HelperActivity's injectable fields from a Toothpick scope: base-activity fields first,
 * then its presenter and navigator from that same scope.
 */
package com.milevex.cases.mvp.helper;

import com.milevex.cases.mvp.base.BaseActivityMembersInjector;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HelperActivityMembersInjector implements MemberInjector<HelperActivity> {

	private MemberInjector baseInjector
		 = new BaseActivityMembersInjector();

	@Override public void inject(HelperActivity target, Scope targetScope) {
		baseInjector.inject(target, targetScope);
		target.presenter = targetScope.getInstance(HelperPresenter.class);
		target.navigator = targetScope.getInstance(ru.terrakok.cicerone.Navigator.class);
	}

}
