/*
 * Snapshot of an Ad's loaded and loading flags, built through the from factory.
 */
package com.milevex.cases.status

import com.dravalin.share.api.ads.Ad

data class AdStatus(
    val isAvailable: Boolean,
    val isLoading: Boolean
) {
    /**
     * Always equals isAvailable.
     */
    val isEnabled get() = isAvailable

    companion object {
        fun Ad.fromAdapter(): AdStatus = AdStatus(
                isLoaded(),
                isLoading()
        )

        fun from(ad: Ad): AdStatus = ad.fromAdapter()
    }

}
