/*
 * Handles remote message data by its "notification_id". The id "app_replaced" shows a market
 * notification built from three required fields. Any other id, including a missing one, is
 * reported to the Tracker as an error.
 */
package com.milevex.cases.side_interactors

import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.helpers.notifications.NotificationHelper
import javax.inject.Inject

class RemoteMessagesInteractorImpl @Inject constructor(
    private val notificator: NotificationHelper,
    private val tracker: Tracker
) : RemoteMessagesInteractor {

    override fun onMessageReceived(data: Map<String, Any?>) {
        // Comparing Any? with a String literal matches only a String equal to "app_replaced".
        if (data["notification_id"] == "app_replaced") {
            // Throws IllegalArgumentException if any of the three fields is missing or null, and
            // then no notification is shown.
            notificator.showMarketNotification(data.getRequiredValue("app_replaced_bundle_id"),
                                               data.getRequiredValue("app_replaced_title"),
                                               data.getRequiredValue("app_replaced_message"))
        }
        else
            tracker.trackError(IllegalArgumentException("Unknown notification ID ${data["notification_id"]} in $data"))
    }

    /**
     * A missing key fails the require check; a present but null value throws separately; other
     * values go through toString, so 5 becomes "5".
     */
    private fun Map<String, Any?>.getRequiredValue(key: String): String {
        require(containsKey(key)) { "data doesn't contain $key" }
        return this[key]?.toString() ?: throw IllegalArgumentException("value of $key is null")
    }
}
