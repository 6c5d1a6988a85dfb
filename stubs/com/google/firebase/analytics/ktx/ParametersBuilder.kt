/*
 * Stand-in for the Firebase Analytics Kotlin extensions' ParametersBuilder (the calls this project
 * makes); the -ktx artifact is not served. It gathers event parameters into a Bundle.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Only String values here; the Firebase builder also takes Long, Double and Bundle.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
