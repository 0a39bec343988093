/*
 * Result command: ActivityNavigator maps resultCode to RESULT_OK or RESULT_CANCELED and stores
 * data under OUTPUT_NAV_DATA.
 */
package com.milevex.cases.mvp.base.result.commands

import com.milevex.cases.mvp.base.NavigationData

data class FinishResultCommand(val resultCode: ResultCode, val data: NavigationData?) : ru.terrakok.cicerone.commands.Command {

    enum class ResultCode { SUCCESS, CANCEL }

}
