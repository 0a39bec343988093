/*
 * Declares the case operations as Rx types: reading and writing the boost flag, loading and
 * polling case content, checking whether a case can be opened, and opening it.
 */
package com.milevex.cases.mvp.reps.cases

import com.milevex.cases.api.model.CaseContent
import com.milevex.cases.api.model.CaseItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface CaseRepo {

    fun isBoosted(): Single<Boolean>

    fun observeContentUpdates(caseType: String?): Observable<CaseContent>

    fun updateBoosted(boosted: Boolean): Single<Boolean>

    fun content(caseType: String?): Single<CaseContent>

    /**
     * Reports the open check only through completion or error, with no value.
     */
    fun canOpen(caseType: String?): Completable

    fun openCase(caseType: String?): Single<CaseItem>
}
