/*
 * Defines the fixed set of analytics events, each an event string plus a category, grouped as app
 * start, authorization, and monetisation for offerwall and video. The private constructor leaves
 * the companion constants and create as the only ways to build one. Callers pick a constant and,
 * when needed, attach extra data through BaseEvent.withParams, which calls create to return a new
 * AnalyticsEvent with the merged params.
 */
package com.dravalin.share.api.analytics

/**
 * События аналитики приложения.
 * */
class AnalyticsEvent private constructor(
    event: String,
    category: String,
    params: Map<String, Any>? = null
) : BaseEvent(event, category, params) {

    /**
     * Constants carry no params. BaseEvent equality and hashing ignore params, so a copy made by
     * withParams still equals the constant it came from; for example,
     * loginError.withParams(mapOf("k" to 1)) == loginError.
     */
    companion object FACTORY {

        val appStart = AnalyticsEvent(
            event = "app_start",
            category = "app"
        )

        val loginClick = AnalyticsEvent(
            event = "login_click",
            category = "authorization"
        )

        val loginFinish = AnalyticsEvent(
            event = "login_finish",
            category = "authorization"
        )

        val loginCancel = AnalyticsEvent(
            event = "login_cancel",
            category = "authorization"
        )

        val loginError = AnalyticsEvent(
            event = "login_error",
            category = "authorization"
        )

        val logoutClick = AnalyticsEvent(
            event = "logout_click",
            category = "authorization"
        )

        val logoutFinish = AnalyticsEvent(
            event = "logout_finish",
            category = "authorization"
        )

        val logoutError = AnalyticsEvent(
            event = "logout_error",
            category = "authorization"
        )

        val offerwallShowClick = AnalyticsEvent(
            event = "offerwall_show_click",
            category = "monetisation"
        )

        val offerwallShow = AnalyticsEvent(
            event = "offerwall_show",
            category = "monetisation"
        )

        val offerwallClosed = AnalyticsEvent(
            event = "offerwall_closed",
            category = "monetisation"
        )

        val offerwallInitOk = AnalyticsEvent(
            event = "offerwall_init_ok",
            category = "monetisation"
        )

        val offerwallInitFail = AnalyticsEvent(
            event = "offerwall_init_fail",
            category = "monetisation"
        )

        val offerwallShowFail = AnalyticsEvent(
            event = "offerwall_show_fail",
            category = "monetisation"
        )

        val videoShowClick = AnalyticsEvent(
            event = "video_show_click",
            category = "monetisation"
        )

        val videoShow = AnalyticsEvent(
            event = "video_show",
            category = "monetisation"
        )

        val videoClosed = AnalyticsEvent(
            event = "video_closed",
            category = "monetisation"
        )

        val videoInitOk = AnalyticsEvent(
            event = "video_init_ok",
            category = "monetisation"
        )

        val videoInitFail = AnalyticsEvent(
            event = "video_init_fail",
            category = "monetisation"
        )

        val videoShowFail = AnalyticsEvent(
            event = "video_show_fail",
            category = "monetisation"
        )
    }

    /**
     * Called by BaseEvent.withParams with the merged map, so the copy comes out as an
     * AnalyticsEvent and not as a bare BaseEvent.
     */
    override fun create(event: String, category: String, params: Map<String, Any>?): BaseEvent {
        return AnalyticsEvent(
            event = event,
            category = category,
            params = params
        )
    }
}
