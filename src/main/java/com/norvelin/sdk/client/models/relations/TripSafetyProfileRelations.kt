package com.norvelin.sdk.client.models.relations

import com.norvelin.sdk.client.models.database.ContributoryFactorCount
import com.norvelin.sdk.client.models.database.TripSafetyProfile

/**
 * The data class that holds all relational data of safety profile
**/
data class TripSafetyProfileRelations (
    var tripSafetyProfile: TripSafetyProfile,
    var contributoryFactorCount: ContributoryFactorCount,
    var contributoryFactorsContribution: ContributoryFactorCount
)
