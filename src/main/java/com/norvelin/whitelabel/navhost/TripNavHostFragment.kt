/*
 * Fills BaseNavHostFragment's three resource hooks with the trip layout, its nested nav host view
 * id and the trip graph id.
 */
package com.norvelin.whitelabel.navhost

import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseNavHostFragment

class TripNavHostFragment : BaseNavHostFragment() {

    override fun layoutRes(): Int { return R.layout.fragment_navhost_trip}

    override fun nestedNavHostFragment(): Int { return R.id.nested_nav_host_fragment_trip}

    override fun mainAction(): Int { return R.id.trip_nav_graph}

}
