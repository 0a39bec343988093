/*
 * Declares the one source for the list of available case types.
 */
package com.milevex.cases.mvp.reps.cases

import com.milevex.cases.api.model.CaseType
import io.reactivex.Single

interface CaseTypesRepo {

    fun getCaseTypes(): Single<List<CaseType>>
}
