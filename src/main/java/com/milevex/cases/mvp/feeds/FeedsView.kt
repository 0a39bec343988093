/*
 * Declares the feed screen view as a paginated view of Feed items.
 */
package com.milevex.cases.mvp.feeds

import com.milevex.cases.mvp.base.paginate.PaginateView

interface FeedsView : PaginateView<Feed>
