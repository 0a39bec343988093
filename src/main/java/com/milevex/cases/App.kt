/*
 * Sets up the process at startup. It stops at once on emulator-like builds, then configures
 * Toothpick with generated registries, opens and fills the root scope, and injects the app. The
 * UI-level scope and the Picasso singleton wait until the first activity appears. The lifecycle
 * interactor starts last, after injection has set it.
 */
package com.milevex.cases

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.support.multidex.MultiDex
import com.dravalin.share.di.inject
import com.milevex.cases.di.initAppScope
import com.milevex.cases.di.initRootScope
import com.milevex.cases.di.scopes.AppUIScope
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.utils.ActivityLifecycleHelper
import com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractor
import com.squareup.picasso.Picasso
import javax.inject.Inject
import toothpick.Toothpick
import toothpick.configuration.Configuration

class App : Application() {
    @Inject
    lateinit var lifecycleInteractor: AppLifeCycleInteractor

    override fun onCreate() {
        super.onCreate()

        if (isEmulator()) {
            Process.killProcess(Process.myPid())
            System.exit(1)
        }
        initToothpick()

        // Must follow initToothpick, since that configuration forbids a second root scope and
        // disables reflection in favour of the generated registries.
        val rootScope = Toothpick.openScope(RootScope::class.java)
        rootScope.initRootScope(this).inject(this)

        ActivityLifecycleHelper.onFirstActivity(this) {
            // Opens AppUIScope as a child of RootScope.
            Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java)
                .initAppScope(this)
            Picasso.setSingletonInstance(
                Picasso.Builder(this)
                    .downloader(com.jakewharton.picasso.OkHttp3Downloader(this, 10485760L))
                    .build()
            )
        }

        lifecycleInteractor.start()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate so that classes in secondary dex files can be loaded.
        MultiDex.install(this)
    }

    /**
     * Any single match is enough. Because && binds tighter than ||, the brand and device must both
     * start with "generic".
     */
    private fun isEmulator(): Boolean = (Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
            || "google_sdk" == Build.PRODUCT)

    private fun initToothpick() {
        Toothpick.setConfiguration(Configuration.forProduction().disableReflection().preventMultipleRootScopes())
        toothpick.registries.FactoryRegistryLocator.setRootRegistry(FactoryRegistry())
        toothpick.registries.MemberInjectorRegistryLocator.setRootRegistry(MembersInjectorRegistry())
    }
}
