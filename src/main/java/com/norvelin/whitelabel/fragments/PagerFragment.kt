/*
 * Hosts a tabbed screen: a ViewPager2 filled by ViewPagerAdapter, with a TabLayout linked to it
 * that gives each known page a title, an icon and a tint. It shares FilterVM with its activity. On
 * each onResume it asks FilterVM to fetch the profile for the device time zone, and each new
 * profiles value re-applies the current filter. onBackPressed steps back one page at a time and
 * finishes the activity only from the first page when the navigation check passes. navController
 * is open and can be overridden by a subclass.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.adapters.ViewPagerAdapter
import com.norvelin.whitelabel.databinding.FragmentPagerBinding
import com.norvelin.whitelabel.view_model.FilterVM
import java.util.TimeZone

open class PagerFragment : Fragment() {

  /**
   * Set in onCreateView; reading it before then throws.
   */
  private lateinit var binding: FragmentPagerBinding

  private lateinit var viewPagerAdapter: ViewPagerAdapter

  /**
   * Scoped to the activity, so other fragments of the same activity share the same filter and
   * profiles.
   */
  private val viewModelFilter: FilterVM by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentPagerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)


    // On each profiles emission the current filter is passed back to updateFilter; this expects
    // filter to hold a value already.
    viewModelFilter.profiles.observe(viewLifecycleOwner, {
      viewModelFilter.updateFilter(viewModelFilter.filter.value!!)
    })

    setupViewPager()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not once, with the default time-zone ID such as "Europe/Paris".
    viewModelFilter.fetchProfile(TimeZone.getDefault().id)
  }

  private fun setupViewPager() {
    viewPagerAdapter = ViewPagerAdapter(this)
    binding.viewpager.apply {
      adapter = viewPagerAdapter

      var selectedTabPosition = 0
      // Keeps this many pages alive on each side of the current one.
      offscreenPageLimit = ViewPagerAdapter.TRANSACTION_SCREEN_OFFSCREEN_LIMIT
      // Records the page the user lands on in selectedTabPosition.
      registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          selectedTabPosition = position
        }
      })

      setCurrentItem(selectedTabPosition)
    }

    // Selected tab icons turn viridian_green and unselected ones independence; the mediator below
    // starts every tab with the independence tint.
    binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab) {}
      override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.independence))
      }

      override fun onTabSelected(tab: TabLayout.Tab) {
        tab.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.viridian_green))
      }
    })
    // attach() ties the tabs to the pager's pages and selection; the strategy runs once per tab,
    // and a position not matched below gets no text or icon.
    TabLayoutMediator(
      binding.tabs,
      binding.viewpager,
      TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        when (position) {
          ViewPagerAdapter.SCORES_SCREEN_POSITION -> {
            tab.setText(requireContext().getString(R.string.pf_score_title))
            tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_score)
            tab.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.independence))
          }
          ViewPagerAdapter.TRIPS_SCREEN_POSITION -> {
            tab.setText(requireContext().getString(R.string.pf_trips_title))
            tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_trips)
            tab.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.independence))
          }
          ViewPagerAdapter.STATUS_SCREEN_POSITION -> {
            tab.setText(requireContext().getString(R.string.pf_recorder_title))
            tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_recorder)
            tab.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.independence))
          }
          ViewPagerAdapter.PROFILE_SCREEN_POSITION -> {
            tab.setText(requireContext().getString(R.string.pf_profile_title))
            tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_settings)
            tab.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.independence))
          }
        }
      }
    ).attach()
  }

  /**
   * Each press moves back one page with a smooth scroll, e.g. from page 2 to page 1. On page 0 the
   * navigation check decides, and if it fails nothing happens.
   */
  fun onBackPressed() {
    val selectedTab = binding.viewpager.currentItem
    if (selectedTab != 0){
      binding.viewpager.setCurrentItem(selectedTab-1, true)
    } else {
      // Finish only when the current destination's parent graph starts where the root graph starts
      if(
        navController.currentDestination?.parent?.startDestinationId ==
        navController.graph.startDestinationId
      ) {
          requireActivity().finish()
      }
    }
  }

  /**
   * Looks up the controller of R.id.nav_host_fragment in the activity on every access; the
   * activity must already contain that host.
   */
  open val navController: NavController
    get() = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
}
