/*
 * Creates ValidateService objects for Toothpick. createService constructs the service, then
 * ValidateServiceMemberInjector sets its fields from the same scope that was passed in, and the
 * filled service is returned.
 */
package com.milevex.cases.services;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateServiceFactory implements Factory {
    private MemberInjector<ValidateService> memberInjector;

    public ValidateServiceFactory() {
        memberInjector = new ValidateServiceMemberInjector();
    }

    @Override public Object createInstance(Scope scope) {
        return createService(scope);
    }

    public ValidateService createService(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ValidateService service = new ValidateService();
        memberInjector.inject(service, targetScope);
        return service;
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Neither scope flag is set, so the service is not tied to a particular scope and a new one is
     * made for each request.
     */
    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
