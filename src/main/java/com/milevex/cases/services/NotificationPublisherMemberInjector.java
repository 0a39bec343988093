package com.milevex.cases.services;

import com.milevex.cases.helpers.notifications.NotificationHelper;
import com.milevex.cases.side_interactors.DelayTasksInteractor;

import toothpick.e;
import toothpick.f;

public final class NotificationPublisherMemberInjector implements e<NotificationPublisher> {

    /**
     * Assigns both fields directly, so they must stay non-private.
     */
    @Override public void a(NotificationPublisher target, f scope) {
        target.notificator = scope.b(NotificationHelper.class);
        target.delayInteractor = scope.b(DelayTasksInteractor.class);
    }
}
