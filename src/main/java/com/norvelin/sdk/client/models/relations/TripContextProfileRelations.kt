/*
 * Holds one trip-context profile together with its road-quality, road-type, weather and
 * element-count records.
 */
package com.norvelin.sdk.client.models.relations

import com.norvelin.sdk.client.models.database.ElementCount
import com.norvelin.sdk.client.models.database.RoadQualityDistance
import com.norvelin.sdk.client.models.database.RoadTypeLocation
import com.norvelin.sdk.client.models.database.TripContextProfile
import com.norvelin.sdk.client.models.database.WeatherDistance

/**
 * weatherDistance alone may be null; the generated equals and copy cover all five properties.
 */
data class TripContextProfileRelations(
  var tripContextProfile: TripContextProfile,
  var roadQualityDistance: RoadQualityDistance,
  var roadTypeLocation: RoadTypeLocation,
  var weatherDistance: WeatherDistance?,
  var elementCount: ElementCount
)
