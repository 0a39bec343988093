/*
 * Case types screen built on PaginateFragment. It names its DI scope, receives an injected
 * presenter, inflates the empty-state layout into the given parent and supplies a CaseTypesAdapter
 * wired to that same presenter.
 */
package com.milevex.cases.mvp.casetypes

import android.view.LayoutInflater
import android.view.ViewGroup
import com.milevex.cases.api.model.CaseType
import com.milevex.cases.di.scopes.CaseTypesPresenterScope
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.milevex.cases.mvp.base.paginate.PaginateFragment
import com.cds.dotacases.R
import javax.inject.Inject

class CaseTypesFragment : PaginateFragment<CaseType>(), CaseTypesView {

    override val scope: Class<CaseTypesPresenterScope> = CaseTypesPresenterScope::class.java

    @Inject
    override lateinit var presenter: CaseTypesPresenter

    fun providePresenter(): CaseTypesPresenter = presenter

    override fun bindEmptyView(inflater: LayoutInflater, parent: ViewGroup) {
        // attachToRoot true adds the empty message straight into parent.
        inflater.inflate(R.layout.fragment_case_types_empty_message, parent, true)
    }

    override fun createAdapter(retryClickListener: () -> Unit): PaginateAdapter<CaseType> =
            CaseTypesAdapter(presenter, retryClickListener)

}
