/*
 * Transactions view contract that adds nothing beyond PaginateView for Transaction items.
 */
package com.milevex.cases.mvp.transactions

import com.milevex.cases.api.transaction.Transaction
import com.milevex.cases.mvp.base.paginate.PaginateView

interface TransactionsView : PaginateView<Transaction>
