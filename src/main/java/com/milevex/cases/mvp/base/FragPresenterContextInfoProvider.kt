/*
 * Builds presenter context for a fragment: the helper flag comes from its activity's type and the
 * navigation data from its arguments. With no arguments the data is null, and with no activity the
 * flag is false.
 */
package com.milevex.cases.mvp.base

import android.support.v4.app.Fragment
import com.milevex.cases.mvp.helper.HelperActivity
import javax.inject.Inject
import javax.inject.Provider

class FragPresenterContextInfoProvider @Inject constructor(private val frag: Fragment) : Provider<PresenterContextInfo> {
    override fun get() = createContextInfo()

    fun createContextInfo() = PresenterContextInfo(frag.activity is HelperActivity, frag.arguments?.getParcelable("INPUT_NAV_DATA"))
}
