/*
 * Pages case types in slices of 25, loading ahead when 5 rows remain, and routes a tapped type to
 * direct play. Each page re-requests the full list from the repo and cuts out its slice.
 * DiffCallback matches items by caseType and compares their contents by equality.
 */
package com.milevex.cases.mvp.casetypes

import com.milevex.cases.api.model.CaseType
import com.milevex.cases.di.scopes.CaseTypesPresenterScope
import com.milevex.cases.mvp.base.paginate.ItemComparator
import com.milevex.cases.mvp.base.paginate.PaginatePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.reps.cases.CaseTypesRepo
import io.reactivex.Single
import javax.inject.Inject

@CaseTypesPresenterScope
class CaseTypesPresenter @Inject constructor(
        private val repo: CaseTypesRepo,
        private val router: NavigationRouter
) : PaginatePresenter<CaseTypesView, CaseType>() {

    private val pageSize = 25
    private val prefetchDistance = 5

    override fun getPageSize(): Int = pageSize

    override fun getPrefetchDistance(): Int = prefetchDistance

    override fun fetchPage(offset: Int, limit: Int): Single<List<CaseType>> {
        // Example: offset 25 and limit 25 over 40 types give types 26 to 40, a short page that
        // ends paging.
        return repo.getCaseTypes()
                // The server sends every type at once; each page is its own slice of them.
                .map { it.drop(offset).take(limit) }
    }

    private class DiffCallback : ItemComparator<CaseType> {

        override fun areItemsTheSame(item1: CaseType, item2: CaseType): Boolean {
            return item1.caseType == item2.caseType
        }

        override fun areContentsTheSame(oldItem: CaseType, newItem: CaseType): Boolean {
            return oldItem == newItem
        }

        override fun compareItems(o1: CaseType, o2: CaseType): Int {
            // Returning 0 ranks every pair as equal, so no order is imposed.
            return 0
        }
    }

    fun getItemComparator(): ItemComparator<CaseType> = DiffCallback()

    fun openCaseType(caseType: CaseType) {
        router.navigateToDirectPlay(caseType)
    }
}
