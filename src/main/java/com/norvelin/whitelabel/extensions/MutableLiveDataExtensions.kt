/*
 * Merges two LiveData sources into one whose value is recomputed whenever either source changes.
 */
package com.norvelin.whitelabel.extensions

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T, K, R> MutableLiveData<T>.combineWith(
    liveData: MutableLiveData<K>,
    block: (T?, K?) -> R
): MutableLiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        // A source that has not been set reaches block as null. postValue delivers on the main
        // thread, so quick successive changes may collapse into the last result.
        result.postValue(block(this.value, liveData.value))
    }
    result.addSource(liveData) {
        result.postValue(block(this.value, liveData.value))
    }
    return result
}
