/*
 * Supplies puzzles to the paged list and reacts to taps on the puzzle grid. Only the first page
 * comes from the repository. A tap opens the puzzle dialog, and confirming it closes the dialog
 * and navigates to the play-help screen.
 */
package com.milevex.cases.mvp.puzzles

import com.milevex.cases.api.model.puzzles.Puzzle
import com.milevex.cases.di.scopes.PuzzlesPresenterScope
import com.milevex.cases.mvp.base.paginate.ItemComparator
import com.milevex.cases.mvp.base.paginate.PaginatePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.reps.puzzles.PuzzlesRepository
import io.reactivex.Single
import javax.inject.Inject

@PuzzlesPresenterScope
class PuzzlesPresenter @Inject constructor(
        private val repo: PuzzlesRepository,
        private val router: NavigationRouter
) : PaginatePresenter<PuzzleView, Puzzle>() {

    override fun getPageSize(): Int
        = 5

    override fun getPrefetchDistance(): Int = 5

    override fun fetchPage(offset: Int, limit: Int): Single<List<Puzzle>> {
        // Any offset above zero yields an empty list, for example offset 5 after the first page.
        // So every puzzle the repository returns arrives in that first page, whatever the limit.
        return if (offset > 0) io.reactivex.Single.just(emptyList<Puzzle>()) else repo.fetch()
    }

    val maxPages: Int
        get() = Int.MAX_VALUE
    /**
     * Each read builds a new DiffCallback.
     */
    val diffCallback: ItemComparator<Puzzle>
        get() = DiffCallback()

    fun onPuzzleSelected(puzzle: Puzzle) {
        viewState.showPuzzleDialog(puzzle)
    }

    fun onWinConfirmed() {
        viewState.dismissDialog()
        router.navigateToPlayHelp()
    }

    class DiffCallback : ItemComparator<Puzzle> {
        override fun areItemsTheSame(item1: Puzzle, item2: Puzzle): Boolean {
            // Puzzles are identified by skin name alone, while equality decides whether their
            // contents changed.
            return item1.skinName == item2.skinName
        }

        override fun areContentsTheSame(oldItem: Puzzle, newItem: Puzzle): Boolean {
            return oldItem == newItem
        }

        // Puzzles with more pieces come first
        override fun compareItems(o1: Puzzle, o2: Puzzle): Int =
            o2.piecesCount - o1.piecesCount
    }
}
