/*
 * Sets five TokenSender fields straight from the given scope: the network API, Delays, the
 * tracker, the device info provider and the service scheduler. Each one is looked up by type
 * alone, with no binding names, so the scope must bind every one of these types.
 */
package com.milevex.cases.services.push;

import com.dravalin.share.alarm.ServiceScheduler;
import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.api.device.DeviceInfoProvider;
import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.Delays;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TokenSenderMembersInjector implements MemberInjector<TokenSender> {

    @Override public void inject(TokenSender target, Scope scope) {
        target.net = scope.getInstance(NetApi.class);
        target.constants = scope.getInstance(Delays.class);
        target.tracker = scope.getInstance(Tracker.class);
        target.ext = scope.getInstance(DeviceInfoProvider.class);
        target.scheduler = scope.getInstance(ServiceScheduler.class);
    }
}
