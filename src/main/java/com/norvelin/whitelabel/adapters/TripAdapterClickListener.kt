/*
 * Callback through which TripAdapter reports a row position after its detail button navigates.
 */
package com.norvelin.whitelabel.adapters

interface TripAdapterClickListener {
    fun onClick(position: Int)
}
