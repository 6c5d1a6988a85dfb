package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Per-factor values tied to one safety profile through safetyProfileId, with id left null until
 * one is assigned. Gson takes JSON keys from the SerializedName annotations, so renaming an
 * annotated property keeps the wire format. The unannotated id, fatigue, swerved and
 * safetyProfileId use their property names as keys, so renaming them changes the JSON. A factor
 * absent from the input reads as 0.0 and a missing safetyProfileId as 0. No serialVersionUID is
 * declared, so Java serialization derives one from the class shape, and adding, removing or
 * retyping a property makes earlier serialized instances fail to deserialize. The generated equals
 * and hashCode compare every property, including id and safetyProfileId.
 */
data class ContributoryFactorCount(
    var id: Long?,
    var fatigue: Double = 0.0,
    /**
     * Swerved non-predetermined avoidance manoeuvres in the driving task that are executed at the wheel
     * of any non-AV in order to avoid a collision.
     */
    var swerved: Double = 0.0,
    /**
     * Difficult road layout, i.e. a poor lay-out of the road which the driver has difficulty in
     * following or for which he mistakes the signing or road marking,.
     */
    @SerializedName("road_layout")
    var roadLayout: Double = 0.0,
    /**
     * Dazzling sun considered as a contributory factor in a vehicle being involved in a collision event.
     */
    @SerializedName("dazzling_sun")
    var dazzlingSun: Double = 0.0,
    /**
     * Slippery road considered as a contributory factor in a vehicle being involved in a collision event.
     */
    @SerializedName("slippery_road")
    var slipperyRoad: Double = 0.0,
    /**
     * Sudden braking considered as a contributory factor in a vehicle being involved in a collision event.
     */
    @SerializedName("sudden_braking")
    var suddenBraking: Double = 0.0,
    /**
     * Loss of control, i.e. driver lost control of vehicle.
     */
    @SerializedName("loss_of_control")
    var lossOfControl: Double = 0.0,
    /**
     * Aggresive driving, i.e. driver was driving aggressively considered as a contributory factor in
     * a vehicle being involved in a collision event.
     */
    @SerializedName("aggressive_driving")
    var aggresiveDriving: Double = 0.0,
    /**
     * Junction overshoot, i.e driver was overshooting a junction considered as a contributory factor in
     * a vehicle being involved in a collision event.
     */
    @SerializedName("junction_overshoot")
    var junctionOvershoot: Double = 0.0,
    /**
     * Travelling too fast, i.e. when weather is good and road surface is completely dry considered
     * as a contributory factor in a vehicle being involved in a collision event.
     */
    @SerializedName("travelling_too_fast")
    var travellingTooFast: Double = 0.0,
    /**
     * Exceeding speed limit, i.e driver was exceeding speed limit on the road(speed limit was shown on signs)
     * considered as a contributory factor in a vehicle being involved in a collision event.
     */
    @SerializedName("exceeding_speed_limit")
    var exceedingSpeedLimit: Double = 0.0,
    /**
     * Poor turn or manoeuvre, i.e driver when attempting a turn or manoeuvre didn't do it successfully.
     */
    @SerializedName("poor_turn_or_manoeuvre")
    var poorTurnOrManoeuvre: Double = 0.0,
    /**
     * Rain sleet snow or fog.
     */
    @SerializedName("rain_sleet_snow_or_fog")
    var rainSleetSnowOrFog: Double = 0.0,
    /**
     * Illegal turn or direction, i.e driver attempted a turn or changed direction to a road or specific
     * point that is not allowed by law.
     */
    @SerializedName("illegal_turn_or_direction")
    var illegalTurnOrDirection: Double = 0.0,
    /**
     * Disobeyed give way or stop sign.
     */
    @SerializedName("disobeyed_give_way_or_stop")
    var disobeyedGiveWayOrStop: Double = 0.0,
    /**
     * Disobeyed double white lines.
     */
    @SerializedName("disobeyed_double_white_lines")
    var disobeyedDoubleWhiteLines: Double = 0.0,
    /**
     * Disobeyed pedestrian crossing, i.e driver didn't come to a complete stop when
     * a person was about to cross at a crosswalk considered as a contributory factor in a vehicle
     * being involved in a collision event.
     */
    @SerializedName("disobeyed_pedestrian_crossing")
    var disobeyedPedestrianCrossing: Double = 0.0,
    /**
     * Driver careless or in a hurry, i.e driver intentionally takes risky actions as he has the impression
     * that the road is empty therefore considered as a contributory factor in a vehicle being involved in
     * a collision event.
     */
    @SerializedName("driver_careless_or_in_a_hurry")
    var driverCarelessOrInAHurry: Double = 0.0,
    /**
     * Driver failed to look properly.
     */
    @SerializedName("driver_failed_to_look_properly")
    var driverFailedToLookProperly: Double = 0.0,
    /**
     * Poor or defective road surface.
     */
    @SerializedName("poor_or_defective_road_surface")
    var poorOrDefectiveRoadSurface: Double = 0.0,
    /**
     * Animal or object in carriageway.
     */
    @SerializedName("animal_or_object_in_carriageway")
    var animalOrObjectInCarriageway: Double = 0.0,

    var safetyProfileId: Long = 0
) : Serializable
