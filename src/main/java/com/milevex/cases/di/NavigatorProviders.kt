/*
 * Providers of the Cicerone Navigator for each screen host. The main and helper activities both
 * get a MainNavigator that draws into R.id.fragment_container, while login gets a LoginRouter.
 * Each provider holds the activity it was built with and makes a new navigator on every get()
 * call.
 */
package com.milevex.cases.di

import android.support.v4.app.FragmentActivity
import com.cds.dotacases.R
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.mvp.helper.HelperActivity
import com.milevex.cases.mvp.login.LoginRouter
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.main.MainNavigator
import ru.terrakok.cicerone.Navigator
import javax.inject.Inject
import javax.inject.Provider

/**
 * The Navigator of each activity scope (installConcreteActivityScope), built from the activity
 * that scope binds.
 */
class MainNavigatorProvider @Inject constructor(
        private val activity: MainActivity,
        private val config: AppConfiguration,
        private val tracker: Tracker
) : Provider<Navigator> {
    /**
     * Each call makes a new MainNavigator that swaps fragments inside this activity's
     * R.id.fragment_container.
     */
    override fun get(): Navigator = MainNavigator(activity, R.id.fragment_container, config, tracker)
}

class LoginNavProvider @Inject constructor(
        private val activity: FragmentActivity,
        private val tracker: Tracker
) : Provider<Navigator> {
    /**
     * LoginRouter takes no container id and works with whatever FragmentActivity the scope binds.
     */
    override fun get(): Navigator = LoginRouter(activity, tracker)
}

/**
 * The helper window shows the same screens as the main one, in its own fragment_container.
 */
class HelperNavigatorProvider @Inject constructor(
        private val activity: HelperActivity,
        private val config: AppConfiguration,
        private val tracker: Tracker
) : Provider<Navigator> {
    /**
     * Because the same container id is used, HelperActivity's layout must hold a view with the
     * fragment_container id.
     */
    override fun get(): Navigator = MainNavigator(activity, R.id.fragment_container, config, tracker)
}
