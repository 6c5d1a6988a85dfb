/*
 * Supplies the four top-level tabs of a ViewPager2: scores and trips each sit in their own
 * navigation host, followed by the recorder and settings screens. The companion constants fix
 * which position holds which tab, and any position outside 0 to 3 throws.
 */
package com.norvelin.whitelabel.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norvelin.whitelabel.fragments.RecorderFragment
import com.norvelin.whitelabel.fragments.SettingsFragment
import com.norvelin.whitelabel.navhost.ScoreNavHostFragment
import com.norvelin.whitelabel.navhost.TripNavHostFragment

class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        const val SCORES_SCREEN_POSITION = 0
        const val TRIPS_SCREEN_POSITION = 1
        const val STATUS_SCREEN_POSITION = 2
        const val PROFILE_SCREEN_POSITION = 3
        const val TRANSACTION_SCREENS_NUMBER = 4
        /**
         * Used as a ViewPager2 offscreen limit, 4 pages on each side keeps all four tabs created
         * at once.
         */
        const val TRANSACTION_SCREEN_OFFSCREEN_LIMIT = 4
    }

    override fun getItemCount(): Int {
        return TRANSACTION_SCREENS_NUMBER
    }


    /**
     * Returns a new fragment on each call, and FragmentStateAdapter decides when to call it and
     * restores any saved state itself.
     */
    override fun createFragment(position: Int): Fragment {

        return when (position) {
            SCORES_SCREEN_POSITION -> ScoreNavHostFragment()
            TRIPS_SCREEN_POSITION -> TripNavHostFragment()
            STATUS_SCREEN_POSITION -> RecorderFragment()
            PROFILE_SCREEN_POSITION -> SettingsFragment()
            else -> throw IllegalStateException("Invalid tab position")
        }
    }
}
