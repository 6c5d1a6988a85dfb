/*
 * Forwards loader show and hide requests to UIResolver, each launched as a coroutine in
 * Dispatchers.mainScope() rather than run inline.
 */
package com.norvelin.whitelabel.ui

import com.norvelin.whitelabel.utils.Dispatchers

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

@Singleton
open class UIResolution @Inject constructor(private val uiResolver: UIResolver){

    fun showLoader(){
        Dispatchers.mainScope().launch {  uiResolver.showLoader()
        }
    }

    fun hideLoader(){
        Dispatchers.mainScope().launch {  uiResolver.hideLoader()
        }
    }
}
