/*
 * Commands the referral screen accepts: paired show and hide calls for loading and sending
 * progress and for the enter-code and invite dialogs, plus code pasting, copy confirmation, code
 * errors and referral data.
 */
package com.milevex.cases.mvp.referral

import com.dravalin.share.api.referral.model.Referral
import com.milevex.cases.mvp.base.BaseView

interface ReferralView : BaseView {

    fun showLoadingProgress()

    fun hideLoadingProgress()

    fun showEnterCodeDialog()

    fun hideEnterCodeDialog()

    fun pasteToEnterCode(code: String)

    fun showInviteDialog()

    fun hideInviteDialog()

    fun showCodeCopiedMessage()

    fun showSendingProgress()

    fun hideSendingProgress()

    fun showCodeError(error: Throwable)

    fun setData(referral: Referral)
}
