/*
 * Closes the soft keyboard through the input method service, using the focused view's window
 * token. Flag 0 hides it however it was opened.
 */
package com.milevex.cases.mvp.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the focused view; with no focused view there is nothing to hide.
 */
fun Activity.hideKeyboard() {
    val focused = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focused.windowToken, 0)
}
