/*
 * Sets an App's lifecycleInteractor field to whatever the given scope returns for
 * AppLifeCycleInteractor.
 */
package com.milevex.cases;

public final class AppMembersInjector implements toothpick.MemberInjector<App> {

    @Override
     public void inject(App target, toothpick.Scope scope) {
            target.lifecycleInteractor = 
(scope.getInstance(com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractor.class));
    }
}
