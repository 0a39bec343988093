/*
 * Fills the injectable fields of a FeedsFragment from a Toothpick scope. The paginate-fragment
 * injector runs first for the inherited fields, then the presenter, navigator holder and navigator
 * are looked up in that same scope.
 */
package com.milevex.cases.mvp.feeds;

import com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedsFragmentMembersInjector implements MemberInjector<FeedsFragment> {

	private MemberInjector baseInjector
		 = new PaginateFragmentMembersInjector();

	@Override public void inject(FeedsFragment target, Scope targetScope) {
		baseInjector.inject(target, targetScope);
		target.presenter = targetScope.getInstance(FeedsPresenter.class);
		target.navigatorHolder = targetScope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
		target.navigator = targetScope.getInstance(ru.terrakok.cicerone.Navigator.class);
	}

}
