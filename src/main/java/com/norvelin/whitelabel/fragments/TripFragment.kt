/*
 * Shows a paged list of trips for the selected profile's date range, loading pages of ten as the
 * user scrolls and refreshing on pull-down. Remote fetches in the view model report through two
 * state streams. Each success or error on them re-queries local data with filterData for the
 * current page, and results arrive on the trips stream and are appended to the adapter. Companion
 * fields outlive fragment instances, so a trip click lets the list survive the next onStop. Any
 * other stop, a profile change or a refresh clears it back to page zero.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.whitelabel.adapters.TripAdapter
import com.norvelin.whitelabel.adapters.TripAdapterClickListener
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FragmentTripBinding
import com.norvelin.whitelabel.enums.State
import com.norvelin.whitelabel.listeners.OnLoadMoreListener
import com.norvelin.whitelabel.listeners.RecyclerViewLoadMoreScroll
import com.norvelin.whitelabel.view_model.TripVM
import java.util.concurrent.atomic.AtomicInteger

class TripFragment : BaseFragment(), TripAdapterClickListener {

    companion object {
        //keep data previously fetched
        private var savedProfile: Profile? = null
        /**
         * Position of the last clicked trip; -1 means none, and resetList sets it to 0.
         */
        private val lastTripClicked = AtomicInteger(-1)
        /**
         * When false, the next onStop keeps the list instead of clearing it; onClick sets it
         * false.
         */
        private var resetList = true
        /**
         * Page index saved at click time, restored by reloadProfile and cleared by resetList.
         */
        private var lastRow: Int? = null
        /**
         * True after a reset or profile change, so the next page is shown without the 2000 ms
         * delay in loadData.
         */
        private var clearPrevious: Boolean = false
    }

    private lateinit var binding: FragmentTripBinding
    private val viewModel: TripVM by viewModels()

    /**
     * Page stride: for example, row 2 requests items starting at 20 with limit 10.
     */
    private var offset = 10
    private var limit = 10

    private var row = 0
    lateinit var tripAdapter: TripAdapter
    lateinit var scrollListener: RecyclerViewLoadMoreScroll
    /**
     * True once a next-page load has started; an empty result then means there are no more pages
     * rather than no trips.
     */
    private var scrolling = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripBinding.inflate(inflater, container, false)
        //register viewModel as lifecycle observer
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // After a trip click this skips the reset once and re-arms it for the next stop; otherwise
        // it clears the list and paging state.
        resetList.run {
            if (!this) {
                resetList = !this
            } else {
                resetList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeTripList()
        binding.refreshTrips.setOnRefreshListener {
            viewModel.fetchNewestRemoteTrips()
        }
        // Result of a pull-to-refresh fetch: on success the list restarts at page zero and is
        // re-queried; without a profile only the spinner stops.
        viewModel.stateNewTrips.observe(viewLifecycleOwner) {
            when (it) {
                State.SUCCESS -> {
                    resetList()
                    savedProfile?.let { profile ->
                        viewModel.filterData(
                            profile.fromDate,
                            profile.toDate,
                            offset * row,
                            limit
                        )
                    } ?: run { binding.refreshTrips.isRefreshing = false }
                }
                State.ERROR -> {
                    binding.refreshTrips.isRefreshing = false
                }
                else -> {
                }
            }
        }

        // Result of a next-page fetch; success and error both query local data for the current
        // page, so stored trips still show when the remote call fails.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                State.SUCCESS -> {
                    savedProfile?.let { profile ->
                        viewModel.filterData(
                            profile.fromDate,
                            profile.toDate,
                            offset * row,
                            limit
                        )
                    }
                }
                State.ERROR -> {
                    binding.refreshTrips.isRefreshing = false
                    savedProfile?.let { profile ->
                        viewModel.filterData(
                            profile.fromDate,
                            profile.toDate,
                            offset * row,
                            limit
                        )
                    }
                }
                else -> {

                }
            }
        }

        viewModelFilter.profile.observe(viewLifecycleOwner) {
            reloadProfile(it)
        }


        viewModel.trips.observe(viewLifecycleOwner) {
            binding.refreshTrips.isRefreshing = false
            binding.recyclerView.run {
                // A non-empty page is appended; an empty result before any paging shows the
                // no-trips layout; an empty result while paging only drops the loading row.
                if (!it.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.noTripsLayout.visibility = View.GONE
                    loadData(it)
                    clearPrevious = false
                } else if (!scrolling) {
                    binding.noTripsLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    tripAdapter.addData(arrayListOf())
                } else {
                    //Handle loading view for no last page
                    tripAdapter.removeLoadingView()
                }
            }
        }


    }

    override fun reloadProfile(profile: Profile?) {
        // A different profile, including the first non-null one, clears the list before the new
        // query.
        if (savedProfile != profile) {
            clearPrevious = true
            resetList()
        }
        savedProfile = profile
        savedProfile?.let { profile ->
            viewModel.filterData(profile.fromDate, profile.toDate, offset * row, limit)
            row = lastRow ?: row
            binding.noTripsLayout.visibility = View.GONE
        }


    }

    /**
     * Records the page so it can be restored on return, and keeps the list through the coming
     * onStop.
     */
    override fun onClick(position: Int) {
        lastTripClicked.set(position)
        resetList = false
        lastRow = row
    }

    private fun initializeTripList() {
        tripAdapter = TripAdapter(this, this)
        binding.recyclerView.adapter = tripAdapter
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        //init list scroller
        scrollListener = RecyclerViewLoadMoreScroll(linearLayoutManager)
        // Calls loadMoreData when the scroller reaches the end; setLoaded in loadData re-enables
        // it.
        scrollListener.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMoreData()
            }
        })
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    private fun resetList() {
        row = 0
        lastTripClicked.set(0)
        resetList = true
        clearPrevious = true
        scrolling = false
        lastRow = null
        tripAdapter.removeData()
    }

    private fun loadMoreData() {
        //Add the Loading View
        lastTripClicked.set(-1)
        tripAdapter.addLoadingView()
        // The new page's items are queried by the state observer once fetchRemoteTrips reports.
        row++
        scrolling = true
        //Load data
        viewModel.fetchRemoteTrips()
    }

    private fun loadData(it: List<Trip>) {
        // Waits 2000 ms before appending a page so the loading row stays visible, or 0 ms after a
        // reset.
        Handler().postDelayed({
            //Remove loading item
            tripAdapter.removeLoadingView()
            //Load data
            tripAdapter.addData(it)
            scrollListener.setLoaded()
            binding.recyclerView.post {
                tripAdapter.notifyDataSetChanged()
            }
        }, if (!clearPrevious) 2000 else 0)
    }

    private fun moveOnScroll() {
        // -1 means there is no trip to scroll back to.
        lastTripClicked.get().run {
            if (this != -1) {
                binding.recyclerView.smoothScrollToPosition(this)
            }
        }
    }
}
