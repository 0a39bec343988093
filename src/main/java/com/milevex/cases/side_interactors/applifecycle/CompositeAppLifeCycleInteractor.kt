/*
 * Fans start() out to every interactor in the given set.
 */
package com.milevex.cases.side_interactors.applifecycle

class CompositeAppLifeCycleInteractor(interactors: Set<AppLifeCycleInteractor>)
        : AppLifeCycleInteractor {

    /**
     * The set is copied once, and start() runs the interactors in the set's iteration order.
     */
    private val interactors = interactors.toList()

    override fun start() {
        interactors.forEach { it.start() }
    }
}
