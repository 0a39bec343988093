package com.milevex.cases.mvp.reps.transactions

import com.milevex.cases.api.net.NetApi
import javax.inject.Inject

/**
 * Limit and offset go to the API as given; this class keeps no paging state.
 */
class TransactionsRepositoryImpl @Inject constructor(private val api: NetApi) : TransactionsRepository {
    override fun fetchPage(limit: Int, offset: Int) = api.getTransactions(limit, offset)
}
