/*
 * Defines the app's fixed set of analytics events as shared instances on the companion, each
 * pairing an event name with a category; trackers later read these two fields, for example as a
 * hit's category and action.
 */
package com.milevex.cases.events

import com.dravalin.share.api.analytics.BaseEvent

/**
 * The constructor is private, so instances come only from the companion constants or from create;
 * params defaults to null.
 */
class AnalyticsEvent private constructor (event: String, category: String, params: Map<String, Any>? = null) :
        BaseEvent(event, category, params) {

    /**
     * None of these constants pass params, so each one carries a null params map.
     */
    companion object CaseEvents {

        val appStartLogined: AnalyticsEvent = AnalyticsEvent("app_start_logined", "app_start")
        val appStartNotLogined: AnalyticsEvent = AnalyticsEvent("app_start_not_logined", "app_start")
        val tradeUrlSuccess: AnalyticsEvent = AnalyticsEvent("trade_url_success", "trade_url")
        val tradeUrlError: AnalyticsEvent = AnalyticsEvent("trade_url_error", "trade_url")
        val playGame: AnalyticsEvent = AnalyticsEvent("play_game", "user_play")
        val showDiscountPopup: AnalyticsEvent = AnalyticsEvent("show_discount_popup", "inapp")
        val inappStart: AnalyticsEvent = AnalyticsEvent("inapp_start", "inapp")
        val inappDone: AnalyticsEvent = AnalyticsEvent("inapp_done", "inapp")
        val inappError: AnalyticsEvent = AnalyticsEvent("inapp_error", "inapp")
        val inappCancel: AnalyticsEvent = AnalyticsEvent("inapp_cancel", "inapp")
    }

    /**
     * Overrides the BaseEvent factory so an event built through it is an AnalyticsEvent with the
     * given event, category and params.
     */
    override fun create(event: String, category: String, params: Map<String, Any>?): BaseEvent = AnalyticsEvent(event, category, params)
}
