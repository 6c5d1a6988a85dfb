/*
 * Draws one page of a chart pager, choosing from its arguments either a horizontal bar chart of
 * contributory factors or a pie chart of road-type distance shares. The data comes from LiveData
 * in an activity-scoped ScoreVM, so every page in the same activity reads one shared set of
 * scores. When a value arrives, the observer that matches the page's OPTION hides the other chart,
 * shows its own and calls a builder. The builder finds the chart by id, then fills and styles it.
 * The builders use requireView and requireContext, so they only work once the view exists.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.norvelin.sdk.client.models.database.ContributoryFactor
import com.norvelin.sdk.client.models.database.RoadTypeDist
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.chart.CustomMarkerView
import com.norvelin.whitelabel.extensions.roundTwoDecimals
import com.norvelin.whitelabel.resources.FileProperties
import com.norvelin.whitelabel.view_model.ScoreVM

class SafetyChartsPagerFragment : Fragment() {

    /**
     * Scoped to the host activity, so each page created there observes the same
     * contributoryFactors and roadTypeDist values.
     */
    private val viewModel: ScoreVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the returned view to the fragment manager.
        return inflater.inflate(R.layout.fragment_safety_charts_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing TITLE key falls back to the empty default. The page must still be created with
        // an arguments Bundle, since the result is forced non-null.
        requireView().findViewById<TextView>(R.id.chartTitle).text = arguments?.getString("TITLE", "")!!

        // Both observers are tied to this page's view, so they stop when the pager destroys it.
        // Each one still checks OPTION, so only the chart type chosen for this page is built.
        viewModel.contributoryFactors.observe(viewLifecycleOwner) { factors ->
            when (arguments?.getString("OPTION", "")!!) {
                "CF" -> {
                    // A CF page shows only the bar chart and its subtitle, so the pie is hidden
                    // first.
                    requireView().findViewById<PieChart>(R.id.pieChart)?.visibility = View.GONE
                    requireView().findViewById<HorizontalBarChart>(R.id.barChart)?.apply {
                        visibility = View.VISIBLE
                        getBarChart(factors)
                    }
                    requireView().findViewById<TextView>(R.id.chartSubtitle)?.visibility = View.VISIBLE
                }
            }
        }
        // An RTD page hides the bar chart and subtitle. An OPTION other than CF or RTD matches
        // neither observer, so the layout's default visibility stays.
        viewModel.roadTypeDist.observe(viewLifecycleOwner) { dist ->
            when (arguments?.getString("OPTION", "")!!) {
                "RTD" -> {
                    requireView().findViewById<HorizontalBarChart>(R.id.barChart)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.chartSubtitle)?.visibility = View.GONE
                    requireView().findViewById<PieChart>(R.id.pieChart)?.apply {
                        visibility = View.VISIBLE
                        getPieChart(dist)
                    }
                }
            }
        }
    }

    /**
     * Build and config BarChart
     */
    private fun getBarChart(contributoryFactors: List<ContributoryFactor>) {
        // values and bottomCustomLabels are filled in step, so the label at position i names the
        // bar at x = i.
        val values = ArrayList<BarEntry>()
        val bottomCustomLabels = mutableListOf<String>()
        // Fill colors are picked by bar index. Five entries cover the at most five bars built
        // below.
        val colors = listOf(
            ContextCompat.getColor(requireContext(), R.color.granny_smith_apple),
            ContextCompat.getColor(requireContext(), R.color.independence),
            ContextCompat.getColor(requireContext(), R.color.mindaro),
            ContextCompat.getColor(requireContext(), R.color.paradise_pink),
            ContextCompat.getColor(requireContext(), R.color.viridian_green)
        )
        // Text color paired by index with the fill color above. It is stored in each entry's data
        // array next to that fill.
        val fontColors = listOf(
            ContextCompat.getColor(requireContext(), R.color.jet),
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), R.color.jet),
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        // take(5) keeps index within colors and fontColors. Fewer factors give fewer bars, and an
        // empty list gives an empty data set. avgContribution is scaled by 100, so 0.25 becomes a
        // bar of 25 on the 0–100 axis.
        contributoryFactors.take(5).forEachIndexed { index, entry ->
            val label = entry.name.replace("_", " ").capitalize()
            // The array is attached as the entry's data object. It holds label, risk text, fill,
            // font color and trend, for code that reads entries, such as the marker.
            values.add(
                BarEntry(
                    index.toFloat(),
                    entry.avgContribution.toFloat()*100,
                    arrayOf(label, FileProperties.getString(requireContext(), "risk", entry.name), colors[index], fontColors[index], entry.trend)
                )
            )
            bottomCustomLabels.add(label)
        }

        val set1 = BarDataSet(values, "Risk Factors")

        set1.setDrawValues(true)
        // Bar i is drawn in colors[i], matching the fill stored in its entry's data.
        set1.colors = colors


        val dataSets = mutableListOf<IBarDataSet>()
        dataSets.add(set1)

        val data = BarData(*dataSets.toTypedArray())
        data.setValueTextSize(12f)
        data.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.jet))
        data.setDrawValues(true)
        data.setValueTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_condensed_regular))
        // PercentFormatter prints each bar value with a percent sign. This fits because values
        // were already multiplied by 100.
        data.setValueFormatter(PercentFormatter())

        val barChart = requireView().findViewById<HorizontalBarChart>(R.id.barChart)
        barChart.xAxis.apply {
            // IndexAxisValueFormatter turns x value i into bottomCustomLabels[i], which lines
            // labels up with the indices set when the entries were built.
            valueFormatter = IndexAxisValueFormatter(bottomCustomLabels)
        }

        barChart.xAxis.textSize = 9f
        barChart.xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_condensed_regular)
        // One axis label per bar, so no label is skipped or repeated.
        barChart.xAxis.labelCount = set1.entryCount
        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.setCenterAxisLabels(false)
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.setDrawAxisLine(false)

        // Fixing the value axis at 0 to 100 makes bar length read directly as the scaled
        // percentage.
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisLeft.axisMaximum = 100f
        barChart.axisLeft.isEnabled = false
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisRight.isEnabled = false
        barChart.description.isEnabled = false

        //Legend
        barChart.legend.isEnabled = false

        //Interaction
        barChart.setTouchEnabled(true)
        // Touch stays on so a tapped bar can be highlighted and show the marker. Dragging is off
        // so the chart doesn't scroll.
        barChart.isDragEnabled = false

        //Animation
        barChart.animateXY(500, 500)
        // Values are drawn past the end of each bar. The extra right offset below leaves room for
        // that text when a bar nears 100.
        barChart.setDrawValueAboveBar(true)
        barChart.marker = CustomMarkerView(requireContext(), R.layout.chart_layout, 0f, 30f)
        barChart.setExtraRightOffset(50f)
        barChart.setPinchZoom(false)
        barChart.isDoubleTapToZoomEnabled = false


        // The data is assigned after all styling, and invalidate then redraws the chart with both.
        barChart.data = data
        barChart.invalidate()
    }

    /**
     * Build and config pie chart
     */
    private fun getPieChart(roadTypeDist: RoadTypeDist) {
        val pieEntries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // With no distance driven yet every share is 0.
        val totalKmDriven = (roadTypeDist.motorway + roadTypeDist.rural + roadTypeDist.urban).takeIf { it > 0 } ?: 1.0

        // Each share is the road type's distance over the sum of all three, times 100, rounded to
        // two decimals. For example motorway 30, rural 50, urban 20 gives a total of 100 and
        // shares 30.0, 50.0 and 20.0.
        val motorwayPer = (roadTypeDist.motorway*100/totalKmDriven).roundTwoDecimals()
        // Rounding each share on its own means the three need not sum to exactly 100. Equal
        // distances of 1 each give 33.33 three times, a total of 99.99.
        val ruralPer = (roadTypeDist.rural*100/totalKmDriven).roundTwoDecimals()
        val urbanPer = (roadTypeDist.urban*100/totalKmDriven).roundTwoDecimals()

        // Entries go in the order motorway, rural, urban. Each color is added right after its
        // entry, so the slice and color indices match.
        pieEntries.add(PieEntry(motorwayPer.toFloat()))
        colors.add(ContextCompat.getColor(requireContext(), R.color.viridian_green))
        pieEntries.add(PieEntry(ruralPer.toFloat()))
        colors.add(ContextCompat.getColor(requireContext(), R.color.independence))
        pieEntries.add(PieEntry(urbanPer.toFloat()))
        colors.add(ContextCompat.getColor(requireContext(), R.color.paradise_pink))

        val data = PieData(
            PieDataSet(pieEntries, "Road Type Distribution").apply {
                this.colors = colors
                sliceSpace = 3f
                // Slice values aren't drawn; the custom legend shows the percentages instead.
                setDrawValues(false)
            }
        )
        val pieChart = requireView().findViewById<PieChart>(R.id.pieChart)
        pieChart.data = data

        //Custom legend
        pieChart.legend.apply {
            yEntrySpace = 10f
            isWordWrapEnabled = true
            // The custom legend restates each road type's color by hand. It must stay in step with
            // the colors added above, or the legend and slices won't match.
            setCustom(
                arrayOf(
                    LegendEntry("Motorway $motorwayPer%", Legend.LegendForm.CIRCLE, 10f, 2f, null, ContextCompat.getColor(requireContext(), R.color.viridian_green)),
                    LegendEntry("Rural $ruralPer%", Legend.LegendForm.CIRCLE, 10f, 2f, null, ContextCompat.getColor(requireContext(), R.color.independence)),
                    LegendEntry("Urban $urbanPer%", Legend.LegendForm.CIRCLE, 10f, 2f, null, ContextCompat.getColor(requireContext(),
                        R.color.paradise_pink))
                )
            )

            verticalAlignment = Legend.LegendVerticalAlignment.CENTER
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            orientation = Legend.LegendOrientation.VERTICAL
            typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_condensed_regular)
        }

        pieChart.isDrawHoleEnabled = false
        pieChart.description.isEnabled = false
        pieChart.legend.isEnabled = true
        // Entries are already percentages. The slices are drawn in proportion either way, and
        // leaving this off keeps the raw values as they are.
        pieChart.setUsePercentValues(false)
        pieChart.setDrawMarkers(false)
        pieChart.setDrawEntryLabels(false)
        // Touch is off, so slices can't be highlighted. This fits with markers being disabled just
        // above.
        pieChart.setTouchEnabled(false)
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
    }

}
