/*
 * An immutable record of one ad state change and its reason.
 */
package com.dravalin.share.api.ads

/**
 * A change of an ad's state; error is set for the error reasons.
 */
data class AdEvent(val reason: AdEventReason, val error: Throwable? = null) {

    /**
     * isError is true only for INIT_ERROR and SHOW_ERROR, so callers can branch on it without
     * listing reasons.
     */
    enum class AdEventReason(val isError: Boolean) {
        INIT_ERROR(true),
        LOADED(false),
        // Nothing to show for now: the status says so, no alert
        UNAVAILABLE(false),
        SHOWN(false),
        SHOW_ERROR(true),
        CLOSED(false)
    }
}
