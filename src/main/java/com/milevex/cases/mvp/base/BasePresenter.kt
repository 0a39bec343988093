package com.milevex.cases.mvp.base

import io.reactivex.disposables.CompositeDisposable

/**
 * Open for inheritance
 */
open class BasePresenter<View : com.b.a.i> : com.b.a.g<View>() {
    /**
     * Subscriptions owned by the presenter as a whole, not by one attached view.
     */
    protected val disposables = CompositeDisposable()

    override fun f() {
        super.f()
        disposables.c()
    }
}
