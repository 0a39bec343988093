/*
 * Play screen for the pot case type. Its presenter is injected from PotPlayPresenterScope, the
 * scope that the base fragment closes in onCreate before injection. So a newly created screen gets
 * a new presenter.
 */
package com.milevex.cases.mvp.play.pot

import com.milevex.cases.status.AdStatus
import com.milevex.cases.di.scopes.PotPlayPresenterScope
import com.milevex.cases.mvp.play.base.BasePlayFragment
import javax.inject.Inject

class PotPlayFragment : BasePlayFragment(), PotPlayView {
    @Inject
    public override lateinit var presenter: PotPlayPresenter

    override val scope: Any
        get() = PotPlayPresenterScope::class.java

    val potPresenter
        get() = requirePresenter()

    protected fun requirePresenter(): PotPlayPresenter = presenter

    override fun setOwStatus(status: AdStatus) {
        TODO("not implemented")
    }

    override fun setVideoStatus(status: AdStatus) {
        TODO("not implemented")
    }
}
