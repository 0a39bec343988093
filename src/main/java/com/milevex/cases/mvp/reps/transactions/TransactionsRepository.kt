/*
 * Declares the transactions source as a pager of Transaction items.
 */
package com.milevex.cases.mvp.reps.transactions

import com.dravalin.share.api.paging.PageFetcher
import com.milevex.cases.api.transaction.Transaction

interface TransactionsRepository : PageFetcher<Transaction>
