package com.milevex.cases;

public final class AppMembersInjector implements toothpick.e<App> {

    @Override
     public void a(App target, toothpick.f scope) {
            // Overwrites lifecycleInteractor on every call; a null target throws.
            target.lifecycleInteractor = 
(scope.b(com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractor.class));
    }
}
