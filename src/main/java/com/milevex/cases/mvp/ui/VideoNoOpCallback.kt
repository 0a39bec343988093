/*
 * Do-nothing dialog button action, given to the video-limit dialog's show button.
 */
package com.milevex.cases.mvp.ui

import android.content.DialogInterface

internal object VideoNoOpCallback : (@ParameterName(name = "dialog") DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = Unit
}
