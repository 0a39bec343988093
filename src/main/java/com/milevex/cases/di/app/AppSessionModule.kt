/*
 * Toothpick module holding one Cicerone, created together with the module, whose router and
 * navigator holder it binds as fixed instances.
 */
package com.milevex.cases.di.app

import com.milevex.cases.mvp.base.result.NavigationRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * One app-wide router: commands sent through NavigationRouter reach the Navigator that the
 * resumed activity sets on NavigatorHolder.
 */
class AppSessionModule : Module() {
    init {
        val cicerone = Cicerone.create(NavigationRouter())
        // The router and the holder must come from the same Cicerone, or commands would never
        // reach the navigator set on the holder.
        bind(NavigationRouter::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}
