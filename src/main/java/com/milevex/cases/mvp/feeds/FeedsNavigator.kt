/*
 * Turns router commands into activity starts. No screen here is a fragment, and the only key opens
 * a YouTube intent. A missing handler app produces an alert instead of a crash.
 */
package com.milevex.cases.mvp.feeds

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import com.milevex.cases.mvp.ui.showErrorAlert
import com.cds.dotacases.R

class FeedsNavigator(private val act: android.support.v7.app.AppCompatActivity)
  : ru.terrakok.cicerone.android.SupportAppNavigator(act, 0) {

  override fun createFragment(screenKey: String, data: Any?): Fragment? = null

  override fun createActivityIntent(screenKey: String, data: Any?): Intent? {
    // valueOf throws for any key that is not a Screen name.
    return when (FeedsRouter.Screen.valueOf(screenKey)) {
      // data is put into the URI as the video id.
      FeedsRouter.Screen.YOUTUBE -> Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://$data"))
    }
  }

  override fun applyCommand(command: ru.terrakok.cicerone.commands.Command?) {
    try {
      super.applyCommand(command);
    } catch (exception: ActivityNotFoundException) {
      act.showErrorAlert(act.getString(R.string.app_not_found_for_intent))
    }
  }
}
