/*
 * Fills the injected fields of a StoreDiscountDialogFragment from a Toothpick scope. The base
 * dialog-fragment injector runs first; after that, presenter is set to whatever the scope returns
 * for StoreDiscountPresenter.
 */
package com.milevex.cases.mvp.store_discount;

import com.milevex.cases.mvp.base.BaseDialogFragmentMembersInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unused", "unchecked"})
public final class StoreDiscountFragmentMemberInjector implements MemberInjector<StoreDiscountDialogFragment> {

    private MemberInjector baseInjector;

    public StoreDiscountFragmentMemberInjector() {
        this.baseInjector = new BaseDialogFragmentMembersInjector();
    }

    @Override
    public void inject(StoreDiscountDialogFragment fragment, Scope scope) {
        baseInjector.inject(fragment, scope);
        fragment.presenter = scope.getInstance(StoreDiscountPresenter.class);
    }
}
