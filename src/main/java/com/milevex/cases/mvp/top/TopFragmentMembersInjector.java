/*
 * Fills a TopFragment through Toothpick. The base fragment injector runs first, then the
 * fragment's presenter field is set to the TopPresenter the scope supplies, which is the same
 * field the bindings class writes.
 */
package com.milevex.cases.mvp.top;

import com.milevex.cases.mvp.base.BaseFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the base fragment members and the presenter of a {@link TopFragment}.
 */
public final class TopFragmentMembersInjector implements MemberInjector<TopFragment> {
    private MemberInjector baseInjector;

    public TopFragmentMembersInjector() {
        this.baseInjector = new BaseFragmentMembersInjector();
    }

    @Override
    public void inject(TopFragment target, Scope scope) {
        baseInjector.inject(target, scope);
        target.presenter = scope.getInstance(TopPresenter.class);
    }
}
