package com.milevex.cases.services;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates NotificationPublisher objects for Toothpick. createInstance calls createPublisher, which
 * builds the publisher and has NotificationPublisherMemberInjector fill its fields from the
 * caller's own scope, because getTargetScope returns that scope unchanged.
 */
public final class NotificationPublisherFactory implements Factory {
    private MemberInjector<NotificationPublisher> memberInjector;

    public NotificationPublisherFactory() {
        memberInjector = new NotificationPublisherMemberInjector();
    }

    @Override public Object createInstance(Scope scope) {
        return createPublisher(scope);
    }

    public NotificationPublisher createPublisher(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        NotificationPublisher publisher = new NotificationPublisher();
        memberInjector.inject(publisher, targetScope);
        return publisher;
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * With both flags false, each request builds a new publisher rather than reusing one from the
     * scope.
     */
    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
