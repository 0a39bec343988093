/*
 * Groups an Ad with two integer values, name and icon.
 */
package com.milevex.cases.status

import com.dravalin.share.api.ads.Ad

data class RxAdUnit(
    val adapter: Ad,
    val name: Int,
    val icon: Int
)
