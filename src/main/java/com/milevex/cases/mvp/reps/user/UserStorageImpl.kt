/*
 * Keeps the current user in memory, backed by a JSON copy in a private preferences file. The cache
 * loads on first read, either from that JSON or from the last logged-in user's per-user
 * preferences. replaceUser merges an incoming user with the cached one, saves it and publishes it
 * to observeUser subscribers.
 */
package com.milevex.cases.mvp.reps.user

import android.content.Context
import com.dravalin.share.api.referral.model.RankInfo
import com.milevex.cases.api.discount2.DiscountInfo
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.di.scopes.ForApp
import com.milevex.cases.di.scopes.GlobalGson
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.jetbrains.anko.defaultSharedPreferences

class UserStorageImpl @Inject constructor(
    @ForApp private val ctx: Context,
    @GlobalGson private val gson: Gson
) : UserStorage {

    private val prefs = ctx.getSharedPreferences("curr_user", Context.MODE_PRIVATE)

    /**
     * Null means not loaded yet. Each read while null calls loadStoredUser again, so a missing
     * user is looked up on every access.
     */
    private var _currentUser: UserInfo? = null
        get() {
            if (field == null) {
                field = loadStoredUser()
            }
            return field
        }

    /**
     * Persists first: a user is saved as JSON under "curr_user" and null removes the key. Then the
     * cache is updated.
     */
    override var user: UserInfo? get() = _currentUser; set(user) {
        prefs.edit().run {
            if (user != null) {
                putString("curr_user", gson.toJson(user))
            } else remove("curr_user")
        }.apply()

        _currentUser = user
    }

    override fun replaceUser(newUser: UserInfo): UserInfo {
        // Reading _currentUser here triggers the lazy load, so a stored token is kept even across
        // restarts. Example: cached token "a" with an incoming null token gives "a", while an
        // incoming "b" gives "b".
        if (_currentUser != null) {
            user = newUser.copy(authToken = newUser.authToken ?: _currentUser!!.authToken)
        } else {
            user = newUser.copy()
        }

        userSubject.onNext(_currentUser!!)
        return _currentUser!!
    }

    override fun observeUser(): Observable<UserInfo> = userSubject

    /**
     * Replays nothing; subscribers see only users replaced after they subscribe.
     */
    private val userSubject = PublishSubject.create<UserInfo>()

    private fun loadStoredUser(): UserInfo? {
        var userInfo: UserInfo? = prefs.getString("curr_user", null)
            ?.let { gson.fromJson(it, UserInfo::class.java) }

        // A user found in the per-user preferences is written back through the setter, so later
        // loads read the JSON key.
        if (userInfo == null) {
            userInfo = loadUserFromPrefs()
            if (userInfo != null) {
                user = userInfo
            }
        }

        return userInfo
    }

    // Falls back to the per-user preferences of the last logged-in user.
    private fun loadUserFromPrefs(): UserInfo? = ctx.defaultSharedPreferences.getString("last_logged_in_id", null)?.run {
        ctx.getSharedPreferences("user_pref_${this}", Context.MODE_PRIVATE)
    }.run {
        // Null when no last_logged_in_id is stored, which yields no user.
        if (this != null) {
            // Absent keys fall back to markers: id -1, balance -1, videos limit -1, videos watched
            // 0 and an empty offerwalls set.
            val id = getInt("id", -1)
            val username = getString("login", null)
            val email = getString("email", null)
            val name = getString("first_name", null)
            val lastname = getString("last_name", null)
            val tradeUrl = getString("trade_url", null)
            val userBalance = getLong("user_balance", -1L)
            val imageUrl = getString("image", null)
            val authToken = getString("auth_token", null)
            val referralCode = getString("referral_code", null)
            val offerwallDisabled = getBoolean("offerwall_disabled", false)
            val offerwallDisabledMessage = getString("offerwall_disabled_message", null)
            val videoLimitType = getString("video_type", null)
            val videoLimit = getInt("videos_limit", -1)
            val videosWatched = getInt("videos_watched", 0)
            val offerwalls = getStringSet("offerwalls", setOf())
            // Gson returns null for a null string, so missing discount or rank data leaves those
            // fields null.
            val discountInfo = gson.fromJson(getString("discount_info", null), DiscountInfo::class.java)
            val rankInfo = gson.fromJson(getString("rank_data", null), RankInfo::class.java)

            UserInfo(
                id, username, name, lastname, userBalance, imageUrl, authToken,
                referralCode, offerwallDisabled, offerwallDisabledMessage,
                videoLimitType, videoLimit, videosWatched,
                tradeUrl, email, offerwalls, discountInfo, rankInfo
            )
        } else null
    }
}
