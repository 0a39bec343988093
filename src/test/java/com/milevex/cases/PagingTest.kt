/*
 * Drives the transactions screen through paging. Thirty transactions seeded on the server fill a
 * first page of 25. A request that fails leaves an error footer with a retry button, and the retry
 * appends the remaining five. The test reads the adapter's data count apart from its item count,
 * because while a page is pending or has failed the adapter holds one extra footer row.
 */
package com.milevex.cases

import android.databinding.DataBindingUtil
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cds.dotacases.R
import com.google.gson.JsonObject
import com.milevex.cases.databinding.FragmentTransactionsItemBinding
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.mvp.transactions.TransactionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import toothpick.Toothpick
import java.time.Instant
import java.util.UUID

class PagingTest : AppTest() {

    @Test
    fun transactionsLoadAPageAppendTheNextAndRetryAFailedOne() {
        val main = loginWithGoogle()
        val me = Toothpick.openScope(RootScope::class.java).getInstance(UserStorage::class.java).user!!.id
        val transactions = server.state["transactions"].asJsonArray
        // Each entry is 60 seconds older than the one before, so entry 0 is the newest and must
        // head the list.
        repeat(30) { i ->
            transactions.add(JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString()); addProperty("user_id", me); addProperty("localized_comment", "Case $i")
                addProperty("amount", -500); addProperty("created_at", Instant.parse("2024-06-01T00:00:00Z").minusSeconds(60L * i).toString())
            })
        }

        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_transactions, 0)
        lateinit var list: RecyclerView
        waitUntil("the first page") {
            val fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? TransactionsFragment
            // The let runs only once the adapter exists. A null anywhere in the chain compares
            // unequal to true, so the wait goes on.
            fragment?.view?.findViewById<RecyclerView>(R.id.list_view)?.also { list = it }?.adapter?.let { data(list) == 25 } == true
        }
        val newest = DataBindingUtil.getBinding<FragmentTransactionsItemBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!
        assertEquals("Case 0", newest.titleText.text.toString())
        assertTrue(newest.dateText.text.toString(), newest.dateText.text.contains("2024"))

        // An entry the server cannot read makes it answer the next request with an error.
        val broken = JsonObject().also { transactions.add(it) }
        // Scrolling to the last row makes the list ask for the next page, which the broken entry
        // turns into a failed request.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("the failed page's footer") { footer(list)?.findViewById<View>(R.id.error_block)?.visibility == View.VISIBLE }
        // The failed request appended nothing, so there are still 25 rows of data.
        assertEquals(25, data(list))

        transactions.remove(broken)
        footer(list)!!.findViewById<View>(R.id.retry)!!.performClick()
        // Once the retried page arrives, 25 + 5 = 30.
        waitUntil("the second page") { data(list) == 30 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("the list's end") { list.findViewHolderForAdapterPosition(29) != null }
        // With all 30 loaded, the data count equals the item count, so footer() gives null and
        // this check passes.
        assertTrue(footer(list)?.visibility != View.VISIBLE)
    }

    private fun data(list: RecyclerView) = (list.adapter as PaginateAdapter<*>).dataCount

    /** The footer row (loading or error with retry), when it is laid out. */
    private fun footer(list: RecyclerView): View? =
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.takeIf { data(list) < list.adapter!!.itemCount }
}
