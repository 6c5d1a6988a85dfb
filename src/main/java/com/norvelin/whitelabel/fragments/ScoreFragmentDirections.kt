/*
 * Builds the three score-detail navigation actions that ScoreFragment uses. Each one carries only
 * a destination action id and no arguments.
 */
package com.norvelin.whitelabel.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norvelin.whitelabel.R

class ScoreFragmentDirections private constructor() {
  companion object {
    fun openSafety(): NavDirections = ActionOnlyNavDirections(R.id.openSafety)

    fun openEco(): NavDirections = ActionOnlyNavDirections(R.id.openEco)

    fun openWear(): NavDirections = ActionOnlyNavDirections(R.id.openWear)
  }
}
