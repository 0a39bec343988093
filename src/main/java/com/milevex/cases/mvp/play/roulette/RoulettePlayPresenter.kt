/*
 * Runs the roulette play screen. On attach it loads the case content, and once that load ends it
 * waits a configured delay and then follows content updates, showing each one as play info.
 * Playing first checks that the case can be opened, then opens it, strips the puzzle piece when
 * puzzles are disabled and hands the won item to the view. Content loads and the update stream
 * live in contentDisposables, which detach, play and retry clear; play and boost go into the base
 * class's disposables. The case type comes from the navigation data in the presenter context.
 */
package com.milevex.cases.mvp.play.roulette

import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.api.model.BoostInfo
import com.milevex.cases.api.model.CaseContent
import com.milevex.cases.api.model.CaseItem
import com.milevex.cases.api.model.puzzles.PuzzlePiece
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.config.Delays
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.di.scopes.RoulettePlayPresenterScope
import com.milevex.cases.di.scopes.VideoAd
import com.milevex.cases.events.AnalyticsEvent
import com.milevex.cases.mvp.base.PresenterContextInfo
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.play.PlayNavData
import com.milevex.cases.mvp.play.base.BasePlayPresenter
import com.milevex.cases.mvp.reps.cases.CaseRepo
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@RoulettePlayPresenterScope
class RoulettePlayPresenter @Inject constructor(router: NavigationRouter,
                                                private val repo: CaseRepo,
                                                private val presCtx: PresenterContextInfo,
                                                @OwAd private val ow: Ad,
                                                @VideoAd private val video: Ad,
                                                private val tracker: Tracker,
                                                private val config: AppConfiguration,
                                                private val constants: Delays)
    : BasePlayPresenter<RouletteView>(router, ow, video, tracker) {

    private val contentDisposables = CompositeDisposable()


    override fun attachView(view: RouletteView) {
        super.attachView(view)
        loadContent(true)
    }

    /**
     * Clearing here drops any running load and update stream, so nothing reaches a detached view.
     */
    override fun detachView(view: RouletteView) = super.detachView(view).also {
        contentDisposables.clear()
    }

    fun onPlayClicked() {
        tracker.trackEvent(AnalyticsEvent.CaseEvents.playGame)
        // Stops the content load and update stream so the view gets no play info refresh while the
        // case is being opened.
        contentDisposables.clear()
        // openCase is subscribed only after canOpen completes, so showLoading fires only once the
        // check has passed. On any error the loading is hidden and content is reloaded with
        // updates.
        repo.canOpen(caseType).andThen(
                repo.openCase(caseType)
                        .doOnSubscribe { viewState.showLoading() }
        ).applySchedulers()
                .map { if (!config.isPuzzlesEnabled && it.puzzlePiece != null) it.copy(puzzlePiece = null) else it }
                .subscribe({ viewState.showItem(it.toItemInfo()) }, { error -> viewState.showError(error).also { viewState.hideLoading() }.also { loadContent(true) } })
                .addTo(disposables)
    }

    fun retry() {
        // The failed load already started the updater; loadContent starts it again.
        contentDisposables.clear()
        viewState.hideLoading()
        loadContent(true)
    }

    fun onBoostClicked() {
        // Toggles the stored boost flag by writing the negation of its current value, then
        // refetches the content so the view shows the new boost state. Any failure in the chain
        // goes to showError.
        repo
                .isBoosted()
                .flatMap {
                    repo.updateBoosted(!it)
                }
                .flatMap {
                    repo.content(caseType)
                }
                .applySchedulers()
                .subscribe(
                        { viewState.showPlayInfo(it.toPlayInfo()) },
                        { viewState.showError(it) }
                )
                .addTo(disposables)
    }

    /**
     * Reloads once without starting the update stream. contentDisposables isn't cleared, so an
     * update stream already running keeps going.
     */
    fun onCancelClicked() {
        loadContent(false)
    }

    fun openPrizes() {
        router.navigateTo(NavigationRouter.Screen.PRIZES)
    }

    fun openPuzzles() {
        router.navigateTo(NavigationRouter.Screen.PUZZLES)
    }

    /**
     * A null playInfo puts "null" in the message.
     */
    fun reportMissingPrize(prize: RouletteView.ItemInfo, playInfo: RouletteView.PlayInfo?) {
        tracker.trackError(RuntimeException("Prize ${prize.id} can't be found in ${playInfo?.id}"))
    }

    /**
     * With looping false only the single load runs. With true, the update stream starts after the
     * load, whether it succeeded or failed.
     */
    private fun loadContent(looping: Boolean) {
        repo
                .content(caseType)
                .applySchedulers()
                .doOnSubscribe {
                    viewState.stopSpinning()
                    viewState.showSpinning()
                }
                .doAfterTerminate {
                    // Waits `caseContentUpdateDelay` milliseconds, then takes each value emitted
                    // by `repo.observeContentUpdates` for the same case.
                    if (looping) {
                        // Waits the configured delay, then follows the case content updates
                        constants.caseContentUpdateDelay
                                .flatMap { Single.timer(it.toLong(), TimeUnit.MILLISECONDS) }
                                .toCompletable()
                                .andThen(repo.observeContentUpdates(caseType))
                                .applySchedulers()
                                .subscribe(
                                        {
                                            viewState.showResult()
                                            viewState.showPlayInfo(it.toPlayInfo())
                                        },
                                        { viewState.showError(it) }
                                )
                                .addTo(contentDisposables)
                    }
                }
                .subscribe(
                        {
                            viewState.showResult()
                            viewState.showPlayInfo(it.toPlayInfo())
                        },
                        {
                            // A failed load still calls showResult before showing the refreshable
                            // error.
                            viewState.showResult()
                            viewState.showRefreshableError(it)
                        }
                )
                .addTo(contentDisposables)
    }

    /**
     * Null when the context holds no data; data of another type makes the cast throw.
     */
    private val caseType: String?
        get() = (presCtx.data as PlayNavData?)?.caseType

    private fun CaseItem.toItemInfo() = RouletteView.ItemInfo(
            id, name, iconUrl, price, isCoins, expiresAt, puzzlePiece?.toPuzzlePieceInfo()
    )

    /**
     * A missing boostInfo stays null in the play info, and each case item is mapped the same way
     * as a won item.
     */
    private fun CaseContent.toPlayInfo() = RouletteView.PlayInfo(id, openPrice, items.map { it.toItemInfo() }, boostInfo?.let { it.toBoostInfo() })

    private fun BoostInfo.toBoostInfo() = RouletteView.BoostInfo(
            isBoosted, enabled, activeMessage, inactiveMessage
    )

    private fun PuzzlePiece.toPuzzlePieceInfo() = RouletteView.PuzzlePieceInfo(
            skinName, skinIconUrl, getPiece()
    )

}
