/*
 * Fair, good and poor values default to 0.0, and contextProfileId defaults to 0.
 */
package com.norvelin.sdk.client.models.database

import java.io.Serializable

data class RoadQualityDistance(
    var id: Long?,
    var fair: Double =0.0,
    var good:Double =0.0,
    var poor: Double =0.0,
    var contextProfileId: Long=0,
): Serializable
