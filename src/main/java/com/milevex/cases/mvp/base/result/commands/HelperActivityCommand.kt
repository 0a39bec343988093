package com.milevex.cases.mvp.base.result.commands

import com.milevex.cases.mvp.helper.HelperNavData

/**
 * Handling is left to each ActivityNavigator subclass through handleHelperCommand.
 */
data class HelperActivityCommand(val requestCode: Int, val transactionData: HelperNavData): ru.terrakok.cicerone.commands.Command
