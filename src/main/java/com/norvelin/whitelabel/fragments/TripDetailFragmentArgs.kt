/*
 * Carries the trip-detail navigation arguments, a numeric id and a uid string, and converts them
 * to and from a Bundle. Both directions use the keys "tripId" and "tripUid", so a round trip
 * restores equal values.
 */
package com.norvelin.whitelabel.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class TripDetailFragmentArgs(
    val tripId: Long = 0,
    val tripUid: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("tripId", this.tripId)
        result.putString("tripUid", this.tripUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripDetailFragmentArgs {
            bundle.classLoader = TripDetailFragmentArgs::class.java.classLoader
            return TripDetailFragmentArgs(
                if (bundle.containsKey("tripId")) bundle.getLong("tripId") else 0L,
                if (bundle.containsKey("tripUid")) {
                    // A present key holding null throws, while an absent key falls back to the
                    // empty default.
                    bundle.getString("tripUid")
                        ?: throw IllegalArgumentException("Argument \"tripUid\" is marked as non-null but was passed a null value.")
                } else ""
            )
        }
    }
}
