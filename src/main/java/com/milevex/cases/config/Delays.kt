package com.milevex.cases.config

import io.reactivex.Single

/**
 * Units are not set here; SimpleConstants supplies values such as 15000 and 300000.
 */
interface Delays {
    val retryDelay: Single<Int>
    val pollDelay: Single<Int>
    val prizeUpdateInterval: Single<Int>
    val referralUpdateInterval: Single<Int>

    val requestTimeout: Single<Int>
    val longTimeout: Single<Int>

    val sessionTimeout: Single<Int>

    /**
     * Wait in milliseconds before a play screen starts following its case content.
     */
    val caseContentUpdateDelay: Single<Int>

    /**
     * The only Long value in this interface.
     */
    val retentionPeriod: Single<Long>

    /**
     * How often the push token is sent again, in milliseconds.
     */
    fun tokenSendPeriod(): Single<Int>
}
