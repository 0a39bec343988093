/*
 * Builds a StoreDiscountPresenter for Toothpick from a StoreInteractor, a NavigationRouter and a
 * Tracker. All three are looked up in the parent scope annotated with StoreDiscountPresenterScope,
 * not in the scope passed in. Each createInstance call constructs a new presenter.
 */
package com.milevex.cases.mvp.store_discount;

import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.di.scopes.StoreDiscountPresenterScope;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.store.StoreInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class StoreDiscountPresenterFactory implements Factory<StoreDiscountPresenter> {

    @Override public boolean hasProvidesSingletonInScopeAnnotation() { return false; }
    @Override public Scope getTargetScope(Scope scope) { return scope.getParentScope(StoreDiscountPresenterScope.class); }
    /**
     * Returns true, unlike StoreDiscountFragmentFactory.hasScopeAnnotation().
     */
    @Override public boolean hasScopeAnnotation() { return true; }

    @Override
    public StoreDiscountPresenter createInstance(Scope scope) {
        scope = getTargetScope(scope);
        return new StoreDiscountPresenter(scope.getInstance(StoreInteractor.class), scope.getInstance(NavigationRouter.class), scope.getInstance(Tracker.class));
    }
}
