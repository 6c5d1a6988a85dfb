/*
 * Shows a driver's eco score as a progress indicator with a number label, plus a two-bar chart of
 * the profile's co2Emissions against co2EmissionsIdeal. Each profile emitted by the
 * activity-scoped FilterVM calls showGraph, and, when a driver profile is present, calls
 * createBarChart. createBarChart sets up the axes and chart behaviour and gets its data from
 * getData. getData builds the two entries, styles them, and sets a custom legend on the same
 * chart. CustomValueFormatter turns each bar value into a two-decimal mass followed by a unit.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FragmentEcoBinding
import com.norvelin.whitelabel.extensions.roundTwoDecimals
import com.norvelin.whitelabel.extensions.unitWeight
import com.norvelin.whitelabel.extensions.weight
import com.norvelin.whitelabel.view_model.FilterVM
import kotlin.math.roundToInt

class EcoFragment : BaseFragment() {

  private lateinit var binding: FragmentEcoBinding
  /**
   * Scoped to the activity, so this is the same FilterVM instance that FilterSelectorFragment
   * updates; a filter change there can produce a new profile here.
   */
  private val filterViewModel: FilterVM by activityViewModels()

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    binding = FragmentEcoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  // set the chart title
    binding.ecoChartTitle.text = requireContext().getString(R.string.el_chart_title)
    // Runs on every profile emission while the view exists. A missing profile, driver profile or
    // eco score shows 0. A present score is rounded, so 72.5 becomes 73.
    filterViewModel.profile.observe(viewLifecycleOwner,{profile ->
      showGraph(profile?.driverProfile?.ecoScore?.roundToInt() ?: 0)
      profile?.driverProfile?.let {driverProfile ->
        Log.d("DriverProfile", driverProfile.co2Emissions.toString())
        Log.d("DriverProfile", Double::class.qualifiedName ?: "null")

        Log.d("DriverProfile", driverProfile.co2EmissionsIdeal.toString())
        Log.d("DriverProfile", Double::class.qualifiedName ?: "null")
        // Values are rounded to two decimals before being charted. For example, 12.345 becomes
        // about 12.35, then it is converted to Float in getData.
        createBarChart(
                driverProfile.co2Emissions.roundTwoDecimals(),
                driverProfile.co2EmissionsIdeal.roundTwoDecimals()
        )
      }
    })
  }

  /**
   * The progress indicator and the label always show the same integer, and the change is animated.
   */
  private fun showGraph(score: Int) {
    binding.eco.setProgress(score, true)
    binding.ecoLabel.text = score.toString()
  }

  private fun createBarChart(realityDriving: Double, idealDriving: Double) {
    val description: Description = Description()
    description.isEnabled = false
    val barChart: BarChart = binding.ecoBarChart
    val xAxis: XAxis = barChart.xAxis
    xAxis.isEnabled = false

    val yAxisLeft: YAxis = barChart.axisLeft
    yAxisLeft.isEnabled = false
    // Bars start from zero, so their heights stay proportional even though the axis itself is
    // hidden.
    yAxisLeft.axisMinimum = 0f

    val yAxisRight: YAxis = barChart.axisRight
    yAxisRight.isEnabled = false

    val barData: BarData = getData(realityDriving, idealDriving)

    barChart.description = description
    barChart.data = barData
    // Leaves room at the top for the value labels drawn above the bars.
    barChart.extraTopOffset = 30f

    val legend: Legend = barChart.legend
    legend.isEnabled = true

    barChart.setPinchZoom(false)
    barChart.setDrawValueAboveBar(true)
    barChart.setDrawBarShadow(false)
    barChart.setTouchEnabled(false)
    barChart.animateY(500)
    barChart.invalidate()
  }

  /**
   * Also changes the legend of binding.ecoBarChart as a side effect, so it expects the binding to
   * be inflated.
   */
  private fun getData(realityDriving: Double, idealDriving: Double): BarData {
    val values: ArrayList<BarEntry> = ArrayList<BarEntry>()
    // Actual emissions are at x=0 and ideal emissions at x=1. The order must match the color order
    // and the legend order below.
    values.add(BarEntry(0f, realityDriving.toFloat()))
    values.add(BarEntry(1f, idealDriving.toFloat()))

    val barDataSet = BarDataSet(values, "Bar Data Set")
    barDataSet.setDrawValues(false)
    // The data set uses colors by entry index in turn, so entry 0 is paradise_pink and entry 1 is
    // viridian_green.
    barDataSet.setColors(ContextCompat.getColor(requireContext(), R.color.paradise_pink),ContextCompat.getColor(requireContext(), R.color.viridian_green))

    val barChart: BarChart = binding.ecoBarChart

    val legend: Legend = barChart.legend
    legend.yEntrySpace = 10f
    legend.isWordWrapEnabled = true
    legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
    legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
    legend.orientation = Legend.LegendOrientation.HORIZONTAL
    legend.typeface =  ResourcesCompat.getFont(requireContext(),R.font.roboto_condensed_regular)

    legend.setCustom(
            arrayOf(
                LegendEntry(
                        requireContext().getString(R.string.el_current_trip),
                        Legend.LegendForm.CIRCLE,
                        10f,
                        2f,
                        null,
                        ContextCompat.getColor(requireContext(), R.color.paradise_pink)
                ),
                LegendEntry(
                        requireContext().getString(R.string.el_ideal_trip),
                        Legend.LegendForm.CIRCLE,
                        10f,
                        2f,
                        null,
                        ContextCompat.getColor(requireContext(), R.color.viridian_green)
                )
            )
    )

    val barData = BarData(barDataSet)
    // With bars one unit apart, a width of 0.8 leaves a gap of 0.2 between them.
    barData.barWidth = 0.8f
    barData.setValueTextSize(16f)
    barData.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.jet))
    // Applies to every data set in this data, so it overrides the earlier setDrawValues(false) on
    // barDataSet and the values are drawn.
    barData.setDrawValues(true)
    barData.valueTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_condensed_regular)
    barData.valueFormatter = CustomValueFormatter()

    return barData
  }

  /**
   * Point, bar and axis labels all go through the same format. A null entry is not allowed,
   * because of the !! calls.
   */
  class CustomValueFormatter : ValueFormatter() {
    override fun getPointLabel(entry: Entry?): String {
      return format(entry?.y!!)
    }

    override fun getBarLabel(barEntry: BarEntry?): String {
      return format(barEntry?.y!!)
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
      return format(value)
    }

    /**
     * The number comes from value.weight() with exactly two decimals, and the unit text from
     * value.unitWeight(), joined by one space.
     */
    private fun format(value: Float): String {
      val mass = "%.2f".format(value.weight())
      val unit = value.unitWeight()
      return "$mass $unit"
    }
  }
}
