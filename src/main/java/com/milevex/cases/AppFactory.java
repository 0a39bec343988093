package com.milevex.cases;

/**
 * Builds App instances for lookups routed here by FactoryRegistry; each call creates a new App.
 */
public final class AppFactory implements toothpick.a_2 {

    private toothpick.e<App> appMembersInjector =
            new AppMembersInjector();

    @Override public Object c(toothpick.f scope) {
        return createApp(scope);
    }

    public App createApp(toothpick.f scope) {
        // b returns the scope unchanged, so App is injected from the caller's scope.
        scope = b(scope);

        // App fields are only set by the members injector below, so the App is returned already
        // injected.
        App app = new App();;

        // Members injection
        appMembersInjector.a(app, scope);

        return app;
    }

    @Override
    public toothpick.f b(toothpick.f scope) {
        return scope;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }
}
