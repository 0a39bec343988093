/*
 * Context extensions that build and show the app's alert dialogs, plus plain-function forms for
 * callers that hold a Context. showAlert and showErrorAlert go through showAlertWithTheme, a
 * framework AlertDialog whose OK button only dismisses. The OK/cancel, force-update and
 * video-limit dialogs use Anko's AlertDialogBuilder and reach the built dialog only after show().
 */
package com.milevex.cases.mvp.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.databinding.DialogForceUpdateBinding
import com.cds.dotacases.R

fun Context.showAlert(message: String, title: String? = null, onShown: ((AlertDialog) -> Unit)? = null) {
    showAlertWithTheme(message, title, 0, onShown)
}

/**
 * A null title falls back to the error_title string; any other title, empty included, is used as
 * given.
 */
fun Context.showErrorAlert(message: String, title: String? = null, onShown: ((AlertDialog) -> Unit)? = null) {
    showAlertWithTheme(
            message,
            title ?: getString(R.string.error_title),
            0,
            onShown
    )
}

/**
 * Theme 0 lets the builder use the context's default alert dialog theme. onShown receives the
 * dialog after show(), so it works on a dialog that is already visible.
 */
fun Context.showAlertWithTheme(
        message: String,
        title: String?,
        theme: Int,
        onShown: ((AlertDialog) -> Unit)?
) {
    AlertDialog.Builder(this, theme)
            .setMessage(message)
            .apply { title?.let { setTitle(it) } }
            .setPositiveButton(R.string.ok, DismissClickListener)
            .show()
            .also { onShown?.invoke(it) }
}

/**
 * Only a theme above 0 wraps the context in ContextThemeWrapper. The cancel button closes the
 * dialog without calling ok.
 */
fun Context.showOkDialog(
        message: String,
        title: String? = null,
        theme: Int = 0,
        ok: () -> Unit
) {
    val builder = org.jetbrains.anko.AlertDialogBuilder(
            if (theme > 0) ContextThemeWrapper(this, theme) else this
    )
    builder.message(message)
    title?.let { builder.title(it) }

    builder.neutralButton(R.string.cancel)
    builder.positiveButton(R.string.ok) { ok() }
    builder.show()
}

/** Function forms of the two dialogs above and below, as the activities call them. */
fun showOkDialog(ctx: Context, message: String, ok: () -> Unit) = ctx.showOkDialog(message, ok = ok)

@JvmName("showForceUpdateDialog")
fun showForceUpdate(ctx: Context, ver: VersionRepository.AppVersion, onUpdateClick: () -> Unit) = ctx.showForceUpdate(ver, onUpdateClick)

fun Context.showForceUpdate(ver: VersionRepository.AppVersion, onUpdateClick: () -> Unit) {
    val binding = DialogForceUpdateBinding.inflate(LayoutInflater.from(this), null, false)
    binding.versionInfo = ver

    val builder = org.jetbrains.anko.AlertDialogBuilder(this)
    builder.title(R.string.force_update_title)
    builder.customView(binding.root)
    builder.positiveButton(R.string.force_update_update, NoOpDialogAction)
    builder.cancellable(false)
    builder.show()
    // The button exists only once the dialog is shown, hence this comes after show(). The new
    // listener replaces the one that would dismiss, so a click runs onUpdateClick and, with
    // cancellable(false), the dialog stays open.
    builder.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
        onUpdateClick()
    }
}

/** Function form, as VideoLimitAdapter calls it: accepting shows the ad, denying stops the prompt. */
@JvmName("showVideoLimitDialog")
fun showVideoLimit(context: Context, onAccept: () -> Unit, onDeny: () -> Unit) = context.showVideoLimit(onAccept, onDeny)

/**
 * The show button has a no-op action, so it only closes the dialog; the neutral button calls
 * onDontShowAgain. onDismiss is set after show() and runs on every close, including after either
 * button.
 */
fun Context.showVideoLimit(onDismiss: () -> Unit, onDontShowAgain: () -> Unit) {
    val builder = org.jetbrains.anko.AlertDialogBuilder(this)
    builder.message(R.string.video_daily_limit_message)
    builder.positiveButton(R.string.video_daily_limit_show, VideoNoOpCallback)
    builder.neutralButton(R.string.video_daily_limit_dont_show_again) { onDontShowAgain() }
    builder.show()
    builder.dialog!!.setOnDismissListener { onDismiss() }
}
