/*
 * Read-only settings a client is built from, including whether to log and whether it targets
 * staging.
 */
package com.dravalin.share.api

/**
 * What the shared API client needs to reach the backend: its base URL (ending in "/") and the
 * certificate pins for that host.
 */
interface ApiConfiguration {
    val isLoggingEnabled: Boolean
    val isStaging: Boolean
    val baseUrl: String
    val certificatePins: List<String>
}
