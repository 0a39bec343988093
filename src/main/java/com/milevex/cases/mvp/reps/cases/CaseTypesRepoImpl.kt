/*
 * Loads case types from the network API and fills in any missing start or end color before
 * returning the list.
 */
package com.milevex.cases.mvp.reps.cases

import com.milevex.cases.api.model.CaseType
import com.milevex.cases.api.net.NetApi
import io.reactivex.Single
import javax.inject.Inject

class CaseTypesRepoImpl @Inject constructor(
    private val net: NetApi
) : CaseTypesRepo {

    override fun getCaseTypes(): Single<List<CaseType>> {
        return net.getCaseTypes().map {
            it.map { caseType ->
                val startColor = caseType.startColor ?: "#212121"
                val endColor = caseType.endColor ?: "#212121"
                caseType.copy(startColor = startColor, endColor = endColor)
            }
        }
    }
}
