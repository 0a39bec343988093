/*
 * Toothpick module that binds NetApi to one NetApiImpl per scope, and an empty HeadersProvider
 * under the string name variant, which lookups must spell exactly the same way.
 */
package com.milevex.cases.di.root

import com.dravalin.share.api.client.EmptyHeadersProvider
import com.dravalin.share.api.client.HeadersProvider
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.api.net.NetApiImpl
import toothpick.config.Module

class RootApiModule : Module() {
    init {
        bind(NetApi::class.java).to(NetApiImpl::class.java).singletonInScope()
        // No extra headers in this variant of the app.
        bind(HeadersProvider::class.java).withName("variant").toInstance(EmptyHeadersProvider())
    }
}
