package com.milevex.cases.services;

import toothpick.a_2;
import toothpick.e;
import toothpick.f;

public final class ValidateServiceFactory implements a_2 {
    private e<ValidateService> memberInjector;

    public ValidateServiceFactory() {
        memberInjector = new ValidateServiceMemberInjector();
    }

    @Override public Object c(f scope) {
        return createService(scope);
    }

    /**
     * validator is assigned only after the no-arg constructor returns, so the constructor cannot
     * use it.
     */
    public ValidateService createService(f scope) {
        f targetScope = b(scope);
        ValidateService service = new ValidateService();
        memberInjector.a(service, targetScope);
        return service;
    }

    /**
     * Returns the caller's scope unchanged, so injection uses the scope given to c.
     */
    @Override public f b(f scope) {
        return scope;
    }

    @Override public boolean a() {
        return false;
    }

    @Override public boolean b() {
        return false;
    }
}
