/*
 * Carries a request code and helper screen data to handleHelperCommand.
 */
package com.milevex.cases.mvp.base.result.commands

import com.milevex.cases.mvp.helper.HelperNavData

data class HelperActivityCommand(val requestCode: Int, val navData: HelperNavData): ru.terrakok.cicerone.commands.Command
