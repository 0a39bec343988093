/*
 * Declares two operations that show market and come-back notifications, and one that cancels a
 * notification by its id.
 */
package com.milevex.cases.helpers.notifications

/**
 * Хелпер для показа нотификации
 */
interface NotificationHelper {

    fun showMarketNotification(bundleId: String, title: String, message: String)

    fun showComeBackNotification()

    fun cancelNotification(id: Int)

    companion object
}
