/*
 * The store a purchase came from, which selects the server validation call.
 */
package com.dravalin.share.iab.purchase

enum class PurchaseType {
    GOOGLE,
    AMAZON
}
