/*
 * Shows discounted store items inside an AlertDialog, with a countdown until the discount ends.
 * The injected presenter is bound into the data-binding layout, and the grid adapter sends buy
 * taps to it. The presenter calls back through StoreDiscountView to fill the list, replace single
 * items, toggle the hasDiscount flag and restart the timer. Activity results go to the presenter
 * first. Timer subscriptions are kept in a CompositeDisposable, which is cleared on each new
 * status and when the view is destroyed.
 */
package com.milevex.cases.mvp.store_discount

import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravalin.share.api.rx.observeOnMainThread
import com.dravalin.share.api.rx.subscribeOnIo
import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.databinding.DialogStoreDiscountBinding
import com.milevex.cases.di.scopes.StoreDiscountPresenterScope
import com.milevex.cases.mvp.base.BaseDialogFragment
import com.milevex.cases.mvp.store.StoreAdapter
import com.milevex.cases.mvp.store.StoreView
import com.cds.dotacases.R

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class StoreDiscountDialogFragment : BaseDialogFragment(), StoreDiscountView {
    @Inject
    lateinit var presenter: StoreDiscountPresenter
    private var binding: DialogStoreDiscountBinding? = null
    private val disposables = CompositeDisposable()

    override val scope: Any get() {
        return StoreDiscountPresenterScope::class.java
    }


    /**
     * The content view is built here and set on the dialog, and onCreateView returns null. This
     * way the fragment does not inflate a second layout of its own.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
                .setView(createView(LayoutInflater.from(context), null, savedInstanceState)).create().apply {
                    window?.setBackgroundDrawableResource(R.drawable.store_discount_popup_bkg)
                }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    private fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept for the later view callbacks, and the presenter is assigned so the
        // layout can use it. The recycler is set up before the root is handed to the dialog.
        return DataBindingUtil.inflate<DialogStoreDiscountBinding>(inflater, R.layout.fragment_dialog_store_discount, container, false).apply {
            binding = this
            presenter = this@StoreDiscountDialogFragment.presenter
            setupRecycler(this)
        }.root

    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun setupRecycler(binding: DialogStoreDiscountBinding) {
        binding.itemsList.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // Reads the presenter through the binding, so the binding's presenter must already be set,
        // as createView does before calling this.
        binding.itemsList.adapter = StoreAdapter { binding.presenter!!.buyItem(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A false result means the interactor did not handle the request, so the default handling
        // runs.
        if (!presenter.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setItems(items: List<StoreView.StoreItem>) {
        binding?.itemsList?.apply {
            getStoreAdapter().submitList(items)
        }
    }

    override fun updateItem(item: StoreView.StoreItem) {
        binding?.itemsList?.apply {
            getStoreAdapter().submitItems(item)
        }
    }

    override fun showDiscountStatus(status: DiscountStatus) {
        // Clearing first stops any running countdown, so two timers never write to the same text.
        disposables.clear()
        if (status.isAvailable && status.remainsMis > 0L) {
            // Counts the remaining seconds down once per second
            val seconds = status.remainsMis / 1000
            // With remainsMis 3500, seconds is 3, so the emissions 0, 1, 2 map to 3, 2, 1. On
            // completion the method is called again with remainsMis 0, which only clears the
            // disposables and starts no new timer.
            Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                    .subscribeOnIo()
                    .observeOnMainThread()
                    .map { seconds - it }
                    .doOnComplete {
                        showDiscountStatus(status.copy(remainsMis = 0L))
                    }.subscribe {
                        binding?.timer?.text = DateUtils.formatElapsedTime(it)
                    }.addTo(disposables)
        }
    }

    override fun showProgress() {
        binding?.hasDiscount = true
    }

    override fun hideProgress() {
        binding?.hasDiscount = false
    }

    /**
     * Casts to the adapter installed in setupRecycler; any other adapter would throw a
     * ClassCastException.
     */
    private fun RecyclerView.getStoreAdapter() = adapter as StoreAdapter
}
