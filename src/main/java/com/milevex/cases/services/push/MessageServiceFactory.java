/*
 * Toothpick factory that makes a MessageService with its no-argument constructor and then has
 * MessageServiceMembersInjector fill its fields from the caller's own scope. Neither annotation
 * flag is set, so every call yields a new service.
 */
package com.milevex.cases.services.push;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MessageServiceFactory implements Factory<MessageService> {
    private MemberInjector<MessageService> memberInjector = new MessageServiceMembersInjector();

    @Override public MessageService createInstance(Scope scope) {
        scope = getTargetScope(scope);
        MessageService service = new MessageService();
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
