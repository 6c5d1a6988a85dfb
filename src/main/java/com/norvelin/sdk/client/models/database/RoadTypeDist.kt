/*
 * Motorway, rural and urban values each default to 0.0, alongside driverProfileId.
 */
package com.norvelin.sdk.client.models.database

import java.io.Serializable

data class RoadTypeDist(
    var id: Long?,
    var motorway: Double=0.0,
    var rural: Double=0.0,
    var urban: Double=0.0,
    var driverProfileId:Long=0

):Serializable
