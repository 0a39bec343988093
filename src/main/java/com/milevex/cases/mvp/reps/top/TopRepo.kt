/*
 * Contract for fetching the ranking data once, as an Rx Single.
 */
package com.milevex.cases.mvp.reps.top

import com.milevex.cases.api.giveaway.Top
import io.reactivex.Single

interface TopRepo {

    fun fetchTop(): Single<Top>
}
