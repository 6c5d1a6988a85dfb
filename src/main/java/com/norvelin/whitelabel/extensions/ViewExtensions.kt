/*
 * Visibility helpers; hide only acts on VISIBLE views, so an INVISIBLE view stays INVISIBLE.
 */
package com.norvelin.whitelabel.extensions

import android.view.View

fun View.show() {
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) {
        this.visibility = View.VISIBLE
    }
}

fun View.hide() {
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.GONE
    }
}
