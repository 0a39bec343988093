/*
 * Dialog button action that does nothing, leaving the button's default handling.
 */
package com.milevex.cases.mvp.ui

import android.content.DialogInterface

internal object NoOpDialogAction : (@ParameterName(name = "dialog") DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = Unit
}
