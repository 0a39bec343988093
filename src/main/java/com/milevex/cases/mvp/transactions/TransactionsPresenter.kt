/*
 * Gives PaginatePresenter its page size, prefetch distance and page loading for transactions, with
 * pages coming from TransactionsRepository. It also supplies the comparator that matches items by
 * id and orders them by creation time.
 */
package com.milevex.cases.mvp.transactions

import com.milevex.cases.api.transaction.Transaction
import com.milevex.cases.di.scopes.TransactionsPresenterScope
import com.milevex.cases.mvp.base.paginate.ItemComparator
import com.milevex.cases.mvp.base.paginate.PaginatePresenter
import com.milevex.cases.mvp.reps.transactions.TransactionsRepository
import io.reactivex.Single
import javax.inject.Inject

@TransactionsPresenterScope
class TransactionsPresenter @Inject constructor(
    private val repository: TransactionsRepository
) : PaginatePresenter<TransactionsView, Transaction>() {

    override fun getPageSize(): Int = 25
    override fun getPrefetchDistance(): Int = 5
    /**
     * The arguments are passed as (limit, offset), the reverse of this method's own order. For
     * example, offset 25 and limit 25 ask for the second page of 25.
     */
    override fun fetchPage(offset: Int, limit: Int): Single<List<Transaction>> {
        return repository.fetchPage(limit, offset)
    }

    fun getItemComparator(): ItemComparator<Transaction> {
        return TransactionsItemCallback()
    }

    class TransactionsItemCallback : ItemComparator<Transaction> {
        override fun areItemsTheSame(item1: Transaction, item2: Transaction): Boolean {
            return item1.id == item2.id
        }

        override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
            // Uses Transaction's equals to decide whether a row with the same id needs rebinding.
            return oldItem == newItem
        }

        override fun compareItems(o1: Transaction, o2: Transaction): Int {
            // The result is negated so that later createdAt values sort first. compareValues ranks
            // null lowest, so after negation null dates sort last.
            return -compareValues(o1.createdAt, o2.createdAt)
        }

    }

}
