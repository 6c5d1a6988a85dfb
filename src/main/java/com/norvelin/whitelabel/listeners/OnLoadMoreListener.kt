/*
 * Single-method callback contract; implementers supply onLoadMore, which takes no arguments.
 */
package com.norvelin.whitelabel.listeners

interface OnLoadMoreListener {
    fun onLoadMore()
}
