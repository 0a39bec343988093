package com.milevex.cases.mvp.reps.transactions

import com.milevex.cases.api.net.NetApi
import javax.inject.Inject

/**
 * Offset and limit go to the API as given; this class keeps no paging state.
 */
class TransactionsRepositoryImpl @Inject constructor(private val api: NetApi) : TransactionsRepository {
    override fun fetchPage(offset: Int, limit: Int) = api.getTransactions(offset, limit)
}
