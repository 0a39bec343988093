/*
 * Gives the app its purchase manager. It passes the network API, purchase storage and tracker
 * straight to BasePurchaseManager, along with the PurchaseType mapped from the configured store
 * type. Its only behaviour of its own is in onStop, which asks the scheduler to run
 * ValidateService.
 */
package com.milevex.cases.iab

import com.dravalin.share.alarm.ServiceScheduler
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.iab.purchase.BasePurchaseManager
import com.dravalin.share.iab.purchase.PurchaseStorage
import com.dravalin.share.iab.purchase.PurchaseType
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.services.ValidateService
import javax.inject.Inject

class PurchaseValidatorImpl @Inject constructor(
        net: NetApi,
        storage: PurchaseStorage,
        eventTracker: Tracker,
        private val scheduler: ServiceScheduler,
        appConfig: AppConfiguration
) : BasePurchaseManager(
        net, storage, eventTracker,
        toStoreMarket(appConfig.storeType)
) {
    /**
     * Each stop schedules ValidateService again with the same fixed arguments; what repeated calls
     * do is up to ServiceScheduler.
     */
    override fun onStop() {
        scheduler.schedule(
                ValidateService::class,
                432,
                null,
                300,
                true
        )
    }

    companion object {
        /**
         * The when has no else branch, so it must name every StoreType.
         */
        fun toStoreMarket(market: AppConfiguration.StoreType): PurchaseType = when (market) {
            AppConfiguration.StoreType.GOOGLE -> PurchaseType.GOOGLE
            AppConfiguration.StoreType.AMAZON -> PurchaseType.AMAZON
        }
    }
}
