package com.milevex.cases.mvp.play.base

import android.content.Context
import android.os.Bundle
import com.dravalin.share.api.exceptions.server.ServerException
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.databinding.FragmentBasePlayInsufficientFundsDialogBinding
import com.milevex.cases.mvp.base.BaseFragment
import org.jetbrains.anko.AlertDialogBuilder
import javax.inject.Inject
import toothpick.Toothpick

abstract class BasePlayFragment : BaseFragment(), BasePlayView {

    protected abstract val presenter: BasePlayPresenter<out BasePlayView>

    @Inject
    lateinit var appConfig: AppConfiguration

    /**
     * Every play screen shares one presenter scope name; it is opened anew here, so this screen's
     * presenter is built for the case type picked for it, while one left on the back stack keeps
     * its own.
     */
    override fun onCreate(bundle: Bundle?) {
        Toothpick.closeScope(scope)
        super.onCreate(bundle)
    }

    override fun showError(ex: Throwable) {
        // The server's insufficient_funds code gets the top-up dialog instead of the generic error
        // display.
        if (ex is ServerException && ex.code == "insufficient_funds") {
            showInsufficientFundsDialog()
        } else {
            super.showError(ex)
        }
    }

    override fun showInsufficientFundsDialog() {
        val builder = AlertDialogBuilder(activity as Context)
        // Inflated with no parent because the dialog, not the fragment, hosts this view.
        val binding = FragmentBasePlayInsufficientFundsDialogBinding.inflate(activity!!.layoutInflater, null, false)
        binding.hasFunds = appConfig.hasFunds()
        binding.buyButton.setOnClickListener {
            // Each button dismisses the dialog first, then hands the action to the presenter.
            builder.dismiss()
            presenter.openStore()
        }
        binding.earnButton.setOnClickListener {
            builder.dismiss()
            presenter.onWatchAdClick()
        }
        binding.inviteButton.setOnClickListener {
            builder.dismiss()
            presenter.openReferral()
        }
        builder.customView(binding.root)
        builder.show()
    }
}
