/*
 * Sets the publisher's notificator and delayInteractor fields from the scope's NotificationHelper
 * and DelayTasksInteractor. The two lookups run in order, so a failure on DelayTasksInteractor
 * leaves notificator already assigned.
 */
package com.milevex.cases.services;

import com.milevex.cases.helpers.notifications.NotificationHelper;
import com.milevex.cases.side_interactors.DelayTasksInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationPublisherMemberInjector implements MemberInjector<NotificationPublisher> {

    @Override public void inject(NotificationPublisher target, Scope scope) {
        target.notificator = scope.getInstance(NotificationHelper.class);
        target.delayInteractor = scope.getInstance(DelayTasksInteractor.class);
    }
}
