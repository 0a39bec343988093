package com.milevex.cases.mvp.top

import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.di.scopes.TopPresenterScope
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.reps.top.TopRepo
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@TopPresenterScope
class TopPresenter @Inject constructor(
    private val repo: TopRepo
) : BasePresenter<TopView>() {

    override fun onFirstViewAttach() {
        loadTop()
    }

    /**
     * This runs on attach and on every pull-to-refresh. Each subscription is added to disposables,
     * which are held by the base presenter.
     */
    fun loadTop() {
        repo.top()
            .applySchedulers()
            .a { viewState.showLoading() }
            .a { viewState.hideLoading() }
            .a(viewState::showItems, viewState::showError)
            .addTo(disposables)
    }

}
