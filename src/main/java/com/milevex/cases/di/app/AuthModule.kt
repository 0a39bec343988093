/*
 * Toothpick module for sign-in. It binds a Google AuthAdapter under the name of AuthType.GOOGLE,
 * and a LoginApi whose DefaultLoginApi gets a map from auth type to lazily built adapters. The
 * Google adapter comes through its named binding, while FacebookAuthProvider is built directly.
 * Both bindings keep one result per scope.
 */
package com.milevex.cases.di.app

import android.content.Context
import com.dravalin.auth.FacebookAuthProvider
import com.dravalin.auth.GoogleAuthProvider
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.auth.AuthAdapter
import com.dravalin.share.api.auth.AuthType
import com.dravalin.share.api.auth.DefaultLoginApi
import com.dravalin.share.api.auth.LoginApi
import com.dravalin.share.api.client.ApiContract
import com.dravalin.share.api.device.DeviceInfoProvider
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.mvp.reps.user.UserStorage
import javax.inject.Provider
import toothpick.config.Module

class AuthModule : Module() {
    init {
        // This name string must match the one AuthProviderFactory passes to getProvider, or the
        // Google adapter cannot be found.
        bind(AuthAdapter::class.java).withName(AuthType.GOOGLE.name).toProvider(GProvider::class.java).providesSingletonInScope()
        bind(LoginApi::class.java).toProvider(AuthProvider::class.java).providesSingletonInScope()
    }

    /**
     * Signs in through Google or Facebook; each adapter is built on its first use.
     */
    class AuthProvider(
            private val google: Provider<AuthAdapter>,
            private val api: ApiContract<UserInfo>,
            private val userStorage: UserStorage,
            private val ext: DeviceInfoProvider,
            private val tracker: Tracker
    ) : Provider<LoginApi<UserInfo>> {
        /**
         * The lazy wrappers mean neither adapter exists until its Lazy value is first read, so
         * using only FB never builds the Google one.
         */
        override fun get(): LoginApi<UserInfo> = DefaultLoginApi(
                mapOf(AuthType.GOOGLE to lazy { google.get() }, AuthType.FB to lazy<AuthAdapter> { FacebookAuthProvider() }),
                api, userStorage, ext, tracker)
    }

    class GProvider(private val context: Context) : Provider<AuthAdapter> {
        override fun get(): AuthAdapter = GoogleAuthProvider(context, GOOGLE_WEB_CLIENT_ID)
    }

    companion object {
        const val GOOGLE_WEB_CLIENT_ID = "google-web-client-id"
    }
}
