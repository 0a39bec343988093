/*
 * Builds App objects for Toothpick: createInstance delegates to createApp, which constructs a bare
 * App and then fills its fields through AppMembersInjector from the given scope.
 */
package com.milevex.cases;

public final class AppFactory implements toothpick.Factory {

    /**
     * One injector object is made per factory and reused for every App it builds.
     */
    private toothpick.MemberInjector<App> appMembersInjector =
            new AppMembersInjector();

    @Override public Object createInstance(toothpick.Scope scope) {
        return createApp(scope);
    }

    public App createApp(toothpick.Scope scope) {
        // getTargetScope returns the scope unchanged, so App is injected from the caller's scope.
        scope = getTargetScope(scope);

        App app = new App();

        // Members injection
        appMembersInjector.inject(app, scope);

        return app;
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // Both flags are false, so nothing ties App to a particular scope.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
