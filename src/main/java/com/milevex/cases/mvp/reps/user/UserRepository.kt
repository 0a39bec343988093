/*
 * Contract for a stream of the current user's info.
 */
package com.milevex.cases.mvp.reps.user

import com.milevex.cases.api.discount2.UserInfo
import io.reactivex.Observable

interface UserRepository {
    fun observeUser(): Observable<UserInfo>
}
