/*
 * Lets the user pick the time filter (all time, last week or last month) from a toggle group, and
 * keeps that group in line with the activity-scoped FilterVM. Each button click sends its option
 * to FilterVM.updateFilter. An observer on the filter LiveData then checks the matching button, so
 * the selection also follows changes made elsewhere in the activity.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FilterSelectorLayoutBinding
import com.norvelin.whitelabel.enums.FilterOption
import com.norvelin.whitelabel.view_model.FilterVM

class FilterSelectorFragment : BaseFragment() {

    private lateinit var binding: FilterSelectorLayoutBinding
    private val viewModel: FilterVM by activityViewModels()

    /**
     * Gives the layout to BaseFragment. The view itself is inflated through view binding in
     * onCreateView.
     */
    override fun layoutRes(): Int {
        return R.layout.filter_selector_layout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FilterSelectorLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.allTime.setOnClickListener { updateFilter(FilterOption.ALL_TIME) }
        binding.lastWeek.setOnClickListener { updateFilter(FilterOption.LAST_WEEK) }
        binding.lastMonth.setOnClickListener { updateFilter(FilterOption.LAST_MONTH) }

        // Any value not matched above is replaced with ALL_TIME. That update emits again and
        // checks the allTime button.
        viewModel.filter.observe(viewLifecycleOwner, { filterOption ->
          when(filterOption) {
              FilterOption.ALL_TIME -> binding.toggleGroup.check(R.id.allTime)
              FilterOption.LAST_WEEK -> binding.toggleGroup.check(R.id.lastWeek)
              FilterOption.LAST_MONTH -> binding.toggleGroup.check(R.id.lastMonth)
              else -> viewModel.updateFilter(FilterOption.ALL_TIME)
          }
        })
    }

    /**
     * Only passes the option on. The toggle state changes through the observer, not here.
     */
    private fun updateFilter(filter: FilterOption) {
        viewModel.updateFilter(filter)
    }
}
