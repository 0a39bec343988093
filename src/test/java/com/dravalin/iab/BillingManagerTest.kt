package com.dravalin.iab

import android.app.Application
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.dravalin.iab.factory.IabHelperFactory
import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.iab.purchase.NoOpPurchaseListener
import com.dravalin.share.iab.purchase.PurchaseManager
import com.google.gson.Gson
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.events.DummyTracker
import com.milevex.cases.mvp.reps.user.UserStorageImpl
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {

    /** Never reached: an unpaid purchase is not validated. */
    private val noValidation = object : PurchaseManager {
        override fun validatePurchase(id: String, purchaseToken: String): Completable = throw AssertionError(id)
        override fun validateAll(): Completable = throw AssertionError()
        override fun releaseIfUnused() = throw AssertionError()
        override fun isValidated(id: String, purchaseToken: String): Single<Boolean> = throw AssertionError(id)
        override fun observeTokens(): Single<String> = throw AssertionError()
        override fun onCleared() = throw AssertionError()
    }

    @Test
    fun purchaseStartedByBillingManagerEndsUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = Fragment()
        activity.supportFragmentManager.beginTransaction().add(store, "store").commitNow()
        val users = UserStorageImpl(activity, Gson()).apply { user = UserInfo(id = 7) }
        val billing = BillingManager(store, IabHelperFactory(activity), NoOpPurchaseListener(), users,
                noValidation, DummyTracker(), false)

        billing.connect().blockingAwait()
        val item = billing.queryPurchases(listOf("first_gocases_coins_pack")).blockingGet().single()
        assertEquals("first_gocases_coins_pack", item.id)

        billing.validatePurchase(item).test().await().assertError(CancelledException::class.java)
        // Nothing was bought, so nothing is owned.
        assertNull(IabHelperFactory(activity).create().queryInventory(false, null, null).getPurchase(item.id))
    }
}
