package com.milevex.cases

import com.dravalin.share.api.exceptions.server.ServerException
import com.milevex.cases.di.installFragmentScope
import com.milevex.cases.di.scopes.AppUIScope
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.di.scopes.TradeUrlPresenterScope
import com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepo
import com.milevex.cases.mvp.tradeurl.TradeUrlFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import toothpick.Toothpick

class NetTest : AppTest() {

    /** The trade-URL repository from the presenter scope its screen opens, as BaseFragment opens it. */
    private fun tradeUrlRepo(): TradeUrlRepo =
        Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, TradeUrlPresenterScope::class.java)
            .apply { installFragmentScope(TradeUrlFragment()) }.getInstance(TradeUrlRepo::class.java)

    @Test
    fun serverErrorBecomesTheAppsExceptionWithItsCode() {
        loginWithGoogle()
        val othersUrl = server.state["users"].asJsonArray[1].asJsonObject["trade_url"].asString

        val error = tradeUrlRepo().saveTradeUrl(othersUrl).test().await().errors().single()

        assertEquals("trade_url_used", (error as ServerException).code)
    }
}
