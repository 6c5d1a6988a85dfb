/*
 * Integer fair, good and poor values default to 0, as does contextProfileId.
 */
package com.norvelin.sdk.client.models.database

import java.io.Serializable

data class RoadTypeLocation(
    var id: Long?,
    var fair: Int=0,
    var good:Int=0,
    var poor: Int=0,
    var contextProfileId: Long=0,
):Serializable
