package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.whitelabel.adapters.ScreenSlidePagerAdapter
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FragmentSafetyBinding
import com.norvelin.whitelabel.view_model.ScoreVM
import kotlin.math.roundToInt

/**
 * Shows the selected period's safety score and a pager of its charts: the contributory factors
 * ("CF") and the road type distribution ("RTD").
 */
class SafetyFragment : BaseFragment() {

    private lateinit var binding: FragmentSafetyBinding

    /** Shared with the SafetyChartsPagerFragment pages, which draw from it. */
    private val scoreViewModel: ScoreVM by activityViewModels()

    // Title and OPTION of each page, as ScreenSlidePagerAdapter hands them on.
    private val pages = listOf(
        arrayOf("Risk factors", "CF"),
        arrayOf("Road type distribution", "RTD")
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSafetyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made on each view creation, owned by this fragment.
        binding.introPager.adapter =
            ScreenSlidePagerAdapter(this, pages, pages.size, tripDetail = false)
        // The tabs only mark the current page.
        TabLayoutMediator(binding.intoTabLayout, binding.introPager) { _, _ -> }.attach()

        // Tied to the view's lifecycle so a recreated view does not get a second observer; the
        // current profile is delivered at once.
        viewModelFilter.profile.observe(viewLifecycleOwner) { profile ->
            reloadProfile(profile)
        }
    }

    /**
     * A null profile or score shows as 0; the charts keep their last data until the profile
     * brings new factors or a new distribution.
     */
    override fun reloadProfile(profile: Profile?) {
        val driverProfile = profile?.driverProfile
        // As on the score screen, the bar truncates while the label rounds.
        binding.safety.setProgress(driverProfile?.safetyScore?.toInt() ?: 0, true)
        binding.safetyLabel.text = driverProfile?.safetyScore?.roundToInt()?.toString() ?: "0"

        // The chart pages observe these, so they come from the profile shown here.
        driverProfile?.contributoryFactors?.let { scoreViewModel.contributoryFactors.value = it }
        driverProfile?.roadTypeDist?.let { scoreViewModel.roadTypeDist.value = it }
    }
}
