/*
 * Bundles a driver profile with its optional road-type distribution, contributory factors and
 * vehicle-health records.
 */
package com.norvelin.sdk.client.models.relations

import com.google.gson.annotations.Expose
import com.norvelin.sdk.client.models.database.ContributoryFactor
import com.norvelin.sdk.client.models.database.DriverProfile
import com.norvelin.sdk.client.models.database.RoadTypeDist
import com.norvelin.sdk.client.models.database.VehicleHealth

data class DriverProfileRelations(
  var driverProfile: DriverProfile,
  var roadTypeDist: RoadTypeDist?,
  @Expose var contributoryFactors: List<ContributoryFactor>?,
  var vehicleHealth: List<VehicleHealth>?
)
