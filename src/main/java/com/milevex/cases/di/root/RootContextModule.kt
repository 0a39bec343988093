/*
 * Toothpick module that binds AppConfiguration to AppConfigurationImpl and Delays to
 * SimpleConstants, each kept as one instance per scope.
 */
package com.milevex.cases.di.root

import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.config.AppConfigurationImpl
import com.milevex.cases.config.Delays
import com.milevex.cases.config.SimpleConstants
import toothpick.config.Module

/**
 * The app's configuration and delays; root-level, since root objects read them.
 */
class RootContextModule : Module() {
    init {
        bind(AppConfiguration::class.java).to(AppConfigurationImpl::class.java).singletonInScope()
        // Anything asking for Delays gets SimpleConstants.
        bind(Delays::class.java).to(SimpleConstants::class.java).singletonInScope()
    }
}
