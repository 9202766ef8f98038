package com.obvator.poloniex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Base class for Conductor controllers using view binding. */
@Deprecated("")
abstract class ViewBindingController : LifecycleController {

    constructor() : super()

    constructor(args: Bundle?) : super(args)

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): View

    open fun onBindingCreated(view: View) {}

    /**
     * Final, so subclasses supply the view only through inflateBinding. onBindingCreated runs
     * after the view is registered in LiveBindings.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val binding = inflateBinding(inflater, container)
        LiveBindings.viewsByController[this] = binding
        onBindingCreated(binding)
        return binding
    }

    /**
     * Unregisters the view and resets every lazy binding to the empty marker, so lookups cached
     * from the destroyed view are not kept.
     */
    override fun onDestroyView(view: View) {
        LiveBindings.viewsByController.remove(this)
        LiveBindings.lazyBindingsByController[this]?.forEach { it.value = Lazy.EMPTY }
    }
}
