package com.norvelin.whitelabel.view_model

import androidx.lifecycle.MutableLiveData
import com.norvelin.sdk.client.models.database.ContributoryFactor
import com.norvelin.sdk.client.models.database.RoadTypeDist
import com.norvelin.whitelabel.R

/**
 * Inherits the profile fetching and filter handling; score and fleet start with fixed values, and
 * the factor and road type lists stay empty until set.
 */
class ScoreVM : FilterVM() {

    //score
    val score = MutableLiveData(75)
    val fleet = MutableLiveData(R.string.sl_congrats)
    val fleet1 = MutableLiveData(R.string.sl_congrats_1)

//        TODO: Fetch here your contributory factors
    val contributoryFactors = MutableLiveData<List<ContributoryFactor>>()

//        TODO: Fetch here your road type distribution
    val roadTypeDist = MutableLiveData<RoadTypeDist>()
}
