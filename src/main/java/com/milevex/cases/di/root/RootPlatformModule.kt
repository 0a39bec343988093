/*
 * Toothpick module that binds VersionRepository through a provider that builds a
 * PrefsVersionRepository from the context and tracker, kept as one instance per scope.
 */
package com.milevex.cases.di.root

import android.content.Context
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.version.PrefsVersionRepository
import com.dravalin.share.api.version.VersionRepository
import javax.inject.Provider
import toothpick.config.Module

class RootPlatformModule : Module() {
    init {
        bind(VersionRepository::class.java).toProvider(AppVerRepoProvider::class.java).providesSingletonInScope()
    }

    class AppVerRepoProvider(private val context: Context, private val tracker: Tracker) : Provider<VersionRepository> {
        /**
         * Each call builds a new repository, and the binding keeps the first one.
         */
        override fun get(): VersionRepository = PrefsVersionRepository(context, tracker)
    }
}
