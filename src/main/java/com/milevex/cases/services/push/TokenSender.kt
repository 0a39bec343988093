/*
 * Sends the cached device info to the server as the push token, then schedules itself to run again
 * after the configured period. Failures from setPushToken are completed away, so rescheduling
 * still happens after them. An error while fetching device info skips rescheduling.
 */
package com.milevex.cases.services.push

import android.app.IntentService
import android.content.Intent
import com.dravalin.share.di.ToothpickInjector
import com.dravalin.share.alarm.ServiceScheduler
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.device.DeviceInfoProvider
import com.dravalin.share.api.exceptions.server.NoConnectException
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.config.Delays
import com.milevex.cases.di.scopes.RootScope
import javax.inject.Inject
import toothpick.Toothpick

class TokenSender : IntentService("TokenSender") {

    @Inject lateinit var net: NetApi
    @Inject lateinit var constants: Delays
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var ext: DeviceInfoProvider
    @Inject lateinit var scheduler: ServiceScheduler

    override fun onCreate() {
        ToothpickInjector.inject(Toothpick.openScope(RootScope::class.java), this)
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        ext.fetchCachedDeviceInfo()
                .flatMapCompletable { net.setPushToken(it).onErrorComplete() }
                .doOnError {
                    // Only errors from fetching device info reach this point, because errors from
                    // setPushToken are already turned into completion.
                    when (it) {
                        is NoConnectException -> { /* connection errors are not tracked */ }
                        else -> tracker.trackError(it)
                    }
                }
                .andThen(
                        constants.tokenSendPeriod()
                                .toMaybe()
                                .doOnSuccess { period ->
                                    scheduler.cancel(TokenSender::class, jobId, null)
                                    // The existing job with this id is cancelled first, so only
                                    // one stays pending. The period is divided by 1000 before
                                    // scheduling; for example, 3600000 is passed as 3600.
                                    scheduler.schedule(TokenSender::class, jobId, null, period / 1000, exact = true)
                                }
                )
                .doOnError { tracker.trackError(it) }
                .subscribe()
    }

    companion object {
        private val jobId = 452
    }

}
