/*
 * Checks the Score tab and its detail screens for a driver configured by ConfiguredApp. setUp
 * uploads a trip two hours old and one ten days old, launches the activity and waits for a real
 * score. Expected values come from profiles(): in these tests entry 2 matches the default period
 * and entry 0 the last-week filter. The safety, eco and wear screens are reached through the
 * nested score NavHostFragment, and their charts are read only once their data is set.
 */
package com.norvelin.whitelabel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.tabs.TabLayout
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.whitelabel.chart.CustomMarkerView
import com.norvelin.whitelabel.resources.FileProperties
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The score area of a configured driver who has uploaded trips, as the app shows it. */
@RunWith(RobolectricTestRunner::class)
class ScoreAreaTest : ConfiguredApp() {
    @Before
    fun setUp() {
        // One trip of today at motorway speeds, one of ten days ago in town.
        uploaded(hoursAgo = 2, 30f, 32f, 31f)
        uploaded(hoursAgo = 240, 10f, 12f, 11f)
        launch()
        // Waits until the first profile fetch reaches the score label, so each test starts from a
        // filled screen.
        await { text(R.id.scoreLabel) != "0" }
    }

    /** The colour an icon is drawn in, at its centre. */
    private fun drawnColour(tab: TabLayout.Tab): Int {
        // Draws the tab icon into a 24 by 24 bitmap and reads the pixel at 12,12, where the icon's
        // colour shows.
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        tab.icon!!.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(bitmap))
        return bitmap.getPixel(12, 12)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fourTabsAndBackStepsLeftThenCloses() {
        val tabs = views<TabLayout>(R.id.tabs).single()
        assertEquals(listOf("Score", "Trips", "Recorder", "Profile"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        val green = activity.getColor(R.color.viridian_green)
        val grey = activity.getColor(R.color.independence)
        // The selected tab's icon is drawn in viridian green and the other three in independence
        // grey.
        assertEquals(listOf(green, grey, grey, grey), (0 until 4).map { drawnColour(tabs.getTabAt(it)!!) })
        // Background location and battery optimization are asked for through MainActivity.
        assertEquals(2, ShadowDialog.getShownDialogs().size)

        val pager = views<ViewPager2>(R.id.viewpager).single()
        // Moving the pager selects the matching tab, and the icon colours follow the selection.
        pager.currentItem = 2
        await { tabs.selectedTabPosition == 2 }
        assertEquals(listOf(grey, grey, green, grey), (0 until 4).map { drawnColour(tabs.getTabAt(it)!!) })
        // Back steps the pager one page left at a time: from 2 to 1, then to 0. A further back on
        // page 0 finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, pager.currentItem)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scoresFollowThePeriodFilterEverywhere() {
        val profiles = profiles()
        // Scores show rounded to whole numbers; for example, 81.6 shows as 82.
        assertEquals(profiles[2].driverProfile!!.overallScore.roundToInt().toString(), text(R.id.scoreLabel))
        assertEquals(profiles[2].driverProfile!!.safetyScore.roundToInt().toString(), text(R.id.safety_label))
        assertEquals(profiles[2].messageOfTheDay, text(R.id.messageOfDay))

        // Clicking the first lastWeek button switches the score to profiles()[0].
        views<View>(R.id.lastWeek).first().performClick()

        await { text(R.id.scoreLabel) == profiles[0].driverProfile!!.overallScore.roundToInt().toString() }
        // The two periods must differ, or the wait above would pass without any change.
        assertTrue(profiles[0].driverProfile!!.overallScore != profiles[2].driverProfile!!.overallScore)
        // The trips tab's selector mirrors the choice.
        assertEquals(listOf(R.id.lastWeek, R.id.lastWeek), views<MaterialButtonToggleGroup>(R.id.toggleGroup).map { it.checkedButtonId })
    }

    @Test
    fun storedProfilesShowWhileTheLoaderFollowsTheRemoteFetch() {
        // The score shown now, taken from the stored profile before a newer trip changes the
        // remote result.
        val stored = profiles()[2].driverProfile!!.overallScore.roundToInt().toString()
        uploaded(hoursAgo = 1, 5f, 6f, 5f)
        // Coming back to the app shows the score tab anew.
        fun loader() = views<View>(R.id.score_loader).singleOrNull { it.isAttachedToWindow }
        // Pausing and then resuming the activity makes the score tab fetch again.
        controller.pause()
        synchronized(server) {
            // The backend answers nothing while its lock is held: the pager's resume fetches again.
            controller.resume()
            // While the monitor is held, the loader stays visible and the label keeps the stored
            // score.
            await { loader()?.visibility == View.VISIBLE }
            assertEquals(stored, text(R.id.scoreLabel))
        }
        // Once the block ends, the fetch completes, the loader hides and the label takes the new
        // profile's score.
        await { loader()?.visibility == View.GONE && text(R.id.scoreLabel) != stored }
        assertEquals(profiles()[2].driverProfile!!.overallScore.roundToInt().toString(), text(R.id.scoreLabel))
    }

    @Test
    fun safetyEcoAndWearOpenTheirScreens() {
        // The score tab's own nested nav host, searched among all fragments including nested ones.
        val scoreHost = fragments()
            .filterIsInstance<NavHostFragment>().first { it.id == R.id.nested_nav_host_fragment_score }

        val safetyScore = text(R.id.safety_label)
        views<View>(R.id.safety).first().performClick()
        await { scoreHost.navController.currentDestination?.id == R.id.safetyFragment && views<View>(R.id.introPager).isNotEmpty() }
        // The safety screen repeats the score shown on the card that opened it.
        assertEquals(safetyScore, text(R.id.safetyLabel))
        // The first page charts the profile's contributory factors (GAPS D4).
        await { views<HorizontalBarChart>(R.id.barChart).any { it.visibility == View.VISIBLE && it.data != null } }
        // The second page charts its road types.
        views<ViewPager2>(R.id.introPager).single().currentItem = 1
        await { views<PieChart>(R.id.pieChart).any { it.visibility == View.VISIBLE && it.data != null } }

        // Waiting for the eco card after popping makes sure the score layout is back before the
        // next click.
        scoreHost.navController.popBackStack()
        await { scoreHost.navController.currentDestination?.id == R.id.scoreFragment && views<View>(R.id.eco).isNotEmpty() }
        // Opened again, the screen charts anew.
        views<View>(R.id.safety).first().performClick()
        await { views<HorizontalBarChart>(R.id.barChart).any { it.visibility == View.VISIBLE && it.data != null } }
        scoreHost.navController.popBackStack()
        await { scoreHost.navController.currentDestination?.id == R.id.scoreFragment && views<View>(R.id.eco).isNotEmpty() }
        views<View>(R.id.eco).first().performClick()
        await { scoreHost.navController.currentDestination?.id == R.id.ecoFragment && views<BarChart>(R.id.ecoBarChart).any { it.data != null } }
        // The CO2 chart labels its first bar with two decimals and a kg or ton unit, such as 12.34
        // kg, with either a point or a comma as separator.
        val co2 = views<BarChart>(R.id.ecoBarChart).single().data
        val actual = co2.dataSets[0].getEntryForIndex(0) as BarEntry
        assertTrue(co2.valueFormatter.getBarLabel(actual).matches(Regex("[0-9]+[.,][0-9]{2} (kg|ton)")))

        scoreHost.navController.popBackStack()
        await { views<View>(R.id.wear).isNotEmpty() }
        views<View>(R.id.wear).first().performClick()
        await { scoreHost.navController.currentDestination?.id == R.id.wearFragment && views<BarChart>(R.id.wear_bar_chart).any { it.data != null } }
        // A tap on the first bar shows the marker with that component's text from the assets.
        val wear = views<BarChart>(R.id.wear_bar_chart).single()
        val canvas = Canvas(Bitmap.createBitmap(wear.width, wear.height, Bitmap.Config.ARGB_8888))
        wear.draw(canvas)
        // Aims at the first bar: 5% into the plotted width, which is the view width minus the side
        // paddings and 50 dp. For a 1000 px chart with no padding at density 1, x = 0.05 × 950 =
        // 47.5.
        val x = wear.paddingLeft + 0.05f * (wear.width - wear.paddingLeft - wear.paddingRight - 50 * wear.resources.displayMetrics.density)
        // A down and an up at the same point make a tap that highlights the bar; the second draw
        // then places the marker and fills its texts.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            wear.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, wear.height / 2f, 0))
        }
        wear.draw(canvas)
        val marker = wear.marker as CustomMarkerView
        val component = marker.findViewById<TextView>(R.id.title)!!.text.toString()
        // The lowercased marker title starts one vehicleHealth component's name, and the
        // description is that component's text from FileProperties.
        assertTrue(profiles()[2].driverProfile!!.vehicleHealth!!.any { it.name.startsWith(component.lowercase()) })
        assertEquals(FileProperties.getString(activity, "wear", component.lowercase()), marker.findViewById<TextView>(R.id.description)!!.text.toString())
    }
}
