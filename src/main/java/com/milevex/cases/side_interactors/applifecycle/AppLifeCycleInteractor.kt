/*
 * Contract for work that runs once when the application starts.
 */
package com.milevex.cases.side_interactors.applifecycle

interface AppLifeCycleInteractor {
    fun start()
}
