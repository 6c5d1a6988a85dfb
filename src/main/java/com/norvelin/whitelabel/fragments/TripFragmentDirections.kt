/*
 * Builds the navigation action to the trip detail screen, passing the trip id and uid as
 * arguments.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norvelin.whitelabel.R

class TripFragmentDirections private constructor() {
  private data class OpenDetail(
    val tripId: Long = 0,
    val tripUid: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.openDetail

    /**
     * A new Bundle is built on each read, with keys "tripId" and "tripUid".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("tripId", this.tripId)
        result.putString("tripUid", this.tripUid)
        return result
      }
  }

  companion object {
    fun openDetail(tripId: Long = 0, tripUid: String = ""): NavDirections =
        OpenDetail(tripId, tripUid)
  }
}
