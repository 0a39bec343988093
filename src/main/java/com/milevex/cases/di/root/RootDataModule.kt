/*
 * Toothpick module that binds AppInfoRepo to AppInfoRepoImpl, keeping one instance per scope it is
 * installed in.
 */
package com.milevex.cases.di.root

import com.milevex.cases.mvp.reps.appinfo.AppInfoRepo
import com.milevex.cases.mvp.reps.appinfo.AppInfoRepoImpl
import toothpick.config.Module

class RootDataModule : Module() {
    init {
        bind(AppInfoRepo::class.java).to(AppInfoRepoImpl::class.java).singletonInScope()
    }
}
