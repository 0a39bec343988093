/*
 * Base for activities that join the Toothpick scope tree, hold the Cicerone navigator while in the
 * foreground, and share error and progress-dialog handling. onCreate opens and installs nested
 * scopes and injects before calling super. onDestroy always closes the instance scope but keeps
 * the per-type scope unless the activity is finishing.
 */
package com.milevex.cases.mvp.base

import android.app.Dialog
import android.os.Bundle
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.di.inject
import com.milevex.cases.di.installActivityScope
import com.milevex.cases.di.initAppScope
import com.milevex.cases.di.installConcreteActivityScope
import com.milevex.cases.di.scopes.AppUIScope
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.helpers.ErrorParser
import com.milevex.cases.mvp.ui.showErrorAlert
import javax.inject.Inject
import org.jetbrains.anko.indeterminateProgressDialog
import toothpick.Toothpick

abstract class BaseActivity : com.arellomobile.mvp.MvpAppCompatActivity(), BaseView {
    abstract protected val scope: Any

    abstract val navigator: ru.terrakok.cicerone.Navigator

    @Inject
    lateinit var navigatorHolder: ru.terrakok.cicerone.NavigatorHolder
    @Inject lateinit var errorParser: ErrorParser

    private var progressDialog: Dialog? = null

    override fun onCreate(bundle: Bundle?) {
        Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java).initAppScope(application)
        // The subclass's scope key is shared by all instances of that activity type, while the
        // next scope is keyed by this instance and sits on top of it.
        Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, scope).installActivityScope(this)
        val instanceScope =  Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, scope, this)
        instanceScope.installConcreteActivityScope(this)
        // Injection comes before super.onCreate, so the injected fields are set before the base
        // activity's own creation runs.
        inject(instanceScope, this)
        super.onCreate(bundle)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is held only between resume and pause, so navigation reaches this activity
        // only while it is in the foreground.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
        // A configuration change destroys the activity without finishing it, so the per-type scope
        // survives for the recreated instance.
        if (isFinishing) {
            Toothpick.closeScope( scope)
        }
    }

    override fun showError(ex: Throwable) {
        showErrorAlert(errorParser.parseError(ex))
    }

    override fun attachAds(vararg ads: Ad) {
        ads.forEach {
            it.attachTo(this)
        }
    }

    protected open fun showProgressRes(msgRes: Int,
                                       cancelable: Boolean = false, init: ((Dialog) -> Unit)? = null): Dialog {
        val msg = getString(msgRes)
        return showProgress(msg, cancelable, init)
    }

    protected open fun showProgress(msg: String,
                                    cancelable: Boolean, init: ((Dialog) -> Unit)?): Dialog {
        val d = indeterminateProgressDialog(msg, null, {
            setCancelable(cancelable)
        })
        // Only the latest dialog is kept, so dismissProgress closes that one.
        progressDialog = d
        init?.invoke(d)
        return d
    }

    protected fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
