/*
 * Shows one card with two trip metrics, chosen by the "OPTION" argument, from the trip detail held
 * in the activity-scoped TripDetailVM. onCreateView inflates the binding, and onViewCreated
 * observes tripDetail. The observer maps Eco, Safety or Wear to titles, icon names, formatted
 * values and a color name. setData resolves those names to resources by identifier. Any other or
 * missing option leaves the card as inflated.
 */
package com.norvelin.whitelabel.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norvelin.whitelabel.databinding.FragmentTripDetailsPagerBinding
import com.norvelin.whitelabel.extensions.unitWeight
import com.norvelin.whitelabel.extensions.weight

/**
 * This is a [Fragment] for showing metrics in special card view.
 *
 */
class TripDetailsPagerFragment : Fragment() {

    private lateinit var binding: FragmentTripDetailsPagerBinding
    /**
     * Activity scope gives every pager page the same TripDetailVM instance and so the same single
     * fetch.
     */
    private val viewModel: TripDetailVM by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripDetailsPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observing with this view as owner stops the updates from the activity-scoped ViewModel
        // when the pager destroys the view.
        viewModel.tripDetail.observe(
            viewLifecycleOwner,
            { tripDetail ->
                tripDetail?.let {
                    // Options are matched exactly, so a null arguments bundle or any other string
                    // hits no branch.
                    when (arguments?.getString("OPTION")) {
                        "Eco" -> {
                            setData(
                                "Carbon footprint",
                                "co2_footprint",
                                getValue(getEcoEmission(tripDetail.co2Emission.toFloat())),
                                "EV charges passed by",
                                "charging",
                                getValue(tripDetail.nbEvChargersPassedBy),
                                "viridian_green"
                            )
                        }
                        "Safety" -> {
                            // Safety passes one string as both icon name and value: the icon
                            // resolves to ic_<name>, and the value shows it with underscores as
                            // spaces.
                            setData(
                                "Mostly impacted your score",
                                tripDetail.mostImpactedCf,
                                getValue(tripDetail.mostImpactedCf),
                                "Most frequently triggered",
                                tripDetail.mostFrequentCf,
                                getValue(tripDetail.mostFrequentCf),
                                "paradise_pink"
                            )
                        }
                        "Wear" -> {
                            // The rough-surface share gets two decimals and a percent sign, so 7.5
                            // shows as "7.50%". A missing roadSurfaces reads as 0.
                            setData(
                                "Mostly impacted component",
                                tripDetail.mostImpactedComponent,
                                getValue(tripDetail.mostImpactedComponent),
                                "% of rough surface driving",
                                "poor_or_defective_road_surface",
                                getValue(String.format("%.2f", tripDetail.roadSurfaces?.poorSurface ?: 0f) + "%") ,
                                "independence"
                            )
                        }
                    }
                }
            }
        )
    }


    private fun setData(
        titleLeft: String,
        iconLeft: String,
        valueLeft: String,

        titleRight: String,
        iconRight: String,
        valueRight: String,

        backgroundColor: String,
    ) {
        Log.d("ArgumentsView", arguments?.getString("OPTION")?.length.toString())
        // getIdentifier returns 0 for an unknown color name, and getColor then throws, so
        // backgroundColor must name an existing color resource.
        val color = ContextCompat.getColor(
            requireContext(),
            resources.getIdentifier(backgroundColor, "color", requireContext().packageName))
        binding.cardLayout.setCardBackgroundColor(color)

        binding.itemTitleLeft.text = titleLeft
        binding.itemIconLeft.setImageDrawable(getImage(iconLeft))
        binding.itemValueLeft.text = valueLeft

        binding.itemTitleRight.text = titleRight
        binding.itemIconRight.setImageDrawable(getImage(iconRight))
        binding.itemValueRight.text = valueRight
    }


    private fun getImage(name: String) : Drawable {
        val resource = resources.getIdentifier("ic_$name", "drawable", requireContext().packageName)
        val unknownResource = resources.getIdentifier("ic_unknown", "drawable", requireContext().packageName)
        // A missing ic_<name> drawable gives id 0, which makes getDrawable throw. The catch then
        // falls back to ic_unknown, which must itself exist.
        return try {
            ContextCompat.getDrawable(requireContext(), resource)!!
        }catch (e: Exception){
            ContextCompat.getDrawable(requireContext(), unknownResource)!!
        }
    }

    /**
     * Replaces underscores with spaces and uppercases the first character, so "poor_surface"
     * becomes "Poor surface".
     */
    private fun getValue(value: Any) = value.toString().replace("_", " ").capitalize()

    /**
     * Formats the amount from the weight extension to two decimals, then appends the unitWeight
     * unit and "CO2".
     */
    private fun getEcoEmission(value: Float) = String.format("%.2f %s CO2", value.weight(), value.unitWeight())

}
