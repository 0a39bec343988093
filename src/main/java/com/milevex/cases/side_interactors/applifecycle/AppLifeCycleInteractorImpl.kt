/*
 * Runs the app's start-up steps in a fixed sequence. It tracks an app-start event, calls onCleared
 * on PurchaseManager, records the start in AppInfoRepo and starts DelayTasksInteractor. It then
 * hands ActivityLifecycleHelper.doOnActivityResumed a callback that tracks a logged-in or
 * not-logged-in start event.
 */
package com.milevex.cases.side_interactors.applifecycle

import android.app.Application
import com.dravalin.share.api.analytics.AnalyticsEvent
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.iab.purchase.PurchaseManager
import com.milevex.cases.events.AnalyticsEvent.CaseEvents
import com.milevex.cases.utils.ActivityLifecycleHelper
import com.milevex.cases.mvp.reps.appinfo.AppInfoRepo
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.side_interactors.DelayTasksInteractor
import javax.inject.Inject

class AppLifeCycleInteractorImpl @Inject constructor(
        private val app: Application,
        private val appInfo: AppInfoRepo,
        private val delayTasksInteractor: DelayTasksInteractor,
        private val purchaseValidator: PurchaseManager,
        private val userStorage: UserStorage,
        private val eventTracker: Tracker
) : AppLifeCycleInteractor {

    override fun start() {
        eventTracker.trackEvent(AnalyticsEvent.FACTORY.appStart)
        purchaseValidator.onCleared()
        appInfo.recordAppStart()
        // Registers the activity counting that DelayTasksInteractor.onAppStopped relies on.
        delayTasksInteractor.start()
        ActivityLifecycleHelper.doOnActivityResumed(app) {
            // Login state is read when the callback runs, not when start() is called.
            eventTracker.trackEvent(
                if (userStorage.isLoggedIn)
                    CaseEvents.appStartLogined
                else
                    CaseEvents.appStartNotLogined
            )
        }
    }
}
