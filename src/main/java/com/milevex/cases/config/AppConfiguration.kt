/*
 * Declares the app's feature switches and build choices on top of the shared ApiConfiguration.
 * Nested enums cover the game mode, the content kind and the store.
 */
package com.milevex.cases.config

import com.dravalin.share.api.ApiConfiguration

interface AppConfiguration: ApiConfiguration {

    /**
     * AppConfigurationImpl maps lowercase strings onto these values and throws for any other
     * string.
     */
    enum class PlayType { ROULETTE, THIMBLE, POT }
    enum class ContentType { CS, DOTA, PUBG }
    enum class StoreType { GOOGLE, AMAZON }

    val isPushEnabled: Boolean
    val isTestMode: Boolean
    val isExperimentalEnabled: Boolean
    val isRouletteEnabled: Boolean
    val isMaintenanceMode: Boolean
    fun isStoreEnabled(): Boolean
    /**
     * Whether the insufficient-funds dialog offers buying coins.
     */
    fun hasFunds(): Boolean
    val isFeedsEnabled: Boolean
    val isPuzzlesEnabled: Boolean
    val isTopEnabled: Boolean
    val isCaseTypesEnabled: Boolean
    val playType: PlayType
    val contentType: ContentType
    val storeType: StoreType

    /**
     * Whether analytics and crash reports are sent.
     */
    fun isTrackingEnabled(): Boolean
}
