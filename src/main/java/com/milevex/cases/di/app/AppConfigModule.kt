/*
 * Toothpick module that binds StoreIdsRepo to StoreIdsRepoImpl, keeping one instance per scope it
 * is installed in.
 */
package com.milevex.cases.di.app

import com.milevex.cases.mvp.reps.store.StoreIdsRepo
import com.milevex.cases.mvp.reps.store.StoreIdsRepoImpl
import toothpick.config.Module

class AppConfigModule : Module() {
    init {
        bind(StoreIdsRepo::class.java).to(StoreIdsRepoImpl::class.java).singletonInScope()
    }
}
