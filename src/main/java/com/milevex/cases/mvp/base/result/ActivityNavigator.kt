/*
 * Turns router commands into Android actions for one FragmentActivity. Share, login, market and
 * feedback commands are re-sent as Forward commands with fixed keys, and createActivityIntent maps
 * those keys to a share chooser, LoginActivity, a store or web link, or the feedback link.
 * Helper-activity commands go to a subclass hook. Result commands set the activity result.
 * Everything else goes to the Cicerone navigator, followed by screen tracking.
 */
package com.milevex.cases.mvp.base.result

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.mvp.base.result.commands.FeedbackCommand
import com.milevex.cases.mvp.base.result.commands.FinishResultCommand
import com.milevex.cases.mvp.base.result.commands.HelperActivityCommand
import com.milevex.cases.mvp.base.result.commands.LoginCommand
import com.milevex.cases.mvp.base.result.commands.MarketCommand
import com.milevex.cases.mvp.base.result.commands.ShareCommand
import com.milevex.cases.mvp.login.LoginActivity
import com.milevex.cases.mvp.ui.showAlert
import com.cds.dotacases.R

abstract class ActivityNavigator(
        private val activity: FragmentActivity, containerId: Int, private val tracker: Tracker
) : ru.terrakok.cicerone.android.SupportAppNavigator(activity, containerId) {

    companion object {}

    /**
     * Share, login, market and feedback are wrapped in Forward and re-dispatched through this
     * method. They then fall into the else branch and are tracked like any screen.
     * FinishResultCommand only sets the result; nothing here finishes the activity.
     */
    override fun applyCommand(command: ru.terrakok.cicerone.commands.Command) {
        // The Forward built in each branch matches none of the custom types on the recursive call,
        // so it lands in the else branch and the recursion stops after one level.
        when (command) {
            is ShareCommand -> applyCommand(ru.terrakok.cicerone.commands.Forward("SHARE", command))
            is LoginCommand -> applyCommand(ru.terrakok.cicerone.commands.Forward("LOGIN", null))
            is MarketCommand -> applyCommand(ru.terrakok.cicerone.commands.Forward("MARKET", command))
            is HelperActivityCommand -> handleHelperCommand(command)
            is FeedbackCommand -> try {
                // If no app can open the feedback link, ActivityNotFoundException reaches this
                // catch, and a long toast shows the error text with the link filled in.
                applyCommand(ru.terrakok.cicerone.commands.Forward("FEEDBACK", command))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                        activity,
                        activity.getString(R.string.no_browser_error, activity.getString(R.string.feedback_link)),
                        Toast.LENGTH_LONG
                ).show()
            }
            is FinishResultCommand -> activity.setResult(
                    command.resultCode.toResultCode(),
                    Intent().apply { putExtra("OUTPUT_NAV_DATA", command.data) }
            )
            else -> {
                // Tracking runs after the superclass call and only for Forward commands.
                super.applyCommand(command)
                if (command is ru.terrakok.cicerone.commands.Forward) {
                    tracker.trackScreen(activity, command.screenKey)
                }
            }
        }
    }

    /**
     * MARKET and SHARE cast their transition data without a check, so a Forward with either key
     * must carry the matching command, as applyCommand does. Any other key returns null to the
     * superclass.
     */
    override fun createActivityIntent(screenKey: String?, transitionData: Any?): Intent? {
        return when (screenKey) {
            "MARKET" -> createMarketIntent(transitionData as MarketCommand)
            // Login starts as a fresh task with the back stack cleared
            "LOGIN" -> Intent(activity, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // so these two flags must stay together.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            "SHARE" -> createShareIntent(transitionData as ShareCommand)
            "FEEDBACK" -> createFeedbackIntent()
            else -> null
        }
    }

    /**
     * Helper commands skip the superclass and tracking, so the subclass alone decides how the
     * helper activity starts and how requestCode is used.
     */
    abstract fun handleHelperCommand(command: HelperActivityCommand)

    override fun showSystemMessage(message: String) {
        activity.showAlert(message)
    }

    private fun createShareIntent(command: ShareCommand): Intent {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, command.text)
            type = "text/plain"
        }
        // The chooser's title is the string resource whose id comes in command.label.
        return Intent.createChooser(shareIntent, activity.getString(command.label))
    }

    private fun createMarketIntent(command: MarketCommand): Intent {
        // A null pkg, as sent by NavigationRouter.navigateToMarket, falls back to this app's own
        // package.
        val packageName = command.pkg ?: activity.packageName
        val appMarketIntent =  Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(activity.getString(R.string.market_app_link_template, packageName))
        }
        val browserMarketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.market_web_link_template, packageName))
        )
        // The app-store link is used only when at least one installed activity can handle it; with
        // no handler, the web link template is used instead.
        return if (activity.packageManager.queryIntentActivities(appMarketIntent, 0).isEmpty()) {
            browserMarketIntent
        } else {
            appMarketIntent
        }
    }

    private fun createFeedbackIntent() = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(activity.getString(R.string.feedback_link))
    )

    /**
     * The when is exhaustive over ResultCode, so adding an enum value will not compile until it is
     * mapped here.
     */
    private fun FinishResultCommand.ResultCode.toResultCode() = when (this) {
        FinishResultCommand.ResultCode.SUCCESS -> Activity.RESULT_OK
        FinishResultCommand.ResultCode.CANCEL -> Activity.RESULT_CANCELED
    }

}
