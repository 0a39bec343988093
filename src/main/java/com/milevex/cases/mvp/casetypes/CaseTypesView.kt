/*
 * Screen contract: the paged view for CaseType items.
 */
package com.milevex.cases.mvp.casetypes

import com.milevex.cases.api.model.CaseType
import com.milevex.cases.mvp.base.paginate.PaginateView

interface CaseTypesView : PaginateView<CaseType>
