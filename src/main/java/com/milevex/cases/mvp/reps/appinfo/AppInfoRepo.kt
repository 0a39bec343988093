/*
 * Adds app start recording and UI start time lookup to version information.
 */
package com.milevex.cases.mvp.reps.appinfo

import com.dravalin.share.api.version.VersionRepository

interface AppInfoRepo : VersionRepository {
    fun recordAppStart()
    fun getUiStartTime(): Long
}
