package com.milevex.cases.config

import io.reactivex.Single

/**
 * Units are not set here; SimpleConstants supplies values such as 15000 and 300000.
 */
interface Delays {
    val retryDelay: Single<Int>
    val pollDelay: Single<Int>

    val requestTimeout: Single<Int>
    val longTimeout: Single<Int>

    /** Polling periods of a prize being traded and of the referral info, and the wait before case updates. */
    val prizeUpdateInterval: Single<Int>
    val referralUpdateInterval: Single<Int>
    val caseContentUpdateDelay: Single<Int>
    val sessionTimeout: Single<Int>

    /**
     * The only Long value in this interface.
     */
    val retentionPeriod: Single<Long>
}
