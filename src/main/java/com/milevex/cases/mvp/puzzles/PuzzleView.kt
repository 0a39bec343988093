/*
 * Declares the paged puzzle list view, plus showing and dismissing a puzzle dialog.
 */
package com.milevex.cases.mvp.puzzles

import com.milevex.cases.api.model.puzzles.Puzzle
import com.milevex.cases.mvp.base.paginate.PaginateView

interface PuzzleView : PaginateView<Puzzle> {
    fun showPuzzleDialog(puzzle: Puzzle)
    fun dismissDialog()
}
