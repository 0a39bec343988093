/*
 * Builds presenter context from the hosting activity: whether it is a HelperActivity, plus the
 * navigation data found in its intent under INPUT_NAV_DATA. A new one is made on every get.
 */
package com.milevex.cases.mvp.base

import com.milevex.cases.mvp.helper.HelperActivity
import javax.inject.Inject
import javax.inject.Provider

class ActPresenterContextInfoProvider @Inject constructor(private val act: BaseActivity) : Provider<PresenterContextInfo> {
    override fun get() = createContextInfo()

    fun createContextInfo() = PresenterContextInfo(act is HelperActivity, act.intent.getParcelableExtra("INPUT_NAV_DATA"))
}
