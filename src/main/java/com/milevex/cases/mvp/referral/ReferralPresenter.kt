/*
 * Loads a user's referral, shows it, and handles applying an entered code, sharing the referral
 * message and copying the code. Every referral that reaches the view passes through setData, which
 * also refreshes the in-memory cache that cacheSingle serves to the share and copy actions. The
 * view is fed by an initial load, by updates pushed from observeReferral and by the reload after a
 * code is accepted. All subscriptions are added to the disposables inherited from BasePresenter.
 */
package com.milevex.cases.mvp.referral

import com.dravalin.share.api.referral.model.Referral
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.di.scopes.ReferralPresenterScope
import com.milevex.cases.helpers.ClipboardHelper
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.reps.referral.ReferralRepository
import com.cds.dotacases.R
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@ReferralPresenterScope
class ReferralPresenter @Inject constructor(
        private val repo: ReferralRepository,
        private val router: NavigationRouter,
        private val clipboard: ClipboardHelper
) : BasePresenter<ReferralView>() {

    /**
     * Null until a load or pushed update succeeds; setData only ever stores non-null values, so
     * once set, cacheSingle no longer calls the repository.
     */
    private var cachedReferral: Referral? = null

    // Reuses the last loaded referral, otherwise loads it and caches the result
    private val cacheSingle: Single<Referral>
        get() {
            // The getter runs when the property is read, so the cache is checked at that moment
            // rather than at subscription; copying to a local gives the null check and Single.just
            // the same value.
            val cached = cachedReferral
            return if (cached != null) Single.just(cached)
            else repo.getReferral().doOnSuccess { cachedReferral = it }
        }

    private fun setData(referral: Referral) {
        viewState.setData(referral)
        cachedReferral = referral
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Initial load: progress appears on subscribe and doFinally hides it after either success
        // or error.
        cacheSingle
                .applySchedulers()
                .doOnSubscribe { viewState.showLoadingProgress() }
                .doFinally { viewState.hideLoadingProgress() }
                .subscribe(
                        { setData(it) },
                        { viewState.showError(it) }
                ).addTo(disposables)

        // Each referral emitted later replaces both the shown data and the cache, and errors from
        // this stream reach the view in no way.
        repo
                .observeReferral()
                .applySchedulers()
                .subscribe(
                        { setData(it) },
                        {}
                ).addTo(disposables)
    }

    fun onInviteClicked() = viewState.showInviteDialog()

    /**
     * A null clipboard text becomes an empty string, so the view always receives a string.
     */
    fun onPasteFromClipboard() = viewState.pasteToEnterCode(clipboard.getText() ?: "")

    /**
     * On success the cached referral is shown as activated at once and then reloaded. hideSendingProgress
     * runs before the reload, and a failed reload is ignored. On failure the reload never runs.
     */
    fun applyReferralCode(code: String) {
        repo.applyReferralCode(code)
                .applySchedulers()
                .doOnSubscribe { viewState.showSendingProgress() }
                .doOnError { viewState.showCodeError(it) }
                .doOnComplete { cachedReferral?.let { setData(it.copy(codeActivated = true)) }
                        viewState.hideEnterCodeDialog() }
                .doFinally { viewState.hideSendingProgress() }
                // Reload the referral once the code has been accepted
                .andThen(repo.getReferral())
                .subscribe(
                        { setData(it) },
                        { }
                ).addTo(disposables)
    }


    fun onEnterCodeClicked() = viewState.showEnterCodeDialog()

    /**
     * The invite dialog is hidden only after a referral is available; on a load error it stays
     * open and the error is shown.
     */
    fun shareReferralMessage() {
        cacheSingle
                .applySchedulers()
                .subscribe(
                        {
                            viewState.hideInviteDialog()
                            router.share(it.shareMessage, R.string.referral_refer_clipboard_label)
                        },
                        { viewState.showError(it) }
                ).addTo(disposables)
    }

    fun copyReferralCode() {
        cacheSingle
                .applySchedulers()
                .subscribe(
                        {
                            // If copying throws, the error is shown and the dialog stays open, and
                            // no copied message appears.
                            try {
                                clipboard.copyText(it.code, R.string.referral_code_in_buffer)
                                viewState.hideInviteDialog()
                                viewState.showCodeCopiedMessage()
                            } catch (e: Throwable) {
                                viewState.showError(e)
                            }
                        },
                        { viewState.showError(it) }
                ).addTo(disposables)
    }
}
