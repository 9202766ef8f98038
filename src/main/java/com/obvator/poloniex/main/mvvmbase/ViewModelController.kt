/*
 * Conductor controller base that is a LifecycleOwner through ControllerLifecycleOwner's registry
 * and owns a ViewModelStore created in both constructors. onDestroy clears that store, releasing
 * the view models it holds.
 */
package com.obvator.poloniex.main.mvvmbase

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import com.bluelinelabs.conductor.Controller

abstract class ViewModelController : Controller, LifecycleOwner {

    abstract val title: String?

    final override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycleRegistry

    /**
     * Custom ControllerLifecycleOwner
     */
    val lifecycleOwner: ControllerLifecycleOwner

    /**
     * ViewModelStore for storing ViewModel
     */
    val viewModelStore: ViewModelStore

    constructor() : super(null) {
        viewModelStore = ViewModelStore()
        lifecycleOwner = ControllerLifecycleOwner(this)
    }

    constructor(args: Bundle?) : super(args) {
        viewModelStore = ViewModelStore()
        lifecycleOwner = ControllerLifecycleOwner(this)
    }

    override fun onDestroy() {
        clearViewModelStore()
    }

    /**
     * Subclasses overriding this change what gets released when the controller is destroyed.
     */
    open fun clearViewModelStore() {
        viewModelStore.clear()
    }
}
