/*
 * Assembles the store's StoreInteractorImpl from seven dependencies read from the requesting
 * scope: the billing and purchase managers, the store-ids and discount-info repositories, an
 * analytics tracker, the network API and the user storage. The scope is used as given and nothing
 * is cached, so each call builds a new interactor with whatever those bindings return.
 */
package com.milevex.cases.mvp.store;

import com.dravalin.share.api.analytics.Tracker;
import com.dravalin.share.iab.purchase.BillingManager;
import com.dravalin.share.iab.purchase.PurchaseManager;
import com.milevex.cases.api.net.NetApi;
import com.milevex.cases.mvp.reps.store.DiscountInfoRepo;
import com.milevex.cases.mvp.reps.store.StoreIdsRepo;
import com.milevex.cases.mvp.reps.user.UserStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class StoreInteractorFactory implements Factory {

	@Override
	public Object createInstance(Scope scope) {
		return createStoreInteractor(scope);
	}

	public StoreInteractorImpl createStoreInteractor(Scope scope) {
		Scope lookupScope = getTargetScope(scope);

		BillingManager _billingM = lookupScope.getInstance(BillingManager.class);
		// StoreIdsRepo and DiscountInfoRepo are requested by interface type, so the scope chain
		// must bind each to an implementation.
		StoreIdsRepo _idsRepo = lookupScope.getInstance(StoreIdsRepo.class);
		DiscountInfoRepo _discountRepo = lookupScope.getInstance(DiscountInfoRepo.class);
		Tracker tracker = lookupScope.getInstance(Tracker.class);

		NetApi _api = lookupScope.getInstance(NetApi.class);
		PurchaseManager _purchaseManager = lookupScope.getInstance(PurchaseManager.class);
		UserStorage _userStorage = lookupScope.getInstance(UserStorage.class);

		// The lookups above are not in constructor order; only this argument list has to match the
		// constructor, and the lookups can be reordered freely.
		return new StoreInteractorImpl(_billingM, _idsRepo, _discountRepo, tracker, _api, _purchaseManager, _userStorage);
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

}
