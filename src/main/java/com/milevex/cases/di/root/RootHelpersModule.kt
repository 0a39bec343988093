/*
 * Toothpick module for helper services: a LoggerFactory and a ServiceScheduler built by small
 * providers, and NotificationHelper bound to NotificationHelperImpl, each kept once per scope.
 */
package com.milevex.cases.di.root

import android.content.Context
import com.dravalin.share.alarm.AlarmServiceScheduler
import com.dravalin.share.alarm.ServiceScheduler
import com.dravalin.share.api.LoggerFactory
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.helpers.notifications.NotificationHelper
import com.milevex.cases.helpers.notifications.NotificationHelperImpl
import javax.inject.Provider
import toothpick.config.Module

class RootHelpersModule : Module() {
    init {
        bind(LoggerFactory::class.java).toProvider(LoggerProvider::class.java).providesSingletonInScope()
        bind(ServiceScheduler::class.java).toProvider(SchedulerProvider::class.java).providesSingletonInScope()
        bind(NotificationHelper::class.java).to(NotificationHelperImpl::class.java).singletonInScope()
    }

    /**
     * Loggers write only while the configuration enables logging.
     */
    class LoggerProvider(private val config: AppConfiguration) : Provider<LoggerFactory> {
        /**
         * The logging flag is read only once, when the factory is built. Because the binding keeps
         * that factory for the scope, a later change to the configuration does not reach it.
         */
        override fun get(): LoggerFactory = LoggerFactory(config.isLoggingEnabled)
    }

    class SchedulerProvider(private val context: Context) : Provider<ServiceScheduler> {
        override fun get(): ServiceScheduler = AlarmServiceScheduler(context)
    }
}
