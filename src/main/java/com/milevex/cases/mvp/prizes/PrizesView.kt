/*
 * Screen contract for the paged prize list, adding a send dialog, a trade-URL prompt, a send
 * result and a sending progress indicator.
 */
package com.milevex.cases.mvp.prizes

import com.milevex.cases.api.model.prizes.Prize
import com.milevex.cases.api.model.prizes.SendPrizeResult
import com.milevex.cases.mvp.base.paginate.PaginateView

interface PrizesView : PaginateView<Prize> {

    fun showSendDialog(prize: Prize)
    fun showSetTradeUrlDialog(prize: Prize)
    fun showSendResult(result: SendPrizeResult)
    fun showSendingProgress()
    fun hideSendingProgress()

}
