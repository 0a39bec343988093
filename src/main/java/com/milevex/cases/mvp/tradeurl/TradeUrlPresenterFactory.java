/*
 * Builds a TradeUrlPresenter only through its constructor. The clipboard helper, repository,
 * router, presenter context and tracker are each looked up by type alone, with no binding names,
 * and no member injection follows. hasScopeAnnotation returning true ties the factory to
 * TradeUrlPresenterScope, while the false singleton flag means each request still creates a
 * presenter.
 */
package com.milevex.cases.mvp.tradeurl;

import com.dravalin.share.api.analytics.Tracker;
import com.milevex.cases.di.scopes.TradeUrlPresenterScope;
import com.milevex.cases.helpers.ClipboardHelper;
import com.milevex.cases.mvp.base.PresenterContextInfo;
import com.milevex.cases.mvp.base.result.NavigationRouter;
import com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepo;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that creates a {@link TradeUrlPresenter} in the presenter scope.
 */
public final class TradeUrlPresenterFactory implements Factory {
    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }

    /**
     * All five dependencies come from the TradeUrlPresenterScope scope, not from the caller's own
     * scope. Each call builds a new presenter. Arguments follow the constructor's parameter order,
     * so any change to that order must be made here too.
     */
    public TradeUrlPresenter createPresenter(Scope scope) {
        Scope finalScope = getTargetScope(scope);
        ClipboardHelper clipboardHelperInstance = finalScope.getInstance(ClipboardHelper.class);
        TradeUrlRepo repoInstance = finalScope.getInstance(TradeUrlRepo.class);
        NavigationRouter routerInstance = finalScope.getInstance(NavigationRouter.class);
        PresenterContextInfo presenterContextInfo = finalScope.getInstance(PresenterContextInfo.class);
        Tracker tracker = finalScope.getInstance(Tracker.class);
        return new TradeUrlPresenter(clipboardHelperInstance, repoInstance, routerInstance, presenterContextInfo, tracker);
    }

    /**
     * Must stay in step with hasScopeAnnotation returning true. The caller's scope needs a
     * TradeUrlPresenterScope scope to resolve.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getParentScope(TradeUrlPresenterScope.class);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False, so Toothpick does not reuse one presenter within the scope through this factory.
        return false;
    }
}
