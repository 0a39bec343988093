/*
 * Adapter for the paged transaction list. It passes the Transaction class, the presenter's
 * comparator and the retry listener up to PaginateAdapter, and it supplies only the item row: a
 * data-bound layout that receives each Transaction whole.
 */
package com.milevex.cases.mvp.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import com.milevex.cases.api.transaction.Transaction
import com.milevex.cases.databinding.FragmentTransactionsItemBinding
import com.milevex.cases.mvp.base.paginate.PaginateAdapter

/**
 * Diffing and ordering come from presenter.getItemComparator(), which builds a new comparator on each
 * call.
 */
class TransactionsAdapter(
    presenter: TransactionsPresenter,
    retryClickListener: () -> Unit
) : PaginateAdapter<Transaction>(
    Transaction::class.java,
    presenter.getItemComparator(),
    retryClickListener
) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Transaction> {
        // attachToRoot is false, so the row stays detached and the list can add it when it places
        // the holder.
        return TransactionViewHolder(FragmentTransactionsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        )
    }

    private class TransactionViewHolder(
        private val binding: FragmentTransactionsItemBinding
    ) : ItemViewHolder<Transaction>(binding.root) {

        override fun bindItem(item: Transaction) {
            // Sets the layout's transaction variable, and the generated binding applies it to the
            // row's views.
            binding.setTransaction(item)
        }
    }

}
