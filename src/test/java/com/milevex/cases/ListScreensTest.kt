/*
 * Tests the drawer's list screens against the server's JSON state. Each test logs in with its own
 * Google account, edits or reads the server's arrays under synchronized(server), opens a screen
 * through AppTest.open, and waits on what its RecyclerView shows. Some tests remove what they
 * added, and others leave their changes for later tests in the class.
 */
package com.milevex.cases

import android.app.AlertDialog
import android.databinding.DataBindingUtil
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.cds.dotacases.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.milevex.cases.databinding.FeedsItemBinding
import com.milevex.cases.mvp.casetypes.CaseTypesFragment
import com.milevex.cases.mvp.feeds.FeedsFragment
import com.milevex.cases.mvp.puzzles.PuzzlesFragment
import com.milevex.cases.mvp.top.TopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The puzzles, top and feed screens, opened from the drawer against the backend stand-in. */
class ListScreensTest : AppTest() {

    private fun list(screen: Fragment) = screen.view!!.findViewById<RecyclerView>(R.id.list_view)!!

    /** Scrolls [list] to its end and waits until it holds [count] rows (the next page is asked for on the way). */
    private fun scrollUntil(list: RecyclerView, count: Int) = waitUntil("$count rows") {
        // Each pass jumps to the last item and then scrolls further, to push the list to ask for
        // its next page. The pass ends once the adapter holds count items and some text has been
        // drawn.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.scrollBy(0, 10_000)
        list.adapter!!.itemCount >= count && texts(list).isNotEmpty()
    }

    /**
     * Counts only positions of view type 0, so items of any other view type never add to the
     * totals the tests compare.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == 0 }

    private fun serverArray(name: String): JsonArray = server.state[name].asJsonArray

    @Test
    fun caseTypesPulledToRefreshShowExactlyTheServersListAfterItDroppedAndReorderedTypes() {
        val types = serverArray("case_types")
        // A copy of the second type, which the later assertion shows is the gold case, renamed so
        // the server lists three types.
        val ruby = types[1].deepCopy().asJsonObject.apply { addProperty("case_type", "ruby"); addProperty("display_name", "Ruby case") }
        // The lock is taken because the server reads this array on its own threads.
        synchronized(server) { types.add(ruby) }
        val screen = open(loginWithGoogle("g-case-types"), R.id.nav_play, CaseTypesFragment::class.java)
        val list = list(screen)
        waitUntil("the three case types") { rows(list) == 3 }

        // The server drops the classic case and lists the other two the other way round.
        synchronized(server) { val gold = types[1]; types.remove(0); types.set(0, ruby); types.set(1, gold) }
        // A pull ends in the spinner's animation, which Robolectric does not draw, calling the screen's refresh listener.
        val refresh = screen.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // On the server, classic, gold, ruby became ruby, gold: remove(0) leaves gold, ruby, and
        // the two set calls swap them. The screen must show exactly 2 rows in that order; 3 rows,
        // or the old types kept alongside the new, would fail.
        waitUntil("the refreshed list") { rows(list) != 3 }
        assertEquals(2, rows(list))
        assertEquals(listOf("Ruby case", "Gold case"), texts(list).filter { it.endsWith(" case") })
    }

    @Test
    fun caseTypesComeAPageAtATimeAndOneWithoutAnIconStillShows() {
        val types = serverArray("case_types")
        // Adds 28 copies of the first type, each with its own name and an empty icon URL, which is
        // well past one page.
        val added = (1..28).map { i -> types[0].deepCopy().asJsonObject.apply { addProperty("case_type", "extra$i"); addProperty("icon_url", "") } }
        synchronized(server) { added.forEach(types::add) }
        try {
            val list = list(open(loginWithGoogle("g-case-pages"), R.id.nav_play, CaseTypesFragment::class.java))
            waitUntil("the first page") { rows(list) > 0 }
            // The first page holds exactly 25 rows, so the rest must be paged in.
            assertEquals(25, rows(list))
            // Keeps scrolling to the end until the row count equals the server's total, which
            // proves every page was fetched.
            waitUntil("every case type") { list.scrollToPosition(list.adapter!!.itemCount - 1); rows(list) == types.size() }
        } finally {
            // The copies are removed by equality in finally, so later tests see the list without
            // them even if this one fails.
            synchronized(server) { added.forEach(types::remove) }
        }
    }

    @Test
    fun puzzlesShowTheServersPuzzlesAndOpenOne() {
        val screen = open(loginWithGoogle("g-puzzles"), R.id.nav_puzzles, PuzzlesFragment::class.java)
        val list = list(screen)
        waitUntil("the puzzle") { "Dragon Claw" in texts(list) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the row must open a dialog that shows the puzzle's name.
        waitUntil("the puzzle's dialog") { ShadowDialog.getLatestDialog()?.let { "Dragon Claw" in texts(it.window!!.decorView) } == true }
        assertEquals(1, rows(list))
        // Two of its four pieces are still missing: winning more leads to the cases.
        val winMore = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(winMore.isEnabled)
        winMore.performClick()
        // The positive button must take the user to the case types screen.
        waitUntil("the case types") { screen.activity!!.supportFragmentManager.findFragmentById(R.id.fragment_container) is CaseTypesFragment }
    }

    @Test
    fun topShowsTheGiveawaysAndPlacesUsersByTheirCasesWithTheCurrentUserInPlace() {
        val main = loginWithGoogle("g-top-order")
        // Gives the user this login created, the last in users, 5 opened cases. The expected order
        // then places it second, after Other Friend and before Test Player.
        synchronized(server) { serverArray("users").last().asJsonObject.addProperty("cases_count", 5) }
        val screen = open(main, R.id.nav_top, TopFragment::class.java)
        val users = screen.view!!.findViewById<RecyclerView>(R.id.users_list)!!
        waitUntil("the top users") {
            // Each pass moves the looper clock forward 100 ms, so the list's 300 ms delay passes
            // after three passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list follows the header by 300 ms
            users.adapter?.itemCount == serverArray("users").size()
        }
        val shown = texts(screen.view!!)
        assertTrue(shown.toString(), shown.any { "Golden Courier" in it } && shown.any { "Arcana Mantle" in it })
        val rows = (0..2).map { texts(users.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("#1", "#2", "#3"), rows.map { row -> row.first { it.startsWith("#") } })
        // The current user's row carries "(you)" and sits at #2, which shows the ranking follows
        // cases_count.
        assertTrue(rows.toString(), "Other Friend" in rows[0] && "New Player (you)" in rows[1] && "Test Player" in rows[2])
    }

    @Test
    fun feedShowsTwoPagesAndALikeReachesTheServerOrReverts() {
        synchronized(server) {
            (3..20).forEach { i ->
                serverArray("blog_posts").add(JsonObject().apply {
                    // %02d pads the day to two digits, so each timestamp stays valid ISO-8601.
                    addProperty("id", i); addProperty("published_at", "2024-03-%02dT08:00:00Z".format(i)); addProperty("liked_count", 0)
                    add("attachments", JsonArray().apply { add(JsonObject().apply { addProperty("type", "text"); addProperty("text", "Post $i") }) })
                })
            }
        }
        val screen = loginWithGoogle("g-feed").supportFragmentManager.findFragmentById(R.id.fragment_container) as FeedsFragment
        val list = list(screen)
        // The feed's first page holds 15 posts, and scrolling should bring in the remaining 5.
        waitUntil("the first page") { rows(list) == 15 }
        scrollUntil(list, 20)
        assertEquals(20, rows(list))
        list.scrollToPosition(0)
        // After scrolling back, position 0 needs a bound view holder again before it can be read.
        waitUntil("the first post") { list.findViewHolderForAdapterPosition(0) != null }
        val first = DataBindingUtil.getBinding<FeedsItemBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!
        assertTrue(texts(first.root).containsAll(listOf("New gold case is out!", "Team")))
        // The server's first post, which backs the top row; its liked_count is what the server
        // changes.
        val post = serverArray("blog_posts")[0].asJsonObject

        first.voteButton.performClick()
        // The count changes to 5 on the tap itself, before the server answers.
        assertEquals(5, first.item.likeCount)
        waitUntil("the like on the server") { synchronized(server) { post["liked_count"].asInt } == 5 }
        waitUntil("the count shown") { first.voteButton.text.toString() == "5" }

        // With the post gone from the server, the next like request cannot succeed there.
        synchronized(server) { serverArray("blog_posts").remove(post) }
        first.voteButton.performClick()
        // The second tap drops the count from 5 to 4 on screen.
        assertEquals(4, first.item.likeCount)
        // Once the request fails, the shown count returns to the 5 it had before the tap.
        waitUntil("the count back") { first.voteButton.text.toString() == "5" }
    }
}
