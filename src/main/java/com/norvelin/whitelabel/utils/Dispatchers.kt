/*
 * Holds two process-wide coroutine scopes, one on the IO dispatcher and one on Main, that share a
 * single parent Job.
 */
package com.norvelin.whitelabel.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

object Dispatchers {

    private val job = Job()

    private val ioScope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO + job)
    fun ioScope() = ioScope

    private val mainScope = CoroutineScope(kotlinx.coroutines.Dispatchers.Main + job)
    fun mainScope() = mainScope

    /**
     * Only the children are cancelled, so the shared Job stays active and both scopes can still
     * launch new coroutines afterwards.
     */
    fun cancelAllRequests() {
        ioScope().coroutineContext.cancelChildren()
        mainScope().coroutineContext.cancelChildren()
    }
}
