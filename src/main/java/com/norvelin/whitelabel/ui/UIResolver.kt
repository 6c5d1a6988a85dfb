/*
 * Shows or hides the view with id loader in the activity held by Presenter. When no activity is
 * set, both calls do nothing.
 */
package com.norvelin.whitelabel.ui

import android.view.ViewGroup

import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.extensions.hide
import com.norvelin.whitelabel.extensions.show

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UIResolver
@Inject constructor(){

    // Field-injected after construction, so it must be set before either method runs.
    @Inject lateinit var presenter: Presenter

    fun showLoader(){
        presenter.activity?.let {
            it.findViewById<ViewGroup>(R.id.loader).show()
        }
    }

    fun hideLoader(){
        presenter.activity?.let {
            it.findViewById<ViewGroup>(R.id.loader).hide()
        }
    }
}
