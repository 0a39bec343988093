/*
 * Presenter base whose disposables hold subscriptions meant to last as long as the presenter; they
 * are cleared when it is destroyed.
 */
package com.milevex.cases.mvp.base

import io.reactivex.disposables.CompositeDisposable

/**
 * Open for inheritance
 */
open class BasePresenter<View : com.arellomobile.mvp.MvpView> : com.arellomobile.mvp.MvpPresenter<View>() {
    protected val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
