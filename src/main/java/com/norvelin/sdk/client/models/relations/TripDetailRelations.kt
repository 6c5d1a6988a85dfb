/*
 * Joins a trip detail with its road surface and its list of locations.
 */
package com.norvelin.sdk.client.models.relations

import com.google.gson.annotations.Expose
import com.norvelin.sdk.client.models.database.Location
import com.norvelin.sdk.client.models.database.RoadSurface
import com.norvelin.sdk.client.models.database.TripDetail

data class TripDetailRelations(
  @Expose var tripDetail: TripDetail,
  var roadSurface: RoadSurface,
  @Expose var locations: List<Location>
)
