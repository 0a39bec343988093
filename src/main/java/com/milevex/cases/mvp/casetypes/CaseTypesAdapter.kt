/*
 * Binds case types into the paged list. createItemViewHolder inflates a data-bound row for each
 * item, and each bound row sends its clicks to the presenter's openCaseType. The presenter also
 * supplies the item comparator handed to PaginateAdapter. applyBackground is a static helper that
 * paints a view with the case type's colour gradient and rounded corners.
 */
package com.milevex.cases.mvp.casetypes

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.milevex.cases.api.model.CaseType
import com.milevex.cases.databinding.FragmentCaseTypesItemBinding
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.cds.dotacases.R

class CaseTypesAdapter(private val presenter: CaseTypesPresenter, retryClickListener: () -> Unit) : PaginateAdapter<CaseType>(CaseType::class.java, presenter.getItemComparator(), retryClickListener) {

    companion object {
        // Sets a left-to-right gradient between the case type's two colours as the view's background
        @JvmStatic
        fun applyBackground(view: View, caseType: CaseType) {
            // Color.parseColor throws IllegalArgumentException if either colour string can't be
            // parsed.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(caseType.startColor),
                    Color.parseColor(caseType.endColor)
                )
            )
            // The radius comes from a dimension resource in pixels, so it follows screen density.
            val radius = view.context.resources.getDimensionPixelSize(R.dimen.case_types_corner_radius).toFloat()
            gradientDrawable.cornerRadius = radius
            view.background = gradientDrawable
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<CaseType> {
        val binding = FragmentCaseTypesItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding, presenter)
    }

    private class ViewHolder(
            private val binding: FragmentCaseTypesItemBinding,
            private val presenter: CaseTypesPresenter
    ) : PaginateAdapter.ItemViewHolder<CaseType>(binding.root) {

        override fun bindItem(item: CaseType) {
            binding.caseType = item
            // The listener is reset on every bind, so a recycled row opens the item it currently
            // shows.
            binding.root.setOnClickListener { presenter.openCaseType(item) }
        }

    }
}
