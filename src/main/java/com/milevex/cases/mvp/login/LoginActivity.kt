/*
 * Shows the login screen, binds the presenter and the activity into its layout, and shows progress
 * and update prompts when the presenter asks. A progress flag is saved with the instance state, so
 * a recreated activity shows the progress dialog again. Activity results go to the presenter,
 * which hands them to the login API.
 */
package com.milevex.cases.mvp.login

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.databinding.LoginActivityBinding
import com.milevex.cases.di.scopes.LoginPresenterScope
import com.milevex.cases.mvp.base.BaseActivity
import com.milevex.cases.mvp.ui.showForceUpdate
import com.cds.dotacases.R
import javax.inject.Inject

open class LoginActivity : BaseActivity(), LoginView {
    private lateinit var binding: LoginActivityBinding
    /**
     * True between showProgress and hideProgress, and saved under PROGRESS_SHOWED.
     */
    private var progressShowed: Boolean = false

    @Inject
    override lateinit var navigator: ru.terrakok.cicerone.Navigator

    @Inject
    lateinit var presenter: LoginPresenter

    val loginPresenter: LoginPresenter
        get() = presenter

    override val scope: Any = LoginPresenterScope::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // The presenter and this activity are exposed to the layout's binding expressions.
        binding.presenter = presenter
        binding.activity = this
        savedInstanceState?.let {
            // This only restores progress that was showing before recreation; a fresh start with
            // no saved state shows none.
            if (it.getBoolean(PROGRESS_SHOWED, false)) {
                showProgress()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(PROGRESS_SHOWED, progressShowed)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun showProgress() {
        progressShowed = true
        showProgressRes(R.string.loading)
    }

    override fun hideProgress() {
        progressShowed = false
        dismissProgress()
    }

    override fun showAppUpdate(version: VersionRepository.AppVersion) {
        // Dismissing the update prompt calls openMarket, which opens the market page.
        showForceUpdate(this, version) {
            presenter.openMarket()
        }
    }

    companion object {
        private const val PROGRESS_SHOWED = "PROGRESS_SHOWED"
    }
}
