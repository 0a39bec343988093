/*
 * Toothpick module that makes every DeviceInfoProvider request in its scope return one shared
 * ExtInfoProviderImpl.
 */
package com.milevex.cases.di.root

import com.dravalin.share.api.device.DeviceInfoProvider
import com.milevex.cases.helpers.ExtInfoProviderImpl
import toothpick.config.Module

class RootUtilsModule : Module() {
    init {
        bind(DeviceInfoProvider::class.java).to(ExtInfoProviderImpl::class.java).singletonInScope()
    }
}
