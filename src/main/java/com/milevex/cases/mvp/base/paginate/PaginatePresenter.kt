/*
 * Runs a paged list screen. Subclasses supply fetchPage, the page size and the prefetch distance,
 * and loadPage pushes each fetched page to the view. attachView loads the first page, onScrolled
 * fetches the next one near the end, reload retries from the last scrolled count, and refresh
 * re-fetches everything shown. Flags set by each load's callbacks decide whether scrolling may
 * start another load.
 */
package com.milevex.cases.mvp.base.paginate

import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.mvp.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

abstract class PaginatePresenter<TView : PaginateView<in TModel>, TModel> : BasePresenter<TView>() {

    private var loading = false
    private var refreshing = false
    private var endReached = false
    private var failed = false
    /**
     * Item count last reported by onScrolled; reload starts there and refresh re-fetches at least
     * that many.
     */
    private var offset = 0

    override fun attachView(view: TView) {
        super.attachView(view)
        loadPage(0, getPageSize(), true)
    }

    fun reload() {
        loadPage(offset, getPageSize(), true)
    }

    fun onScrolled(lastVisibleItem: Int, totalItemCount: Int) {
        offset = totalItemCount

        // Loads the next page once fewer than the prefetch distance of items remain
        val loadNextPage = !endReached && !loading && !refreshing && !failed &&
                totalItemCount - lastVisibleItem < getPrefetchDistance()

        // Example: prefetch 5, 25 items and last visible 21 give 4 < 5, so the page from offset 25
        // loads.
        if (loadNextPage) {
            loadPage(totalItemCount, getPageSize(), true)
        }
    }

    fun refresh() {
        // Offset 0 makes the result replace the list; with offset 60 and page size 25 it
        // re-fetches 60 rows in one request, without progress.
        loadPage(0, Math.max(offset, getPageSize()), false)
    }

    protected fun addItems(data : List<TModel>) {
        showItems(data)
    }

    protected fun appendData(vararg data : TModel) {
        addItems(data.asList())
    }

    private fun showItems(list : List<TModel>) {
        viewState.addItems(list)
    }

    abstract protected fun fetchPage(offset: Int, pageSize: Int): Single<List<TModel>>

    abstract protected fun getPageSize(): Int

    abstract protected fun getPrefetchDistance(): Int

    private fun loadPage(offset: Int, pageSize: Int, withProgress: Boolean) {
        fetchPage(offset, pageSize)
                .applySchedulers()
                .doOnSubscribe {
                    // Set on every load and cleared in both callbacks, so onScrolled starts no
                    // second load while one runs.
                    refreshing = true
                    viewState.hideEmptyMessage()
                    viewState.hideLoadingError()
                    failed = false
                    if (withProgress) viewState.showLoading()
                }
                .subscribe({ data ->
                    // A first page (attach or refresh) replaces the list, so dropped rows go.
                    if (offset == 0) viewState.replaceItems(data) else showItems(data)
                    viewState.hideLoading()
                    refreshing = false

                    if (data.isEmpty() && pageSize != 0 && offset == 0) {
                        endReached = true
                        viewState.showEmpty()
                    } else {
                        // Example: 12 items for a page size of 25 marks the end and stops
                        // scroll-driven loads.
                        endReached = data.size < pageSize
                    }
                }, { error ->
                    viewState.hideLoading()
                    refreshing = false
                    viewState.showLoadingError(error)
                    // Blocks scroll-driven loads until reload or refresh subscribes again and
                    // clears it.
                    failed = true
                })
                .addTo(disposables)
    }
}
