/*
 * Builds the navigation action that opens the pager from the configuration screen.
 */
package com.norvelin.whitelabel.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norvelin.whitelabel.R

class ConfigurationFragmentDirections private constructor() {
  companion object {
    fun openPager(): NavDirections = ActionOnlyNavDirections(R.id.openPager)
  }
}
