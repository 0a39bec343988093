/*
 * Contract for scheduling, restoring and triggering delayed comeback notifications.
 */
package com.milevex.cases.side_interactors

interface DelayTasksInteractor {
    fun start()
    fun restoreScheduledTask()
    fun onAppStopped()
}
