/*
 * On first attach, opens the screen named in the context's HelperNavData, and passes back requests
 * to the router.
 */
package com.milevex.cases.mvp.helper

import com.milevex.cases.di.scopes.HelperPresenterScope
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.base.PresenterContextInfo
import com.milevex.cases.mvp.base.result.NavigationRouter
import javax.inject.Inject

@HelperPresenterScope
class HelperPresenter @Inject constructor(
    private val router: NavigationRouter,
    private val ctxInfo: PresenterContextInfo)
    : BasePresenter<HelperView>() {

    override fun onFirstViewAttach() {
        // Throws if the context data is missing or is not a HelperNavData.
        val data = ctxInfo.data as HelperNavData
        router.navigateTo(data.screen, data.transitionData)
    }

    fun goBack() {
        router.navigateBack()
    }
}
