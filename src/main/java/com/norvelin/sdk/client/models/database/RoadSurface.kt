/*
 * Poor, fair and good surface values map from snake_case JSON keys through Gson, while
 * tripDetailId keeps its field name as the key.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoadSurface(
    var id: Long?,
    @SerializedName("poor_surface")
    var poorSurface: Double=0.0,
    @SerializedName("fair_surface")
    var fairSurface: Double=0.0,
    @SerializedName("good_surface")
    var goodSurface: Double=0.0,
    var tripDetailId: Long=0
):Serializable
