/*
 * Fills MessageService's interactor field with the RemoteMessagesInteractor bound in the given
 * scope; this is the only field the injector sets.
 */
package com.milevex.cases.services.push;

import com.milevex.cases.side_interactors.RemoteMessagesInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MessageServiceMembersInjector implements MemberInjector<MessageService> {

    @Override public void inject(MessageService target, Scope scope) {
        target.interactor = scope.getInstance(RemoteMessagesInteractor.class);
    }
}
