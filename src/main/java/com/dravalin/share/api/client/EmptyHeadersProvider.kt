/*
 * A HeadersProvider that adds no headers to any request.
 */
package com.dravalin.share.api.client

class EmptyHeadersProvider: HeadersProvider {
    override val headers: Map<String, String> get() = emptyMap()
}
