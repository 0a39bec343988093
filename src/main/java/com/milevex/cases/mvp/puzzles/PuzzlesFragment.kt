/*
 * Shows puzzles as a three-column vertical staggered grid fed by the injected presenter, and opens
 * a dialog for a tapped puzzle. Confirming the dialog calls presenter.onWinConfirmed, which calls
 * back into dismissDialog before navigating. For that call to close anything, showPuzzleDialog
 * must already have stored the dialog in the dialog field.
 */
package com.milevex.cases.mvp.puzzles

import android.app.AlertDialog
import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.milevex.cases.api.model.puzzles.Puzzle
import com.milevex.cases.databinding.PuzzlesDialogBinding
import com.milevex.cases.di.scopes.PuzzlesPresenterScope
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.milevex.cases.mvp.base.paginate.PaginateFragment
import com.cds.dotacases.R
import javax.inject.Inject

class PuzzlesFragment : PaginateFragment<Puzzle>(), PuzzleView {

    @Inject
    override lateinit var presenter: PuzzlesPresenter

    override val scope = PuzzlesPresenterScope::class.java

    /**
     * Holds the dialog last shown by showPuzzleDialog, and is null when none is shown or once it
     * has been dismissed.
     */
    private var dialog: Dialog? = null

    override fun bindEmptyView(inflater: LayoutInflater, parent: ViewGroup) {

    }

    override fun createAdapter(retryClickListener: () -> Unit): PaginateAdapter<Puzzle> =
        PuzzlesAdapter(presenter, retryClickListener)

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(
            3,
            StaggeredGridLayoutManager.VERTICAL
        )

    override fun showPuzzleDialog(puzzle: Puzzle) {
        val builder = AlertDialog.Builder(requireContext())

        val binding = PuzzlesDialogBinding.inflate(LayoutInflater.from(context), null, false)
        binding.item = puzzle

        builder.setView(binding.root)
        builder.setPositiveButton(R.string.puzzles_dialog_win_more, { _, _ ->
            presenter.onWinConfirmed()
        })
        // The send button has no handler of its own, so pressing it only closes the dialog.
        builder.setNegativeButton(R.string.puzzles_dialog_send, { _, _ -> })
        val dialog = builder
                .show()

        // getButton only returns the button after show(), so this must follow it. The win-more
        // button is enabled while the puzzle still needs pieces (it has four).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = puzzle.piecesCount < 4

        this.dialog = dialog
    }

    /**
     * Does nothing when no dialog is stored. Otherwise it closes the dialog if it is still showing
     * and drops the reference, so repeated calls are harmless.
     */
    override fun dismissDialog() {
        (dialog ?: return).apply {
            if (isShowing) dismiss()
            dialog = null
        }
    }
}
