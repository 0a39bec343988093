package com.milevex.cases.mvp.base.paginate

import com.milevex.cases.mvp.base.BaseView

/**
 * Screen contract driven by PaginatePresenter, which passes a first page to replaceItems and each
 * later page to addItems.
 */
interface PaginateView<T> : BaseView {

    fun addItems(items: List<T>)

    fun replaceItems(items: List<T>)

    fun showLoading()

    fun hideLoading()

    fun hideEmptyMessage()

    fun hideLoadingError()

    fun showEmpty()

    fun showLoadingError(error: Throwable)
}
