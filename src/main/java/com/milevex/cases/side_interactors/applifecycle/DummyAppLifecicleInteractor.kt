/*
 * No-op AppLifeCycleInteractor for setups with no start-up work.
 */
package com.milevex.cases.side_interactors.applifecycle

import javax.inject.Inject

class DummyAppLifecicleInteractor @Inject constructor() : AppLifeCycleInteractor {

    override fun start() = Unit
}
