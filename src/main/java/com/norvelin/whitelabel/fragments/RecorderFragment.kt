/*
 * Shows the SDK recorder's live state as text and refreshes it whenever the recorder notifies its
 * observers. The fragment subscribes in onStart and unsubscribes in onStop, so updates arrive only
 * while it is started. Each update is read as a Recorder and written to the views on the UI
 * thread. Private helpers turn the location, address and last trip into display strings, using "-"
 * for a missing value, or an empty string for a missing trip.
 */
package com.norvelin.whitelabel.fragments

import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.models.Recorder
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.activities.MainActivity
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FragmentRecorderBinding
import com.norvelin.whitelabel.extensions.parseToString
import com.norvelin.whitelabel.extensions.toDateTime
import com.norvelin.whitelabel.extensions.toFormattedString
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Observable
import java.util.Observer

class RecorderFragment : BaseFragment(), Observer {

    private lateinit var binding: FragmentRecorderBinding
    /**
     * Assigned in onStart from the host activity; the cast there throws if the host is not a
     * MainActivity.
     */
    private var sdk: MotionSSDK? = null
    private val datePattern = "dd/MM/yyyy"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentRecorderBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onStart() {
        super.onStart()
        sdk = (requireActivity() as MainActivity).sdk
        // Paired with deleteObserver in onStop, so the recorder holds no reference to a stopped
        // fragment.
        sdk?.getRecorder()?.addObserver(this)
    }

    override fun onStop() {
        super.onStop()
        sdk?.getRecorder()?.deleteObserver(this)
    }

    /**
     * Function called when observer receives an update.
     *
     * @param o the observable object.
     * @param arg an argument passed to the `notifyObservers`
     */
    override fun update(o: Observable?, arg: Any?) {
        // Assumes this observer is registered only with a Recorder; any other Observable makes
        // this cast throw.
        val recorder = (o as Recorder)

        // Observable calls update on whichever thread notifies, so view writes are posted to the
        // main thread.
        requireActivity().runOnUiThread {
            binding.recorderValue.text =
                recorder.status ?: "-"
            binding.authValue.text =
                recorder.auth ?: "-"
            binding.lastLocationValue.text =
                parseLocation(recorder.lastLocation)
            binding.pointsValue.text =
                recorder.recordedPoints?.toString() ?: "-"
            binding.startTimeValue.text =
                recorder.startTime?.parseToString() ?: "-"
            binding.distanceValue.text =
                if (recorder.distanceInKms != null) "${recorder.distanceInKms} km" else "-"
            binding.lastTripValue.text =
                parseLastTrip(recorder.lastTrip)
            binding.regionValue.text =
                parseAddress(recorder.region)

            binding.motionValue.text =
                recorder.motion?.toString() ?: "-"
            binding.confidenceValue.text =
                recorder.confidence?.toString() ?: "-"
        }
    }

    private fun parseLocation(location: Location?): String {
        return if (location != null) {
            // The fix time is epoch milliseconds, and datePattern keeps only the day, month and
            // year.
            val locationDate = location.time.toDateTime()
            "${BigDecimal(location.latitude).setScale(4, RoundingMode.HALF_UP)}, " +
                    "${BigDecimal(location.longitude).setScale(4, RoundingMode.HALF_UP)}; " +
                    locationDate.toFormattedString(datePattern)
        } else {
            "-"
        }
    }
    private fun parseAddress(address: Address?): String {
        return if (address != null) {
            "${address.featureName} ${address.thoroughfare}, ${address.locality}"
        } else {
            "-"
        }
    }

    private fun parseLastTrip(lastTrip: Trip?): String {
        return if (lastTrip != null) {
            // The string resource is filled with the trip's organization identifier and uid, in
            // that order.
            requireContext().getString(R.string.rl_last_trip_label, lastTrip.organizationTripIdentifier, lastTrip.uid)
        } else {
            ""
        }
    }
}
