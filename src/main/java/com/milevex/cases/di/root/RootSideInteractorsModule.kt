/*
 * Toothpick module for app-wide interactors. The unnamed AppLifeCycleInteractor is a
 * CompositeAppLifeCycleInteractor over two interactors, with AppLifeCycleInteractorImpl bound
 * under main and DummyAppLifecicleInteractor under variant. Delayed tasks and remote messages get
 * one instance each per scope.
 */
package com.milevex.cases.di.root

import com.milevex.cases.side_interactors.DelayTasksInteractor
import com.milevex.cases.side_interactors.DelayTasksInteractorImpl
import com.milevex.cases.side_interactors.RemoteMessagesInteractor
import com.milevex.cases.side_interactors.RemoteMessagesInteractorImpl
import com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractor
import com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractorImpl
import com.milevex.cases.side_interactors.applifecycle.CompositeAppLifeCycleInteractor
import com.milevex.cases.side_interactors.applifecycle.DummyAppLifecicleInteractor
import javax.inject.Provider
import toothpick.config.Module

class RootSideInteractorsModule : Module() {
    init {
        // The same interface is bound three times and told apart only by name, so a lookup without
        // a name gets the composite.
        bind(AppLifeCycleInteractor::class.java).toProvider(AppLifecycleProvider::class.java).providesSingletonInScope()
        bind(AppLifeCycleInteractor::class.java).withName("main").to(AppLifeCycleInteractorImpl::class.java).singletonInScope()
        bind(AppLifeCycleInteractor::class.java).withName("variant").to(DummyAppLifecicleInteractor::class.java).singletonInScope()
        // One instance: the notification service reads the started-activity count that start() keeps.
        bind(DelayTasksInteractor::class.java).to(DelayTasksInteractorImpl::class.java).singletonInScope()
        bind(RemoteMessagesInteractor::class.java).to(RemoteMessagesInteractorImpl::class.java).singletonInScope()
    }

    /**
     * Starts the app's own interactor, then the variant's.
     */
    class AppLifecycleProvider(
            private val main: AppLifeCycleInteractor,
            private val variant: AppLifeCycleInteractor
    ) : Provider<AppLifeCycleInteractor> {
        /**
         * linkedSetOf keeps main ahead of variant; if both arguments were the same instance, the
         * set would hold it only once.
         */
        override fun get(): AppLifeCycleInteractor = CompositeAppLifeCycleInteractor(linkedSetOf(main, variant))
    }
}
