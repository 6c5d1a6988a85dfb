/*
 * Shows the driver's overall, safety, eco and wear scores and the message of the day from the
 * profile published by viewModelFilter, and opens a detail screen when a score bar is tapped.
 * Observers set up in onViewCreated call reloadProfile on each profile emission and toggle the
 * loader from the profile load state. When the view is created, it also asks MainActivity to show
 * alerts if background location is not granted or battery optimisation is not disabled for the
 * app.
 */
package com.norvelin.whitelabel.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.norvelin.sdk.client.models.database.DriverProfile
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.whitelabel.activities.MainActivity
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FragmentScoreBinding
import com.norvelin.whitelabel.enums.State
import com.norvelin.whitelabel.extensions.navigateSafe
import com.norvelin.whitelabel.view_model.ScoreVM
import kotlin.math.roundToInt

class ScoreFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentScoreBinding

    /**
     * Scoped to the activity, so every fragment of the same activity shares one ScoreVM instance.
     */
    private val viewModel: ScoreVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScoreBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // a fresh binding.
        viewModelFilter.profile.observe(viewLifecycleOwner, { profile ->
            reloadProfile(profile)
        })
        viewModelFilter.profileState.observe(viewLifecycleOwner, { profileState ->
            when (profileState) {
                State.RUNNING -> binding.scoreLoader.visibility = View.VISIBLE
                State.SUCCESS -> binding.scoreLoader.visibility = View.GONE
                State.ERROR -> binding.scoreLoader.visibility = View.GONE
            }
        })

        // ACCESS_BACKGROUND_LOCATION is a separate permission only from API 29, so on older
        // versions the check is skipped.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(!checkPermissions()){
                (activity as MainActivity).backgroundPermissionAlert()
            }
        }

        // Runs on every view creation, so the battery alert reappears until the app is exempted.
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)) {
            (activity as MainActivity).showBatteryPermissionAlert()
        }
    }

    private fun toSettingsMenu(){
        // Opens the system app-details screen for this package, where the user can change its
        // permissions.
        val intent: Intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + requireActivity().packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Needed in case the intent is started from a context without an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun checkPermissions(): Boolean {
        val backgroundLocationPermissionState = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        return backgroundLocationPermissionState == PackageManager.PERMISSION_GRANTED
    }

    override fun getNavController(): NavController {
        return NavHostFragment.findNavController(this)
    }

    /**
     * A null profile or driverProfile sets every bar and label to 0 and hides the message layout.
     */
    override fun reloadProfile(profile: Profile?) {
        val driverProfile: DriverProfile? = profile?.driverProfile
        // The bar truncates and the label rounds, so a score of 72.6 shows progress 72 but the
        // text "73".
        binding.circularProgressbar.setProgress(
            driverProfile?.overallScore?.toInt() ?: 0, true
        )
        binding.scoreLabel.text = driverProfile?.overallScore?.roundToInt()?.toString() ?: "0"

        //MOTD
        if(profile?.messageOfTheDay!= null && profile.messageOfTheDay != ""){
            binding.messageOfDay.text = profile.messageOfTheDay
            binding.messageOfDayLayout.visibility = View.VISIBLE
        } else {
            binding.messageOfDayLayout.visibility = View.GONE
        }

        //safety bar
        binding.charts.safety.setProgress(
            driverProfile?.safetyScore?.toInt() ?: 0, true
        )
        binding.charts.safetyLabel.text =
            driverProfile?.safetyScore?.roundToInt()?.toString() ?: "0"

        // The tap target is attached only when the score is present, so a profile without that
        // score adds no navigation listener.
        driverProfile?.safetyScore?.let {
            binding.charts.safety.setOnClickListener {
                navController.navigateSafe(ScoreFragmentDirections.openSafety())
            }
        }

        //eco bar
        binding.charts.eco.setProgress(
            driverProfile?.ecoScore?.toInt() ?: 0, true
        )
        binding.charts.ecoLabel.text =
            driverProfile?.ecoScore?.roundToInt()?.toString() ?: "0"

        driverProfile?.ecoScore?.let {
            binding.charts.eco.setOnClickListener {
                navController.navigateSafe(ScoreFragmentDirections.openEco())
            }
        }

        //wear bar
        binding.charts.wear.setProgress(
            profile?.driverProfile?.wearScore?.toInt() ?: 0, true
        )
        binding.charts.wearLabel.text =
            driverProfile?.wearScore?.roundToInt()?.toString() ?: "0"

        driverProfile?.wearScore?.let {
            binding.charts.wear.setOnClickListener {
                navController.navigateSafe(ScoreFragmentDirections.openWear())
            }
        }
    }

    /**
     * Dismisses mySnackbar and then opens the app-details settings screen; mySnackbar must be
     * assigned before a click reaches this listener.
     */
    inner class SettingsListener : View.OnClickListener {

        override fun onClick(v: View) {
            mySnackbar.dismiss()
            val intent: Intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity!!.packageName)
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private lateinit var mySnackbar: Snackbar
}
