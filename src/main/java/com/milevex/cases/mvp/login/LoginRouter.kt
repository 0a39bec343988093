/*
 * Turns navigation keys from the login screen into Android transitions. TO_MAIN starts
 * MainActivity, helper commands start HelperActivity for a result, and any other key falls back to
 * ActivityNavigator.
 */
package com.milevex.cases.mvp.login

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.mvp.base.result.ActivityNavigator
import com.milevex.cases.mvp.base.result.commands.HelperActivityCommand
import com.milevex.cases.mvp.helper.HelperActivity
import com.milevex.cases.mvp.main.MainActivity

class LoginRouter(private val activity: FragmentActivity, tracker: Tracker) : ActivityNavigator(activity, 0, tracker) {
    override fun createActivityIntent(key: String?, data: Any?): Intent? =
        when (key) {
            "TO_MAIN" ->
                Intent(activity, MainActivity::class.java)
                    .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    )
            else -> super.createActivityIntent(key, data)
        }

    /**
     * This router never creates fragments; every fragment key yields null.
     */
    override fun createFragment(key: String?, data: Any?): Fragment? = null

    override fun handleHelperCommand(command: HelperActivityCommand) =
        activity.startActivityForResult(
            Intent(activity, HelperActivity::class.java)
                .putExtra("INPUT_NAV_DATA", command.navData),
            command.requestCode
        )

    companion object
}
