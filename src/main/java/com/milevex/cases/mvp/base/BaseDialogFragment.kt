/*
 * Base for dialog fragments that open a per-type and a per-instance Toothpick scope and inject
 * before super.onCreate. It shows errors and attaches ads the same way as the other base screens.
 * Unlike BaseActivity, onDestroy closes the per-type scope on every destroy, not only when
 * finishing.
 */
package com.milevex.cases.mvp.base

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
import toothpick.Toothpick

abstract class BaseDialogFragment : com.arellomobile.mvp.MvpAppCompatDialogFragment(), BaseView {
    @Inject lateinit var errorParser: ErrorParser

    abstract protected val scope: Any

    override fun onCreate(bundle: Bundle?) {
        Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, scope).installFragmentScope(this)
        val instanceScope = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, scope, this)
        instanceScope.installFeedsFragmentScope(this)
        inject(instanceScope, this)
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
        // Since it is closed here, a recreated dialog installs the per-type scope again in its
        // next onCreate.
        Toothpick.closeScope(scope)
    }

    override fun showError(ex: Throwable) {
        context.showErrorAlert(errorParser.parseError(ex))
    }

    override fun attachAds(vararg ads: Ad) {
        ads.forEach {
            it.attachTo(this)
        }
    }
}
