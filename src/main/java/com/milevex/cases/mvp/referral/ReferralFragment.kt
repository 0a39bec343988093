/*
 * Shows the user's referral stats and runs two dialogs, one for entering a code and one for
 * inviting. Both dialogs copy their stats from the main binding when they open. The presenter
 * drives everything through the view methods. Loading state and stats go into the main binding,
 * which exists only between onCreateView and onDestroyView. Each dialog binding lives from its
 * show call until its dismiss listener clears it. The rank binding adapter builds the text telling
 * how many cases remain until the next rank.
 */
package com.milevex.cases.mvp.referral

import android.databinding.BindingAdapter
import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.share.api.referral.model.Referral
import com.dravalin.share.api.referral.model.RankInfo
import com.milevex.cases.databinding.FragmentReferralBinding
import com.milevex.cases.databinding.FragmentReferralEnterCodeDialogBinding
import com.milevex.cases.databinding.FragmentReferralInviteDialogBinding
import com.milevex.cases.di.scopes.ReferralPresenterScope
import com.milevex.cases.mvp.base.BaseFragment
import com.milevex.cases.mvp.ui.ViewBinder
import com.milevex.cases.mvp.ui.highlightWords
import com.milevex.cases.mvp.ui.showKeyboard
import com.cds.dotacases.R
import org.jetbrains.anko.toast
import javax.inject.Inject

class ReferralFragment : BaseFragment(), ReferralView {

    override val scope = ReferralPresenterScope::class.java

    @Inject
    lateinit var presenter: ReferralPresenter

    /**
     * Null outside the view's lifetime, and the methods that use safe calls on it skip their work
     * then.
     */
    private var binding: FragmentReferralBinding? = null
    private var inviteDialogBinding: FragmentReferralInviteDialogBinding? = null
    private var enterCodeDialogBinding: FragmentReferralEnterCodeDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        this.binding = DataBindingUtil.inflate<FragmentReferralBinding>(
                inflater,
                R.layout.fragment_referral,
                container,
                false)
                .apply {
                    presenter = this@ReferralFragment.presenter
                    isLoading = false
                    // Tints the spinner with the rank colour. The context!! call needs the
                    // fragment attached, which it is during onCreateView.
                    progressBar.indeterminateDrawable.setColorFilter(
                            ContextCompat.getColor(this@ReferralFragment.context!!, R.color.user_rank_primary),
                            PorterDuff.Mode.SRC_IN
                    )
                }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Open dialogs go with the view whose stats they show.
        hideEnterCodeDialog()
        hideInviteDialog()
        binding = null
    }

    override fun showLoadingProgress() {
        binding?.apply {
            isLoading = true
            // Applies the loading flag at once rather than waiting for the next frame.
            executePendingBindings()
        }
    }

    override fun hideLoadingProgress() {
        binding?.apply {
            isLoading = false
            executePendingBindings()
        }
    }

    override fun showEnterCodeDialog() {
        val inflater = requireActivity().layoutInflater
        val dialogBinding = FragmentReferralEnterCodeDialogBinding.inflate(inflater).also {
            it.presenter = presenter
            // Copies the stats present at this moment. The binding!! call requires the main view
            // to exist when the presenter asks for this dialog.
            it.stats = binding!!.stats
            // The dialog is kept in the binding so that hideEnterCodeDialog can reach it. The
            // dismiss listener clears the field however the dialog closes.
            it.dialog = AlertDialog.Builder(requireContext())
                    .setView(it.root)
                    .setOnDismissListener { this.enterCodeDialogBinding = null }
                    .show()
        }

        dialogBinding.codeInput.showKeyboard()
        this.enterCodeDialogBinding = dialogBinding
    }

    override fun hideEnterCodeDialog() {
        // Dismissal runs the dismiss listener, which clears enterCodeDialogBinding.
        enterCodeDialogBinding?.dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun pasteToEnterCode(code: String) {
        // Does nothing unless the enter-code dialog is open.
        enterCodeDialogBinding?.setCode(code)
    }

    override fun showInviteDialog() {
        val inflater = requireActivity().layoutInflater

        val dialogBinding = FragmentReferralInviteDialogBinding.inflate(inflater).also {
            it.stats = binding!!.stats
            it.presenter = presenter
            it.dialog = AlertDialog.Builder(requireContext())
                    .setView(it.root)
                    .setOnDismissListener { this.inviteDialogBinding = null }
                    .show()
        }

        this.inviteDialogBinding = dialogBinding
    }

    override fun hideInviteDialog() {
        inviteDialogBinding?.dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun showCodeCopiedMessage() {
        requireActivity().toast(R.string.referral_code_in_buffer)
    }

    override fun showSendingProgress() {
        showProgressRes(R.string.referral_process_activating_message)
    }

    override fun hideSendingProgress() {
        dismissProgress()
    }

    override fun showCodeError(ex: Throwable) {
        // When the enter-code dialog is open, the parsed error text shows inside it; otherwise the
        // error goes to the fragment's general error display.
        enterCodeDialogBinding?.let { it.setErrorText(errorParser.parseError(ex)) } ?: showError(ex)
    }

    override fun setData(data: Referral) {
        binding?.apply {
            isLoading = false
            executePendingBindings()
            // Stats are set after the pending bindings run, so they are bound on the next binding
            // pass rather than at once.
            stats = data
        }
    }

    companion object RankTextBinder {

        @JvmStatic
        @BindingAdapter("rank")
        fun bindRank(view: TextView, rank: RankInfo?) {
            // A null rank only clears the text and leaves visibility as it was, so a view hidden
            // earlier stays hidden.
            if (rank == null) {
                view.text = ""
            } else if (rank.tier.isTopTier) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE

                // For example, a threshold of 50 with 35 opened cases gives 15 cases left.
                val casesLeft = rank.currentThreshold - rank.openedCases
                // Any tier that is not top tier must have a next tier, or next!! throws.
                val nextRankLabel = ViewBinder.getRankLabel(rank.tier.next!!, view.context)
                val refs = view.context.getString(R.string.referral_rank_description_your_ref_template, rank.nextPercent)

                val totalText = view.context.getString(R.string.referral_rank_description_template, casesLeft, nextRankLabel, refs)
                // The referrals phrase is passed to highlightWords together with the rank colour.
                view.text = view.context.highlightWords(totalText, R.color.user_rank_primary, refs)
            }
        }

    }

}
