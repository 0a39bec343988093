/*
 * Storage of UserInfo, typed as a UserProvider of that model.
 */
package com.milevex.cases.mvp.reps.user

import com.dravalin.share.api.user2.UserProvider
import com.milevex.cases.api.discount2.UserInfo

interface UserStorage : UserProvider<UserInfo>
