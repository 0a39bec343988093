/*
 * Base for support fragments. It joins the Toothpick tree under the subclass's scope key plus an
 * instance scope, injects before super.onCreate, shows errors as an alert built by ErrorParser,
 * attaches ads to itself and manages one progress dialog. Both scopes are closed on every
 * onDestroy, so per-type bindings last no longer than the fragment.
 */
package com.milevex.cases.mvp.base

import android.app.Dialog
import android.os.Bundle
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.di.inject
import com.milevex.cases.di.installFeedsFragmentScope
import com.milevex.cases.di.installFragmentScope
import com.milevex.cases.di.scopes.AppUIScope
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.helpers.ErrorParser
import com.milevex.cases.mvp.ui.showErrorAlert
import javax.inject.Inject
import org.jetbrains.anko.indeterminateProgressDialog
import toothpick.Toothpick

abstract class BaseFragment : com.arellomobile.mvp.MvpAppCompatFragment(), BaseView {
    @Inject lateinit var errorParser: ErrorParser

    abstract protected val scope: Any

    /**
     * False by default; a subclass that handles the back press itself returns true.
     */
    open val handlesBackPress: Boolean
        get() = false

    override fun onCreate(bundle: Bundle?) {
        Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, scope).installFragmentScope(this)
        val instanceScope = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, scope, this)
        instanceScope.installFeedsFragmentScope(this)
        // Injection uses the instance scope, so the bindings from both install calls are visible
        // to the injected fields.
        inject(instanceScope, this)
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
        Toothpick.closeScope(scope)
    }

    override fun showError(ex: Throwable) {
        // Needs the fragment to be attached, so that its context is there to build the alert.
        context.showErrorAlert(errorParser.parseError(ex))
    }

    override fun attachAds(vararg ads: Ad) {
        ads.forEach { it.attachTo(this) }
    }

    private var progressDialog: Dialog? = null

    protected open fun showProgressRes(msgRes: Int, cancelable: Boolean = false, init: ((Dialog) -> Unit)? = null): Dialog {
        val msg = getString(msgRes)
        return showProgress(msg, cancelable, init)
    }

    protected open fun showProgress(msg: String,
                                    cancelable: Boolean, init: ((Dialog) -> Unit)?): Dialog {
        // The dialog can be cancelled only when cancelable is true, and init lets the caller set
        // it up before it is returned.
        val d = context.indeterminateProgressDialog(msg, null, {
            setCancelable(cancelable)
        })
        progressDialog = d
        init?.invoke(d)
        return d
    }

    protected fun dismissProgress() {
        progressDialog?.dismiss()
        // Clearing the reference makes a second dismissProgress do nothing.
        progressDialog = null
    }
}
