/*
 * Supplies the score layout, its nested nav host view id and the actionScore id to
 * BaseNavHostFragment's three resource hooks.
 */
package com.norvelin.whitelabel.navhost

import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseNavHostFragment

class ScoreNavHostFragment : BaseNavHostFragment() {

    override fun layoutRes() = R.layout.fragment_navhost_score

    override fun nestedNavHostFragment() = R.id.nested_nav_host_fragment_score

    override fun mainAction() = R.id.actionScore
}
