/*
 * Toothpick module that binds DiscountInfoRepo to DiscountInfoRepoImpl, with one shared instance
 * per scope that installs it.
 */
package com.milevex.cases.di.app

import com.milevex.cases.mvp.reps.store.DiscountInfoRepo
import com.milevex.cases.mvp.reps.store.DiscountInfoRepoImpl
import toothpick.config.Module

class AppPlatformModule : Module() {
    init {
        bind(DiscountInfoRepo::class.java).to(DiscountInfoRepoImpl::class.java).singletonInScope()
    }
}
