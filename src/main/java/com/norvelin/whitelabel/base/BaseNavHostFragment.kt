package com.norvelin.whitelabel.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * A tab that hosts its own navigation: layoutRes() holds the nested host nestedNavHostFragment(),
 * and coming back to the tab returns it to its main screen through mainAction().
 */
abstract class BaseNavHostFragment : Fragment() {

    private var shown = false

    abstract fun layoutRes(): Int

    abstract fun nestedNavHostFragment(): Int

    abstract fun mainAction(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes(), container, false)

    override fun onResume() {
        super.onResume()
        // The cast throws if the id is not a NavHostFragment.
        val host = childFragmentManager.findFragmentById(nestedNavHostFragment()) as NavHostFragment
        // The first resume is the tab's first showing, so only later resumes return it to its main
        // screen; a recreated fragment starts with shown false again.
        if (shown) host.navController.navigate(mainAction())
        shown = true
    }
}
