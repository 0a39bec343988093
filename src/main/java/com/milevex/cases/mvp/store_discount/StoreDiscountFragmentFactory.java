/*
 * Creates StoreDiscountDialogFragment instances for Toothpick. createInstance keeps the scope it
 * is given, calls the no-argument constructor, and then runs StoreDiscountFragmentMemberInjector
 * so the fragment's fields are filled from that scope before it is returned.
 */
package com.milevex.cases.mvp.store_discount;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class StoreDiscountFragmentFactory implements Factory<StoreDiscountDialogFragment> {

    private MemberInjector<StoreDiscountDialogFragment> memberInjector;

    public StoreDiscountFragmentFactory() {
        memberInjector = new StoreDiscountFragmentMemberInjector();
    }

    @Override public boolean hasScopeAnnotation() { return false; }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() { return false; }

    @Override
    public StoreDiscountDialogFragment createInstance(Scope scope) {
        scope = getTargetScope(scope);
        StoreDiscountDialogFragment fragment = new StoreDiscountDialogFragment();
        memberInjector.inject(fragment, scope);
        return fragment;
    }

    @Override public Scope getTargetScope(Scope scope) { return scope; }
}
