/*
 * Hosts a paged list screen. It inflates a swipe-refresh layout with a RecyclerView and forwards
 * user actions and scroll positions to a presenter, and the presenter drives the list back through
 * the PaginateView methods. A swipe refresh calls presenter.refresh, and the footer's retry button
 * calls presenter.reload. Scrolling pushes the last visible position into a Flowable whose emitter
 * the fragment keeps, and its subscriber passes that position and the data count to
 * presenter.onScrolled. onDestroyView detaches the adapter and disposes the subscription.
 */
package com.milevex.cases.mvp.base.paginate

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.share.api.LoggerFactory
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.databinding.PaginateBinding
import com.milevex.cases.mvp.base.BaseFragment
import com.cds.dotacases.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

abstract class PaginateFragment<TDataItem> : BaseFragment() , PaginateView<TDataItem> {

    @Inject
    lateinit var loggerFactory: LoggerFactory

    private val logger by lazy {
        loggerFactory.createLogger("paginate_fragment")
    }

    private var binding: PaginateBinding? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Set when the scroll Flowable is subscribed in setupViews. It is not reset in onDestroyView,
     * so the scroll listener checks isCancelled before using it.
     */
    private var pageEmitter: FlowableEmitter<Int>? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Before subscription the emitter is null and the event is dropped; after disposal it
            // is cancelled and the event is also skipped.
            pageEmitter?.takeUnless { it.isCancelled }?.onNext(findLastVisiblePosition(recyclerView))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = DataBindingUtil.inflate<PaginateBinding>(inflater, R.layout.fragment_paginate, container, false)
        this.binding = b

        setupViews(b, inflater)

        return b.root
    }

    private fun setupViews(binding: PaginateBinding, inflater: LayoutInflater) {
        binding.refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)

        binding.listView.apply {
            layoutManager = createLayoutManager()
            // The lambda becomes the footer's retry action.
            adapter = createAdapter { presenter.reload() }
            addOnScrollListener(scrollListener)
        }

        // With expectedCount 0, an empty adapter emits 0 at once. dataCount is then 0, so the
        // subscriber lowers the position to -1 and calls presenter.onScrolled(-1, 0).
        // distinctUntilChanged stops repeated scroll events at one position from reaching the
        // presenter twice.
        binding.listView.scrollPositions(0)
                .applySchedulers()
                .subscribe({
                    logger.log(it.toString())
                    val adapter = findAdapter()
                    val adapterDataSize = adapter.dataCount
                    var position = it
                    // The footer row is not a data item
                    if (position >= adapterDataSize) {
                        // For example, with 20 items plus the footer, last visible position 20 is
                        // the footer, so the presenter gets 19 and 20.
                        position -= 1
                    }
                    presenter.onScrolled(position, adapterDataSize)
                }, {
                    logger.log(it)
                })
                .addTo(compositeDisposable)

        bindEmptyView(inflater, binding.emptyMessageBlock)
    }

    /**
     * A subclass may return a StaggeredGridLayoutManager instead; findLastVisiblePosition handles
     * only these two kinds.
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun onDestroyView() {
        super.onDestroyView()

        // Setting the adapter to null makes the adapter drop its footer holder through
        // onDetachedFromRecyclerView.
        binding?.listView?.adapter = null
        binding?.listView?.removeOnScrollListener(scrollListener)

        binding = null

        // Uses clear rather than dispose, so the same CompositeDisposable can take the new
        // subscription when onCreateView runs again.
        compositeDisposable.clear()
    }

    protected abstract fun createAdapter(retryListener: () -> Unit): PaginateAdapter<TDataItem>

    protected abstract fun bindEmptyView(inflater: LayoutInflater, container: ViewGroup)

    protected abstract val presenter: PaginatePresenter<*, *>

    override fun showLoading() {
        findAdapter().showLoading()
    }

    override fun hideLoading() {
        findAdapter().hideLoading()

        // Also stops the swipe-refresh spinner that a pull started.
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun showLoadingError(ex: Throwable) {
        findAdapter().showError(errorParser.parseError(ex))
    }

    override fun hideLoadingError() {
        findAdapter().resetFooter()
    }

    override fun showEmpty() {
        binding?.listView?.visibility = View.GONE
        binding?.emptyMessageBlock?.visibility = View.VISIBLE
    }

    override fun hideEmptyMessage() {
        binding?.emptyMessageBlock?.visibility = View.GONE
        binding?.listView?.visibility = View.VISIBLE
    }

    /**
     * Adds data to the list. If the list held at most one row before (nothing, or only
     * the footer), jump to the top so the first page starts there.
     */
    override fun addItems(data: List<TDataItem>) {
        val prevCount = findAdapter().itemCount
        findAdapter().addItems(data)
        if (prevCount == 0 || prevCount == 1) {
            binding?.listView?.scrollToPosition(0)
        }
    }

    /**
     * Replaces the whole list with a first page; as addItems, jumps to the top if the list held at
     * most one row before.
     */
    override fun replaceItems(data: List<TDataItem>) {
        val prevCount = findAdapter().itemCount
        findAdapter().replaceItems(data)
        if (prevCount == 0 || prevCount == 1) {
            binding?.listView?.scrollToPosition(0)
        }
    }

    private fun RecyclerView.scrollPositions(expectedCount: Int): Flowable<Int> {
        // The lambda runs on subscribe and stores the emitter. It emits the current item count
        // only when that count equals expectedCount. BUFFER queues positions if the subscriber
        // falls behind.
        return Flowable.create<Int>({
            pageEmitter = it
            if (this@scrollPositions.adapter.itemCount == expectedCount) {
                it.onNext(this@scrollPositions.adapter.itemCount)
            }
        }, BackpressureStrategy.BUFFER).distinctUntilChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun findAdapter(): PaginateAdapter<TDataItem> {
        // Works only while the view exists. When binding is null, the cast of null to a non-null
        // type throws.
        return binding?.listView?.adapter as PaginateAdapter<TDataItem>
    }

    companion object {

        /**
         * Returns adapter positions, so the result can be the footer row. The null argument lets
         * StaggeredGridLayoutManager allocate the array; the first span's value is taken, or 0
         * when there are no spans. Any other layout manager from createLayoutManager throws here
         * on the first scroll.
         */
        private fun findLastVisiblePosition(recyclerView: RecyclerView): Int = with(recyclerView.layoutManager) {
            when (this) {
                is LinearLayoutManager -> this.findLastVisibleItemPosition()

                is StaggeredGridLayoutManager -> this.findLastVisibleItemPositions(null).firstOrNull() ?: 0

                else -> throw RuntimeException("Unknown LayoutManager class: ${recyclerView.layoutManager.javaClass.toString()}")
            }
        }
    }
}
