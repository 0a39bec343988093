/*
 * Checks two network paths of the app. A server error returned while saving a trade URL must reach
 * the caller as a ServerException that carries the server's code. The HTTP client built from the
 * app's configuration must pin the base URL's host even when that host is written with a www
 * prefix. The repository comes from the same Toothpick scope chain the screen uses, so it gets the
 * app's own bindings.
 */
package com.milevex.cases

import com.dravalin.share.api.ApiConfiguration
import com.dravalin.share.api.client.ApiClient
import com.dravalin.share.api.client.HeadersProvider
import com.dravalin.share.api.exceptions.server.ServerException
import com.google.gson.Gson
import com.milevex.cases.config.AppConfigurationImpl
import com.milevex.cases.di.installFragmentScope
import com.milevex.cases.di.scopes.AppUIScope
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.di.scopes.TradeUrlPresenterScope
import com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepo
import com.milevex.cases.mvp.tradeurl.TradeUrlFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import toothpick.Toothpick
import java.io.File
import java.security.KeyStore
import javax.net.ssl.SSLPeerUnverifiedException

class NetTest : AppTest() {

    /** The trade-URL repository from the presenter scope its screen opens, as BaseFragment opens it. */
    private fun tradeUrlRepo(): TradeUrlRepo =
        Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, TradeUrlPresenterScope::class.java)
            .apply { installFragmentScope(TradeUrlFragment()) }.getInstance(TradeUrlRepo::class.java)

    @Test
    fun serverErrorBecomesTheAppsExceptionWithItsCode() {
        loginWithGoogle()
        // The trade URL of the server's second user, which the save below expects the server to
        // refuse as already used.
        val othersUrl = server.state["users"].asJsonArray[1].asJsonObject["trade_url"].asString

        // single() fails the test unless exactly one error was emitted.
        val error = tradeUrlRepo().saveTradeUrl(othersUrl).test().await().errors().single()

        assertEquals("trade_url_used", (error as ServerException).code)
    }

    @Test
    fun aBaseUrlOnTheWwwHostPinsThatHost() {
        // The app's own configuration and pins, its base URL written with "www.".
        val conf = object : ApiConfiguration by AppConfigurationImpl() { override val baseUrl = "https://www.backend.example/api/v1/" }
        val client = ApiClient.createRetrofit(conf, object : HeadersProvider { override val headers = emptyMap<String, String>() }, Gson()).callFactory() as OkHttpClient
        // Any certificate other than the pinned one: a root the JDK trusts.
        val roots = KeyStore.getInstance(KeyStore.getDefaultType())
            .apply { File(System.getProperty("java.home"), "lib/security/cacerts").inputStream().use { load(it, null) } }
        // The first alias of the default key store. Any root works here, because the pin must
        // match only the configured certificate.
        val other = roots.getCertificate(roots.aliases().nextElement())
        // OkHttp's check() returns quietly when no pins are set for a host, and throws when none
        // of the certificates matches a pin. This assertion therefore passes only if the www host
        // has pins.
        assertThrows(SSLPeerUnverifiedException::class.java) { client.certificatePinner().check("www.backend.example", listOf(other)) }
    }
}
