/*
 * Shows the driver's trip count, total time and total distance from the observed profile,
 * rewriting three text views on each emission; the binding from onCreateView must exist before
 * reloadProfile runs.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.TripsDataLayoutBinding
import com.norvelin.whitelabel.extensions.parseToDuration
import kotlin.math.roundToInt

/**
 * A simple [BaseFragment] subclass.
 */
class TripsInfoFragment : BaseFragment() {

    private lateinit var binding: TripsDataLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        binding = TripsDataLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModelFilter.profile.observe(viewLifecycleOwner, Observer {
            reloadProfile(it)
        })
    }

    override fun reloadProfile(profile: Profile?) {
        // A null profile or driver profile shows "0", a zero duration and "0km"; distance is
        // rounded to whole kilometres, so 12.6 shows "13km".
        binding.tripsCount.text = "${profile?.driverProfile?.nTrips ?: 0}"
        binding.tripsTotalTime.text = (profile?.driverProfile?.duration ?: 0).toLong().parseToDuration()
        binding.tripsTotalDistance.text =
            "${(profile?.driverProfile?.distance ?: 0.0).roundToInt()}km"
    }

}
