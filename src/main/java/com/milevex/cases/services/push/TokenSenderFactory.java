/*
 * Toothpick factory that makes a TokenSender with its no-argument constructor and then has
 * TokenSenderMembersInjector fill its fields from the caller's scope. Neither annotation flag is
 * set, so each call yields a new one.
 */
package com.milevex.cases.services.push;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TokenSenderFactory implements Factory<TokenSender> {
    private MemberInjector<TokenSender> memberInjector = new TokenSenderMembersInjector();

    @Override public TokenSender createInstance(Scope scope) {
        scope = getTargetScope(scope);
        TokenSender service = new TokenSender();
        memberInjector.inject(service, scope);
        return service;
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
