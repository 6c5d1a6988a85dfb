/*
 * Holds the current activity so injected UI helpers can reach its views.
 */
package com.norvelin.whitelabel.ui

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

class Presenter @Inject constructor() {

    var activity : AppCompatActivity? = null

}
