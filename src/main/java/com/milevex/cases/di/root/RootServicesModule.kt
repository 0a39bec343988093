/*
 * Toothpick module that binds PurchaseManager to PurchaseValidatorImpl, one instance per scope;
 * IabFragmentProviderFactory passes it on as the billing validator.
 */
package com.milevex.cases.di.root

import com.dravalin.share.iab.purchase.PurchaseManager
import com.milevex.cases.iab.PurchaseValidatorImpl
import toothpick.config.Module

/**
 * One purchase validator, shared by the store, the boot receiver and the validation service.
 */
class RootServicesModule : Module() {
    init {
        bind(PurchaseManager::class.java).to(PurchaseValidatorImpl::class.java).singletonInScope()
    }
}
