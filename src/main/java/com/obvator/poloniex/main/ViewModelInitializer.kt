/*
 * Creates lazily built objects for a LifecycleController: kind 0 fetches the PresenterStore from
 * the controller's ViewModelStore, so repeated calls return the same store, and any other kind
 * builds a new LifecycleRegistry.
 */
package com.obvator.poloniex.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import com.velrivex.mvi.PresenterStore

/**
 * Lazy initializers for lifecycle owners; [kind] selects which one runs.
 */
class ViewModelInitializer(val owner: LifecycleOwner, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val controller = owner as LifecycleController
                val factory = LifecycleController.defaultFactory(controller)
                return ViewModelProvider(controller.viewModelStore, factory).get(PresenterStore::class.java)
            }
            else -> {
                val controller = owner as LifecycleController
                return LifecycleRegistry(controller)
            }
        }
    }
}
