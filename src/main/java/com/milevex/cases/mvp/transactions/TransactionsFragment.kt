/*
 * Transactions screen built on PaginateFragment. It names the DI scope that supplies its injected
 * TransactionsPresenter, inflates a fixed message for an empty list, and builds a
 * TransactionsAdapter tied to that presenter.
 */
package com.milevex.cases.mvp.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import com.milevex.cases.api.transaction.Transaction
import com.milevex.cases.di.scopes.TransactionsPresenterScope
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.milevex.cases.mvp.base.paginate.PaginateFragment
import com.cds.dotacases.R
import javax.inject.Inject

class TransactionsFragment : PaginateFragment<Transaction>(), TransactionsView {

    override val scope: Class<TransactionsPresenterScope> = TransactionsPresenterScope::class.java

    @Inject
    override lateinit var presenter: TransactionsPresenter

    fun providePresenter(): TransactionsPresenter = presenter

    override fun bindEmptyView(inflater: LayoutInflater, parent: ViewGroup) {
        // attachToRoot is true, so the message is added straight into parent.
        inflater.inflate(R.layout.fragment_transactions_empty_message, parent, true)
    }

    /**
     * The presenter must already be injected here, because the adapter reads its comparator while
     * it is being constructed.
     */
    override fun createAdapter(retryClickListener: () -> Unit): PaginateAdapter<Transaction> =
            TransactionsAdapter(presenter, retryClickListener)
}
