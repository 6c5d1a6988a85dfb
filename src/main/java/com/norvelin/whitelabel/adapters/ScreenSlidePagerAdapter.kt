/*
 * Builds the pages of a ViewPager2 from a list of argument arrays. Each page is a new chart
 * fragment or trip-detail fragment, and tripDetail picks one kind for the whole adapter. Each
 * page's arguments hold the array's first two entries as strings and, if present, a third entry as
 * a Serializable.
 */
package com.norvelin.whitelabel.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norvelin.whitelabel.fragments.SafetyChartsPagerFragment
import com.norvelin.whitelabel.fragments.TripDetailsPagerFragment
import java.io.Serializable

class ScreenSlidePagerAdapter(
    sourceFragment: Fragment,
    private val listOfPagerContents: List<Array<out Any?>> = mutableListOf(),
    private val mPageNumbers: Int,
    private val tripDetail: Boolean,
) :
    FragmentStateAdapter(sourceFragment) {


    /**
     * The page count comes from mPageNumbers rather than the list size, so it must not exceed
     * listOfPagerContents.size or createFragment indexes past the list.
     */
    override fun getItemCount(): Int = mPageNumbers
    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = if (!tripDetail) {
            SafetyChartsPagerFragment()
        } else {
            TripDetailsPagerFragment()
        }
        fragment.arguments = Bundle().apply {
            putString("TITLE", listOfPagerContents[position][0].toString())
            putString("OPTION", listOfPagerContents[position][1].toString())
            // A two-entry array gets no OBJECT argument, and a null third entry is skipped.
            if(listOfPagerContents[position].size > 2) {
                listOfPagerContents[position][2]?.let { putSerializable("OBJECT", it as Serializable) }
            }
        }
        return fragment
    }
}
