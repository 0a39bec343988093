/*
 * Computes a per-user discount status from the user's discount timings, the app's UI start time
 * and a last-show time kept in SharedPreferences, then pushes it through a BehaviorSubject.
 * computeState() works out the status and updateState() emits it. observe() adds one-shot timers
 * that emit again when a cooldown, interval or start delay runs out. refresh() starts a new
 * cooldown by writing the last-show time, and the preference listener then schedules delayed emits
 * on the main looper.
 */
package com.milevex.cases.mvp.reps.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.api.discount2.DiscountInfo
import com.milevex.cases.di.scopes.ForApp
import com.milevex.cases.mvp.reps.appinfo.AppInfoRepo
import com.milevex.cases.mvp.reps.user.UserStorage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

@SuppressLint("ApplySharedPref")
class DiscountInfoRepoImpl

@Inject
internal constructor(
    private val userStorage: UserStorage,
    @ForApp private val ctx: Context,
    private val appRepo: AppInfoRepo
) : DiscountInfoRepo, SharedPreferences.OnSharedPreferenceChangeListener { // DON'T DELETE INTERFACE!!!! it is used

    // Opened on first use with a file name per user id, so a user must be set by then or the !!
    // throws; the change listener is registered here too.
    private val prefs by lazy {
        ctx.getSharedPreferences("DISCOUNT_PREFS_${userStorage.user!!.id}", Context.MODE_PRIVATE)
            .apply {
                registerOnSharedPreferenceChangeListener(this@DiscountInfoRepoImpl)
            }
    }

    private val subject: BehaviorSubject<DiscountStatus> by lazy { BehaviorSubject.create<DiscountStatus>() }
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val userDiscount: DiscountInfo?
        get() = userStorage.user?.discountInfo

    private val serverTime: Long
        get() = appRepo.getUiStartTime()

    private fun now(): Long {
         return System.currentTimeMillis()
    }

    // Duration minus time since last show, floored at 0: duration 60000 with 20000 elapsed gives
    // 40000, 90000 elapsed gives 0, and no discount info gives 0.
    private val remainingCooldown: Long
        get() = max(userDiscount?.timerDurationMillis?.minus((now() - lastShowTime)) ?: 0L, 0L)

    // commit() writes synchronously, so reads right after see the new value, and the write fires
    // onSharedPreferenceChanged.
    private var lastShowTime: Long
        get() = prefs.getLong(LAST_SHOW_KEY, 0)
        set(value) {prefs.edit().putLong(LAST_SHOW_KEY, value).commit()}

    override fun observe(): Observable<DiscountStatus> {
        // Each subscription triggers a recompute and emission.
        var res = subject.doOnSubscribe {
            updateState()
        }
        // re-emit the state once the running timers have passed
        val state = computeState()
        if (state.isActive && state.remainsMis > 0) {
            res = res.mergeWith(
                Observable.timer(state.remainsMis + MIN_TIMEOUT, TimeUnit.MILLISECONDS)
                    .map {
                        computeState()
                    }
            )
            res = userDiscount?.let {
                res.mergeWith(
                    Observable.timer(
                        it.timerIntervalMillis - (now() - lastShowTime) + MIN_TIMEOUT,
                        TimeUnit.MILLISECONDS
                    )
                        .map {
                            computeState()
                        }
                )
            } ?: res
        }
        userDiscount?.showAfterStartMillis?.let { showAfterStartMillis ->
            if (showAfterStartMillis > 0 && showAfterStartMillis + serverTime > now()) {
                res = res.mergeWith(
                    Observable.timer(
                        showAfterStartMillis + serverTime - now() + MIN_TIMEOUT,
                        TimeUnit.MILLISECONDS
                    )
                        .map {
                            computeState()
                        }
                )
            }
        }
        return res
    }

    override fun refresh() {
        val state = computeState()
        if (state.remainsMis <= 0 && state.isActive) {
            // A new cooldown starts from now only once the previous cooldown has run out and the
            // interval has passed.
            lastShowTime = now()
        }
        updateState()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Updates when the cooldown ends and again interval minus duration later; with duration
        // 60000 and interval 300000 the second update lands about 300000 after the show.
        handler.postDelayed({
            updateState().apply {
                userDiscount?.let {
                    handler.postDelayed({
                        updateState()
                    },
                        it.timerIntervalMillis - it.timerDurationMillis + MIN_TIMEOUT
                    )
                }
            }
        },
            computeState().remainsMis + MIN_TIMEOUT
        )
    }

    // Emits the given state, or a freshly computed one, and returns what it emitted.
    private fun updateState(state: DiscountStatus? = null): DiscountStatus {
        val status = state ?: computeState()
        subject.onNext(status)
        return status
    }

    private fun computeState(): DiscountStatus {
        val remainingCooldown: Long = remainingCooldown
        // Active while a cooldown runs, or once more than the interval has passed since the last
        // show; false without discount info.
        val isActive = remainingCooldown > 0 || userDiscount?.let {
            now() - lastShowTime > it.timerIntervalMillis
        } ?: false
        // Available also needs the start delay to have passed since the UI start time, and that
        // start to be later than the last show.
        val isAvailable = isActive && userDiscount?.let {
            (it.showAfterStartMillis >= 0 && it.showAfterStartMillis <= (now() - serverTime)) &&
                    (isActive && serverTime > lastShowTime)
        } ?: false

        return DiscountStatus(isActive, remainingCooldown, isAvailable)
    }

    companion object {
        private const val LAST_SHOW_KEY = "last_show_time"
        private const val MIN_TIMEOUT = 0L
    }
}
