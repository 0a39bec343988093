/*
 * Hosts a screen chosen by HelperPresenter and keeps the title in step with the fragment being
 * shown. The presenter owns navigation: back presses go to it, while the toolbar home button
 * finishes the activity at once.
 */
package com.milevex.cases.mvp.helper

import android.os.Bundle
import android.view.MenuItem
import com.milevex.cases.di.scopes.HelperPresenterScope
import com.milevex.cases.mvp.base.BaseActivity
import com.milevex.cases.mvp.main.MainActivity
import com.cds.dotacases.R
import javax.inject.Inject

class HelperActivity : BaseActivity(), HelperView {
    @Inject
    override lateinit var navigator: ru.terrakok.cicerone.Navigator

    @Inject
    lateinit var presenter: HelperPresenter

    override val scope: Any = HelperPresenterScope::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_helper)
        // Runs after each back stack change, including a pop, so the title follows whichever
        // fragment now sits in fragment_container.
        supportFragmentManager.addOnBackStackChangedListener {
            val titleRes =
                MainActivity.getTitleResForFragment(supportFragmentManager.findFragmentById(R.id.fragment_container))
            title = getString(titleRes)
        }
    }

    override fun onBackPressed() {
        presenter.goBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
