/*
 * Injects an AdsFragment by first running the paginate fragment injector on it, so that its
 * inherited fields are filled, then assigning its presenter from the scope.
 */
package com.milevex.cases.mvp.ads;

import com.milevex.cases.mvp.base.paginate.PaginateFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdsFragmentMembersInjector implements MemberInjector<AdsFragment> {
	private MemberInjector paginateInjector = new PaginateFragmentMembersInjector();

	@Override
	public void inject(AdsFragment target, Scope scope)
	{
		this.paginateInjector.inject(target, scope);
		target.presenter = scope.getInstance(AdsPresenter.class);
	}
}
