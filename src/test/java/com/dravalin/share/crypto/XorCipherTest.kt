/*
 * Checks that XorCipher.encrypt turns a small JSON purchase log into something different, and that
 * decrypt with the same key gives back the exact original. It runs under Robolectric with a plain
 * Application.
 */
package com.dravalin.share.crypto

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XorCipherTest {

    @Test
    fun purchaseLogRoundTrip() {
        val cipher = XorCipher()
        val log = """{"sku":"coins_100","token":"tok-1"}"""
        val sealed = cipher.encrypt(log, "receipts_internal_sec")
        assertNotEquals(log, sealed)
        assertEquals(log, cipher.decrypt(sealed, "receipts_internal_sec"))
    }
}
