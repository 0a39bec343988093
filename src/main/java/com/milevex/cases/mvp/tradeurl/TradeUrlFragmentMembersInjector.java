/*
 * Fills a TradeUrlFragment through Toothpick. The base fragment injector runs first, then the
 * fragment's presenter field gets the TradeUrlPresenter resolved from the scope, which is the
 * field the bindings class also writes.
 */
package com.milevex.cases.mvp.tradeurl;

import com.milevex.cases.mvp.base.BaseFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the base fragment members and the presenter of a {@link TradeUrlFragment}.
 */
public final class TradeUrlFragmentMembersInjector implements MemberInjector<TradeUrlFragment> {
    private MemberInjector baseInjector;

    public TradeUrlFragmentMembersInjector() {
        this.baseInjector = new BaseFragmentMembersInjector();
    }

    @Override
    public void inject(TradeUrlFragment target, Scope scope) {
        baseInjector.inject(target, scope);
        target.presenter = scope.getInstance(TradeUrlPresenter.class);
    }
}
