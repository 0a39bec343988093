package com.milevex.cases.mvp.play.thimble

import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.api.model.BoostInfo
import com.milevex.cases.api.model.CaseContent
import com.milevex.cases.api.model.CaseItem
import com.milevex.cases.api.model.puzzles.PuzzlePiece
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.config.Delays
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.di.scopes.ThimblePlayPresenterScope
import com.milevex.cases.di.scopes.VideoAd
import com.milevex.cases.events.AnalyticsEvent
import com.milevex.cases.mvp.base.PresenterContextInfo
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.play.PlayNavData
import com.milevex.cases.mvp.play.base.BasePlayPresenter
import com.milevex.cases.mvp.reps.cases.CaseRepo
import com.milevex.cases.mvp.reps.user.UserStorage

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@ThimblePlayPresenterScope
class ThimblePlayPresenter @Inject constructor(
    router: NavigationRouter,
    @OwAd private val ow: Ad,
    @VideoAd private val video: Ad,
    private val tracker: Tracker,
    private val repo: CaseRepo,
    private val presCtx: PresenterContextInfo,
    private val config: AppConfiguration,
    private val constants: Delays,
    private val userStorage: UserStorage
) : BasePlayPresenter<PlayView>(router, ow, video, tracker) {

    /**
     * Null when the context holds no data; a non-null value of another type makes the cast throw.
     */
    private val caseType: String?
        get() = (presCtx.data as PlayNavData?)?.caseType
    private var playInfo: PlayView.PlayInfo? = null
    private val localDisposables = CompositeDisposable()

    override fun attachView(view: PlayView) {
        super.attachView(view)
        loadCase(true)
    }

    override fun detachView(view: PlayView) {
        super.detachView(view)
        localDisposables.clear()
    }

    fun onPlayClicked() {
        // Requires a stored user; a null user throws here.
        val user: UserInfo = userStorage.user!!
        // Before any case has loaded, price falls back to -1, so any balance of -1 or more goes
        // to the play state.
        if (user.balance < (playInfo?.price ?: -1f)) {
            viewState.showInsufficientFundsDialog()
        } else {
            viewState.toPlayState()
        }
    }

    fun onPrizeDialogShown() {
        viewState.revertScreenState()
        loadCase(true)
    }
    /**
     * Calls repo.updateBoosted with the opposite of repo.isBoosted, then shows
     * repo.content(caseType); playInfo is not updated, so onPlayClicked keeps the last loaded price.
     */
    fun onBoostClicked() {
        repo.isBoosted()
                .flatMap { it -> repo.updateBoosted(!it) }
                .flatMap {_ -> repo.content(caseType)}
                .applySchedulers()
                .subscribe({
                    viewState.setPlayInfo(it.toPlayInfo())
                }, {
                    viewState.showError(it)
                })
                .addTo(disposables)
    }

    fun onAutoClicked() {
        loadCase(false)
    }

    fun openPrizes() {
        router.navigateTo(NavigationRouter.Screen.PRIZES)
    }

    fun openPuzzles() {
        router.navigateTo(NavigationRouter.Screen.PUZZLES)
    }

    /**
     * Returns true when the event is handled here; false only when the items are neither revealed
     * nor shaking.
     */
    fun onBackPressed(isShaking: Boolean, isRevealed: Boolean): Boolean {
        return if (isRevealed) {
            //do nothing, dialog is shown
            true
        } else {
            if (isShaking) {
                //boost has been set, revert the screen state
                viewState.revertScreenState()
                true
            } else {
                //boost cancelled, pass through
                false
            }
        }
    }
    /**
     * Prepares only while the items are shaking and not revealed.
     */
    fun onItemClick(position: Int, isShaking: Boolean, isRevealed: Boolean) {

        if (isShaking && !isRevealed) {
            viewState.prepareViewForResult(position)
        }

    }

    /**
     * position is passed to showPrize unchanged.
     */
    fun onCaseOpened(position : Int) {
        tracker.trackEvent(AnalyticsEvent.CaseEvents.playGame)
        localDisposables.clear()
        repo.openCase(caseType).applySchedulers()
                .map {
                    // puzzle pieces are dropped while puzzles are disabled
                    if (!config.isPuzzlesEnabled && it.puzzlePiece != null) {
                        it.copy(puzzlePiece = null)
                    } else {
                        it
                    }
                }
                .subscribe({
                    viewState.showPrize(it.toItemInfo(), position)
                }, {
                    // On failure the screen is reverted and the case reloaded with auto updates,
                    // so the view returns to a playable state.
                    viewState.showError(it)
                    viewState.revertScreenState()
                    loadCase(true)
                })
                .addTo(disposables)
    }

    /**
     * withAutoUpdates is true from attachView and onPrizeDialogShown, false from onAutoClicked.
     */
    private fun loadCase(withAutoUpdates: Boolean) {
        // A load that starts the updater again first stops the earlier load and its updater.
        if (withAutoUpdates) localDisposables.clear()
        repo.content(caseType).applySchedulers()
                .doOnSubscribe {
                    // Shows progress and clears any earlier refreshable error before content
                    // arrives.
                    viewState.showLoadingProgress()
                    viewState.hideRefreshableError()
                }
                .doOnSuccess ({
                    if (withAutoUpdates) {
                        // Only with auto updates: a second stream built from
                        // caseContentUpdateDelay, read as milliseconds, and
                        // repo.observeContentUpdates(caseType).
                        constants.caseContentUpdateDelay.flatMap {Single.timer(it.toLong(), TimeUnit.MILLISECONDS)}.ignoreElement().andThen(repo.observeContentUpdates(caseType))
                                .applySchedulers()
                                .map { it.toPlayInfo() }
                                .subscribe({
                                    // Updates replace playInfo as the first load does, so
                                    // onPlayClicked sees the latest price.
                                    playInfo = it
                                    viewState.hideLoadingProgress()
                                    viewState.setPlayInfo(it)
                                }, {
                                    viewState.showError(it)
                                })
                                .addTo(localDisposables)
                    }
                }).map { it.toPlayInfo() }
                .subscribe({
                    playInfo = it
                    viewState.hideLoadingProgress()
                    viewState.setPlayInfo(it)
                }, {
                    // playInfo keeps its previous value when loading fails.
                    viewState.hideLoadingProgress()
                    viewState.showRefreshableError(it)
                })
                .addTo(localDisposables)
    }

    private fun CaseItem.toItemInfo(): PlayView.ItemInfo {
        return PlayView.ItemInfo(id, name, iconUrl, price, isCoins, expiresAt, puzzlePiece?.toPuzzlePieceInfo())
    }

    /**
     * A case without boost info gives a null boost.
     */
    private fun CaseContent.toPlayInfo(): PlayView.PlayInfo {
        return PlayView.PlayInfo(openPrice, items.map { it.toItemInfo() }, boostInfo?.toBoostInfo())
    }

    private fun BoostInfo.toBoostInfo(): PlayView.BoostInfo {
        return PlayView.BoostInfo(isBoosted, enabled, activeMessage, inactiveMessage)
    }

    private fun PuzzlePiece.toPuzzlePieceInfo(): PlayView.PuzzlePieceInfo {
        return PlayView.PuzzlePieceInfo(skinName, skinIconUrl, getPiece())
    }

}
