package com.dravalin.share.iab.purchase

/**
 * The name the billing implementation (com.dravalin.iab.BillingManager) gives this contract.
 */
typealias BillingService = BillingManager
