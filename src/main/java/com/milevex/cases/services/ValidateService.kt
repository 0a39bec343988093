/*
 * Background worker that runs PurchaseManager.validateAll for each intent, blocking its worker
 * thread until the validation finishes.
 */
package com.milevex.cases.services

import android.app.IntentService
import android.content.Intent
import com.dravalin.share.di.ToothpickInjector
import com.dravalin.share.iab.purchase.PurchaseManager
import com.milevex.cases.di.scopes.RootScope
import javax.inject.Inject
import toothpick.Toothpick

class ValidateService : IntentService("iab_validator") {

    @Inject
    lateinit var validator: PurchaseManager

    override fun onCreate() {
        super.onCreate()
        ToothpickInjector.inject(Toothpick.openScopes(RootScope::class.java), this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // blockingAwait rethrows a validation error on the worker thread, so the error escapes
        // onHandleIntent.
        validator.validateAll().blockingAwait()
    }
}
