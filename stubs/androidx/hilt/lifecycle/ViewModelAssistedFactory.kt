/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's ViewModelAssistedFactory (the artifact is
 * not served): the interface through which the app's Hilt module hands out view-model factories.
 */
package androidx.hilt.lifecycle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelAssistedFactory<T : ViewModel> {
    fun create(handle: SavedStateHandle): T
}
