/*
 * Toothpick module for in-app billing. It binds an IabHelperFactory built from a context, and a
 * BillingManager built from the host Fragment, that factory, user storage, the purchase manager
 * and the tracker. Both bindings keep one result per scope they are installed in.
 */
package com.milevex.cases.di.app

import android.content.Context
import android.support.v4.app.Fragment
import com.dravalin.iab.factory.IabHelperFactory
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.iab.purchase.BillingManager
import com.dravalin.share.iab.purchase.NoOpPurchaseListener
import com.dravalin.share.iab.purchase.PurchaseManager
import com.milevex.cases.mvp.reps.user.UserStorage
import javax.inject.Provider
import toothpick.config.Module

/**
 * Play billing. The BillingManager needs the Fragment that the store scopes bind, so it is only
 * resolved from those scopes.
 */
class IabPlatformSubModule : Module() {
    init {
        bind(IabHelperFactory::class.java).toProvider(IabHelperFactoryProvider::class.java).providesSingletonInScope()
        bind(BillingManager::class.java).toProvider(IabFragmentProvider::class.java).providesSingletonInScope()
    }

    class IabHelperFactoryProvider(private val context: Context) : Provider<IabHelperFactory> {
        /**
         * Each call builds a new IabHelperFactory; it is the binding's singleton-per-scope setting
         * that keeps it to one.
         */
        override fun get(): IabHelperFactory = IabHelperFactory(context)
    }

    class IabFragmentProvider(
            private val fragment: Fragment,
            private val helperFactory: IabHelperFactory,
            private val userStorage: UserStorage,
            private val validator: PurchaseManager,
            private val tracker: Tracker
    ) : Provider<BillingManager> {
        /**
         * The name is written in full because the imported BillingManager names the bound type.
         * Purchases are reported to a NoOpPurchaseListener.
         */
        override fun get(): BillingManager = com.dravalin.iab.BillingManager(
                fragment, helperFactory, NoOpPurchaseListener(), userStorage, validator, tracker, false)
    }
}
