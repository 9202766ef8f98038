/*
 * Creates ViewModels from an injected map that pairs each ViewModel class with a provider.
 * create() picks a provider by exact class, or else by the first key that is a subclass of the
 * requested class, and then calls get() on it.
 */
package com.obvator.poloniex.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class TodoViewModelFactory @Inject constructor(
    @JvmField val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If several keys subclass the requested class, the first one in the map's iteration order
        // wins. With no match, IllegalArgumentException is thrown outside the try, so it is not
        // wrapped.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown model class: $modelClass")
        try {
            // The cast to the erased T checks nothing beyond ViewModel, so a provider returning
            // the wrong type fails only where the caller uses the result. Any Exception from get()
            // is rethrown wrapped in a RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
