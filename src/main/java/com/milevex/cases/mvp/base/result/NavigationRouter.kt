/*
 * Adds typed entry points to the Cicerone Router. Screen values become string keys for standard
 * navigation. Share, login, market, feedback, result and helper-activity requests are sent as
 * custom commands, which ActivityNavigator turns into intents, activity results or its subclass
 * hook.
 */
package com.milevex.cases.mvp.base.result

import ru.terrakok.cicerone.Router
import com.milevex.cases.api.model.CaseType
import com.milevex.cases.mvp.base.NavigationData
import com.milevex.cases.mvp.base.result.commands.FeedbackCommand
import com.milevex.cases.mvp.base.result.commands.FinishResultCommand
import com.milevex.cases.mvp.base.result.commands.HelperActivityCommand
import com.milevex.cases.mvp.base.result.commands.LoginCommand
import com.milevex.cases.mvp.base.result.commands.MarketCommand
import com.milevex.cases.mvp.base.result.commands.ShareCommand
import com.milevex.cases.mvp.helper.HelperNavData
import com.milevex.cases.mvp.play.PlayNavData

open class NavigationRouter : Router() {

    /**
     * Keys reach the navigator through toString, so renaming a constant changes both the screen
     * key and the name sent to the tracker.
     */
    enum class Screen {
        DEFAULT,
        DEFAULT_OPTIONAL,
        FEEDS,
        TRANSACTIONS,
        PUZZLES,
        PLAY,
        CASE_TYPES,
        DIRECT_PLAY,
        PRIZES,
        REFERRAL,
        TRADE_URL,
        STORE,
        STORE_DISCOUNT,
        EARNING,
        TOP
    }

    fun navigateTo(screen: Screen, data: NavigationData? = null)
            = navigateTo(screen.toString(), data)

    fun replace(screen: Screen, data: NavigationData? = null)
            = replaceScreen(screen.toString(), data)

    fun navigateBack()
            = executeCommand(ru.terrakok.cicerone.commands.Back())

    /**
     * This router only ever reports SUCCESS, and the result command is issued before exit() is
     * called.
     */
    fun finishWithResult(data: NavigationData?) {
        executeCommand(FinishResultCommand(FinishResultCommand.ResultCode.SUCCESS, data))
        exit()
    }

    fun navigateToLogin()
            = executeCommand(LoginCommand())

    fun navigateToPlayHelp() = navigateTo(Screen.PLAY)

    fun navigateToMarket() = executeCommand(MarketCommand())

    fun navigateToFeedback() = executeCommand(FeedbackCommand())

    /**
     * A null caseType still sends PlayNavData, holding null, rather than sending no data.
     */
    fun navigateToDirectPlay(caseType: CaseType?) = navigateTo(Screen.DIRECT_PLAY, PlayNavData(caseType?.caseType))

    fun share(text: String, label: Int)
            = executeCommand(ShareCommand(text, label))

    /**
     * Nothing is navigated here: the screen and its data are packed into HelperNavData, with
     * requestCode alongside, for the subclass's handleHelperCommand.
     */
    fun toHelpActivity(screen: Screen, requestCode: Int, data: NavigationData? = null)
            = executeCommand(HelperActivityCommand(requestCode, HelperNavData(screen, data)))

}
