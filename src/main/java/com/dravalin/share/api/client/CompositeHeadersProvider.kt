package com.dravalin.share.api.client

class CompositeHeadersProvider(private vararg val providers: HeadersProvider): HeadersProvider {
    // Headers of later providers replace those of earlier ones with the same name
    override val headers get() =
        if (providers.isNotEmpty()) {
            providers.map {
                it.headers
            }.reduce { acc, map -> acc + map }
        } else {
            emptyMap()
        }
}
