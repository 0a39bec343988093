/*
 * Toothpick factory that builds a new PurchaseValidatorImpl on every createInstance call. It
 * resolves network, purchase storage, tracker, scheduler and configuration dependencies from the
 * requesting scope. Because getTargetScope returns its argument and both annotation flags are
 * false, the result is neither bound to a particular scope nor cached as a singleton.
 */
package com.milevex.cases.iab;

import com.dravalin.share.alarm.ServiceScheduler;
import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.iab.purchase.PurchaseStorage;
import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.config.AppConfiguration;

import toothpick.Factory;
import toothpick.Scope;

public final class PurchaseValidatorProvider implements Factory {
	@Override
	public Object createInstance(Scope scope)
	{
		return this.createPurchaseValidator(scope);
	}

	public PurchaseValidatorImpl createPurchaseValidator(Scope scope)
	{
		Scope injectableScope = this.getTargetScope(scope);
		NetApi netApi = injectableScope.getInstance(NetApi.class);
		PurchaseStorage purchaseStorage = injectableScope.getInstance(PurchaseStorage.class);
		Tracker tracker = injectableScope.getInstance(Tracker.class);
		ServiceScheduler serviceScheduler = injectableScope.getInstance(ServiceScheduler.class);
		AppConfiguration appConfiguration = injectableScope.getInstance(AppConfiguration.class);
		// All five dependencies come from the same injectableScope and are passed in the
		// constructor's parameter order.
		return new PurchaseValidatorImpl(netApi, purchaseStorage, tracker, serviceScheduler, appConfiguration);
	}

	@Override
	public Scope getTargetScope(Scope scope)
	{
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation()
	{
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation()
	{
		return false;
	}
}
