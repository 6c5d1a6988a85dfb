package com.norvelin.sdk.client.utils

/**
 * Base for a companion that keeps one instance per process, created from the first argument
 * given to [getInstance]; later arguments are not used.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            // The second null check inside the lock keeps a thread that lost the race from running
            // creator a second time.
            instance ?: creator(arg).also { instance = it }
        }
}
