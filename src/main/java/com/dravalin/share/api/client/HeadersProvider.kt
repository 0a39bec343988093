/*
 * Supplies the header names and values the client's interceptor adds to each request.
 */
package com.dravalin.share.api.client

interface HeadersProvider {
    val headers: Map<String, String>
}
