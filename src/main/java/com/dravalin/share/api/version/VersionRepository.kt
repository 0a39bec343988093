/*
 * One-method contract whose Single gives the installed version name, the prompt message and
 * whether an update is required.
 */
package com.dravalin.share.api.version

import io.reactivex.Single

/**
 * Tells whether the installed app is older than the least version still allowed to run.
 */
interface VersionRepository {
    fun version(): Single<AppVersion>

    /**
     * version is the installed version name; message is shown with the update prompt.
     */
    data class AppVersion(val version: String, val message: String, val isUpdateRequired: Boolean)
}
