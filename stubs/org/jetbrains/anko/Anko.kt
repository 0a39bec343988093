// Stand-in for Anko commons (org.jetbrains.anko, not served by any registry): the toast, dialog and
// preference helpers the app calls, built on the Android framework classes.
package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast

fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

val Context.defaultSharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

/** Creates, configures through [init] and shows a spinning progress dialog. */
fun Context.indeterminateProgressDialog(message: CharSequence? = null, title: CharSequence? = null,
                                        init: (ProgressDialog.() -> Unit)? = null): ProgressDialog =
    ProgressDialog(this).apply {
        isIndeterminate = true
        setMessage(message)
        if (title != null) setTitle(title)
        init?.invoke(this)
        show()
    }

/** Builder of an [AlertDialog]; [dialog] is set once [show] has run. */
open class AlertDialogBuilder(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)
    var dialog: AlertDialog? = null
        private set

    fun title(title: CharSequence) { builder.setTitle(title) }
    fun title(title: Int) { builder.setTitle(title) }
    fun message(message: CharSequence) { builder.setMessage(message) }
    fun message(message: Int) { builder.setMessage(message) }
    fun customView(view: View) { builder.setView(view) }
    fun cancellable(value: Boolean) { builder.setCancelable(value) }

    fun positiveButton(text: Int, callback: DialogInterface.() -> Unit = { dismiss() }) {
        builder.setPositiveButton(text) { d, _ -> d.callback() }
    }

    fun negativeButton(text: Int, callback: DialogInterface.() -> Unit = { dismiss() }) {
        builder.setNegativeButton(text) { d, _ -> d.callback() }
    }

    fun neutralButton(text: Int, callback: DialogInterface.() -> Unit = { dismiss() }) {
        builder.setNeutralButton(text) { d, _ -> d.callback() }
    }

    fun items(items: Int, callback: (which: Int) -> Unit) {
        builder.setItems(items) { _, which -> callback(which) }
    }

    fun show(): AlertDialogBuilder {
        dialog = builder.create().apply { show() }
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}

/** The builder given to [alert]; [show] builds and shows the dialog. */
interface AlertBuilder<out D : DialogInterface> {
    var customView: View
    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun neutralPressed(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

class AndroidAlertBuilder(ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)
    private var view: View? = null

    /**
     * Returns the view once one is set and throws only before that; in Anko this getter always
     * throws.
     */
    override var customView: View
        get() = view ?: throw IllegalStateException("No custom view set")
        set(value) { view = value; builder.setView(value) }

    override fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { d, _ -> onClicked(d) }
    }

    override fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { d, _ -> onClicked(d) }
    }

    override fun neutralPressed(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonText) { d, _ -> onClicked(d) }
    }

    override fun show(): AlertDialog = builder.show()
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply { init() }
