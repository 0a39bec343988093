/*
 * Supplies fixed timing values for Delays. Each getter wraps its constant in a new Single that
 * emits it at once, so callers can compose it like an asynchronously fetched value. On the
 * millisecond scale Delays gives for caseContentUpdateDelay and tokenSendPeriod, 15000 is 15
 * seconds and 300000 is five minutes.
 */
package com.milevex.cases.config

import io.reactivex.Single
import io.reactivex.rxkotlin.toSingle
import javax.inject.Inject

class SimpleConstants @Inject constructor(): Delays {

    override val retryDelay: Single<Int>
        get() = 15000.toSingle()

    override val pollDelay: Single<Int>
        get() = 10000.toSingle()

    override val prizeUpdateInterval: Single<Int>
        get() = 10000.toSingle()

    override val referralUpdateInterval: Single<Int>
        get() = 30000.toSingle()

    override val requestTimeout: Single<Int>
        get() = 30000.toSingle()

    override val longTimeout: Single<Int>
        get() = 60000.toSingle()

    override val sessionTimeout: Single<Int>
        get() = 300000.toSingle()

    override val caseContentUpdateDelay: Single<Int>
        get() = 10000.toSingle()

    /**
     * Declared as a Long, unlike the others, and in milliseconds 259200000 is 72 hours, or three
     * days.
     */
    override val retentionPeriod: Single<Long>
        get() = 259200000L.toSingle()

    /**
     * One day.
     */
    override fun tokenSendPeriod(): Single<Int> = 86400000.toSingle()
}
