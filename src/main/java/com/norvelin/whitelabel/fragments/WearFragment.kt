/*
 * Shows the vehicle wear score as a progress indicator and a bar chart of up to five component
 * contributions. Each emission of the shared profile updates the score, then rebuilds the chart
 * when component health data is present. createBarChart builds index-aligned lists of entries,
 * axis labels and colours, then applies them to the chart with fixed styling and animation.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.components.XAxis
import com.norvelin.sdk.client.models.database.VehicleHealth
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.chart.CustomMarkerView
import com.norvelin.whitelabel.databinding.FragmentWearBinding
import com.norvelin.whitelabel.resources.FileProperties
import com.norvelin.whitelabel.view_model.FilterVM
import kotlin.math.roundToInt

/**
 * A simple [BaseFragment] subclass.
 */
class WearFragment : BaseFragment() {

    private lateinit var binding: FragmentWearBinding
    /**
     * Scoped to the activity, so this fragment sees the same filter state as the activity's other
     * fragments.
     */
    private val filterViewModel: FilterVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentWearBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filterViewModel.profile.observe(viewLifecycleOwner, Observer {
            // A missing profile or wear score shows 0; the score is rounded, so 72.5 shows 73.
            showGraph((it?.driverProfile?.wearScore ?: 0.0).roundToInt())
            // Without health data the chart is left untouched, keeping any earlier bars.
            it?.driverProfile?.vehicleHealth?.let { it1 -> createBarChart(it1) }
        })
    }

    private fun showGraph(wear: Int) {
        binding.wear.setProgress(wear, true)
        binding.wearLabel.text = "$wear"
    }

    private fun createBarChart(components: List<VehicleHealth>) {
        val values = ArrayList<BarEntry>()
        val xLabels = ArrayList<String>()

        // bar colors
        val barColours = listOf(
            ContextCompat.getColor(requireContext(), R.color.granny_smith_apple),
            ContextCompat.getColor(requireContext(), R.color.independence),
            ContextCompat.getColor(requireContext(), R.color.mindaro),
            ContextCompat.getColor(requireContext(), R.color.paradise_pink),
            ContextCompat.getColor(requireContext(), R.color.viridian_green)
        )

        val textColours = listOf(
            ContextCompat.getColor(requireContext(), R.color.jet),
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), R.color.jet),
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), R.color.white)
        )

        // Only the first five components are used, matching the five entries in each colour list;
        // a sixth index would be out of range. An empty list gives a chart with no bars.
        components.take(5).forEachIndexed { index, it ->
            val label = it.name.substringBefore("_").capitalize()

            // The label is the name before its first underscore, capitalised, so "brakes_front"
            // becomes "Brakes". Each entry's data array holds that label, the text stored under
            // "wear" for the lowercase label, this index's bar and text colours, and the trend.
            values.add(
                BarEntry(
                    index.toFloat(),
                    it.avgContribution.toFloat(),
                    arrayOf(label,
                        FileProperties.getString(requireContext(), "wear", label.toLowerCase()),
                        barColours[index],
                        textColours[index],
                        it.trend)
                )
            )

            // xLabels stays index-aligned with the entries, so IndexAxisValueFormatter maps x
            // value 0 to the first label.
            xLabels.add(label)
        }

        val set1: BarDataSet = BarDataSet(values, "Risk Factors")
        set1.setDrawValues(true)
        set1.colors = barColours

        val barData = BarData(set1)
        barData.setValueTextSize(12f)
        barData.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.jet))
        barData.setDrawValues(true)
        barData.setValueTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.roboto_condensed_regular
            )
        )
        // Values get a percent sign, matching the 0 to 100 range fixed on the left axis.
        barData.setValueFormatter(PercentFormatter())

        binding.wearBarChart.xAxis.apply {
            valueFormatter = IndexAxisValueFormatter(xLabels)
            textSize = 9f
            typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_condensed_regular)
            labelCount = set1.entryCount
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setCenterAxisLabels(false)
            setDrawAxisLine(false)
        }

        binding.wearBarChart.axisLeft.apply {
            // The hidden left axis still pins the range to 0–100, so bar heights compare across
            // profiles instead of scaling to the largest value.
            axisMinimum = 0f
            axisMaximum = 100f
            isEnabled = false
            setDrawGridLines(false)
        }

        binding.wearBarChart.axisRight.isEnabled = false

        binding.wearBarChart.apply {
            description.isEnabled = false
            legend.isEnabled = false
            marker = CustomMarkerView(requireContext(), R.layout.chart_layout, 0f, 30f)
            extraRightOffset = 50f
            setDoubleTapToZoomEnabled(false)
            setTouchEnabled(true)
            animateXY(500, 500)
            setDrawValueAboveBar(true)
            setPinchZoom(false)
            // Data is assigned after all styling, and invalidate forces a redraw with the new
            // bars.
            data = barData
            invalidate()
        }


    }
}
