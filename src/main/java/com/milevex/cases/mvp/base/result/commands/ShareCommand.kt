/*
 * Share text plus the string resource id used as the chooser title.
 */
package com.milevex.cases.mvp.base.result.commands

data class ShareCommand(val text: String, val label: Int) : ru.terrakok.cicerone.commands.Command
