/*
 * Supplies fixed values for AppConfiguration and can be injected with no arguments. Most flags are
 * constants. baseUrl is read once from a system property and falls back to a built-in value. The
 * three enum getters map a lowercased string to a constant on every read and throw
 * IllegalArgumentException for an unknown string. hasFunds follows isStoreEnabled.
 */
package com.milevex.cases.config

import javax.inject.Inject

class AppConfigurationImpl @Inject constructor(): AppConfiguration {

    override val isLoggingEnabled: Boolean = true

    override val isStaging: Boolean = false

    /**
     * Fixed when the object is built, from isStaging. It must end in "/" because Retrofit rejects
     * a base URL without one, and the paths in ApiService are relative to it.
     * The system property cases.baseUrl, when set, replaces it (e.g. http://127.0.0.1:8080/api/v1/).
     */
    override val baseUrl: String = System.getProperty("cases.baseUrl") ?:
        if (isStaging) "https://staging.backend.example/api/v1/" else "https://api.backend.example/api/v1/"

    /**
     * The entry uses a "sha256/" prefix followed by a base64 hash, which is the pin format
     * OkHttp's CertificatePinner accepts.
     */
    override val certificatePins: List<String> =
        listOf("sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")

    override val isPushEnabled: Boolean
        get() = true

    override val isTestMode: Boolean
        get() = false

    override val isExperimentalEnabled: Boolean
        get() = false

    override val isRouletteEnabled: Boolean
        get() = true

    override val isMaintenanceMode: Boolean
        get() = false

    override fun isTrackingEnabled(): Boolean = true

    /**
     * The string is lowercased before matching, so "roulette" selects ROULETTE, and a string that
     * matches no branch would throw on every read.
     */
    override val playType: AppConfiguration.PlayType
        get() = when ("roulette".toLowerCase()) {
            "thimble" -> AppConfiguration.PlayType.THIMBLE
            "roulette" -> AppConfiguration.PlayType.ROULETTE
            "pot" -> AppConfiguration.PlayType.POT
            else -> throw IllegalArgumentException("Unknown play type roulette")
        }

    /**
     * "DOTA" lowercases to "dota", which selects DOTA.
     */
    override val contentType: AppConfiguration.ContentType
        get() = when ("DOTA".toLowerCase()) {
            "cs" -> AppConfiguration.ContentType.CS
            "dota" -> AppConfiguration.ContentType.DOTA
            "pubg" -> AppConfiguration.ContentType.PUBG
            else -> throw IllegalArgumentException("Unknown content type DOTA")
        }

    /**
     * "GOOGLE" lowercases to "google" and selects GOOGLE, and only amazon and google are
     * recognised.
     */
    override val storeType: AppConfiguration.StoreType
        get() = when ("GOOGLE".toLowerCase()) {
            "amazon" -> AppConfiguration.StoreType.AMAZON
            "google" -> AppConfiguration.StoreType.GOOGLE
            else -> throw IllegalArgumentException("Unknown store type GOOGLE")
        }

    override fun isStoreEnabled(): Boolean = true

    /**
     * Because it is tied to isStoreEnabled, turning the store off also removes the offer to buy
     * coins.
     */
    override fun hasFunds(): Boolean = isStoreEnabled()

    override val isFeedsEnabled: Boolean = true

    override val isPuzzlesEnabled: Boolean = true

    override val isTopEnabled: Boolean = true

    override val isCaseTypesEnabled: Boolean = true
}
