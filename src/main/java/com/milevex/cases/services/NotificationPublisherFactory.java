package com.milevex.cases.services;

import toothpick.a_2;
import toothpick.e;
import toothpick.f;

public final class NotificationPublisherFactory implements a_2 {
    private e<NotificationPublisher> memberInjector;

    public NotificationPublisherFactory() {
        memberInjector = new NotificationPublisherMemberInjector();
    }

    @Override public Object c(f scope) {
        return createPublisher(scope);
    }

    /**
     * Uses the no-arg constructor and injects notificator and delayInteractor only afterwards, so
     * neither field is set while the constructor runs.
     */
    public NotificationPublisher createPublisher(f scope) {
        f targetScope = b(scope);
        NotificationPublisher publisher = new NotificationPublisher();
        memberInjector.a(publisher, targetScope);
        return publisher;
    }

    /**
     * Returns the caller's scope unchanged.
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
