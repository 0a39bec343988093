/*
 * Serves case data by loading content from the network API and mapping it into the app model using
 * a boost flag kept in private shared preferences. The flag is read again at each use, so
 * updateBoosted affects later content mappings and open calls. Opening a case first reloads the
 * content and compares its price with the stored user's balance. It then calls the API and
 * replaces the stored user with the one returned alongside the item. Polling repeats the content
 * load at a period taken from the injected delays.
 */
package com.milevex.cases.mvp.reps.cases

import android.content.Context
import android.content.SharedPreferences
import com.dravalin.share.api.exceptions.server.ServerException
import com.milevex.cases.api.model.BoostInfo
import com.milevex.cases.api.model.CaseContent
import com.milevex.cases.api.model.CaseItem
import com.milevex.cases.api.model.net.NetBoostInfo
import com.milevex.cases.api.model.net.NetCaseContent
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.config.Delays
import com.milevex.cases.di.scopes.ForApp
import com.milevex.cases.mvp.reps.user.UserStorage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CaseRepoImpl @Inject constructor(
    private val net: NetApi,
    private val userStorage: UserStorage,
    @ForApp
    private val ctx: Context,
    private val constants: Delays
) : CaseRepo {

    /**
     * Built on first access, so preferences are only opened once a boost read or write happens.
     */
    private val prefs: SharedPreferences by lazy { ctx.getSharedPreferences("CASES_REPO_PREFS", Context.MODE_PRIVATE) }

    private val isBoostedVal: Boolean
        get() = prefs.getBoolean("IS_BOOSTED", false)

    private fun setBoosted(boosted: Boolean) {
        prefs.edit().putBoolean("IS_BOOSTED", boosted).apply()
    }

    /**
     * The flag is read when this method is called, not at subscription, so a later updateBoosted
     * does not change a Single that was already built.
     */
    override fun isBoosted(): Single<Boolean> = Single.just(isBoostedVal)

    override fun observeContentUpdates(caseType: String?): Observable<CaseContent> {
        // Reloads the content at the configured period in milliseconds; failed loads are skipped
        return constants.longTimeout.flatMapObservable {
            Observable.interval(0L, it.toLong(), TimeUnit.MILLISECONDS)
        }.switchMap {
            // switchMap drops a load still in flight when the next tick arrives, so an older
            // response cannot be emitted after a newer tick starts.
            content(caseType).toObservable().onErrorResumeNext(Observable.empty())
        }
    }

    override fun content(caseType: String?): Single<CaseContent> {
        return net.getCaseDetails(caseType).map { it.toModel(isBoostedVal) }
    }

    override fun canOpen(caseType: String?): Completable {
        return canOpenInner(caseType).toCompletable()
    }

    private fun canOpenInner(caseType: String?): Single<CaseContent> {
        return content(caseType)
            .map {
                // Throws if no user is stored; the price is compared with balance, and equality
                // still allows opening.
                if (it.openPrice > userStorage.user!!.balance) throwInsufficientFunds()
                it
            }
    }

    override fun openCase(caseType: String?): Single<CaseItem> {
        return canOpenInner(caseType)
            .flatMap {
                // Boost is requested only when the local flag is set and the freshly loaded
                // content reports boost enabled; missing boost info counts as disabled.
                net.openCase(isBoostedVal && (it.boostInfo?.enabled == true), caseType)
            }
            .doOnSuccess {
                it.user?.let { updatedUser ->
                    userStorage.replaceUser(updatedUser)
                }
            }
    }

    override fun updateBoosted(boosted: Boolean): Single<Boolean> {
        // fromCallable delays the write until subscription and emits the value read back from
        // preferences.
        return Single.fromCallable {
            setBoosted(boosted)
            isBoostedVal
        }
    }

    private fun throwInsufficientFunds(): Nothing {
        throw ServerException("insufficient_funds", null)
    }

    /**
     * A null item list becomes empty, while null boost info stays null.
     */
    private fun NetCaseContent.toModel(isBoosted: Boolean): CaseContent {
        return CaseContent(
            id = this.id,
            items = this.items.orEmpty(),
            openPrice = getPriceWithBoost(isBoosted),
            puzzlePiece = this.puzzlePiece,
            boostInfo = netBoostInfo?.toBoostInfo(isBoosted)
        )
    }

    private fun NetBoostInfo.toBoostInfo(isBoosted: Boolean): BoostInfo {
        return BoostInfo(
            isBoosted = isBoosted,
            enabled = this.enabled,
            price = this.price,
            activeMessage = this.activeMessage.orEmpty(),
            inactiveMessage = this.inactiveMessage.orEmpty()
        )
    }
}
