/*
 * Conductor controller base that exposes a Jetpack LifecycleRegistry driven by Conductor's own
 * callbacks, and keeps a per-controller store of presenters keyed by string. Construction moves
 * the registry to CREATED. After that, each pre callback of the listener dispatches the next
 * lifecycle event and the matching post callback marks the state it reached: view creation maps to
 * STARTED, attach to RESUMED and view destruction back to CREATED. Presenters live until onDestroy
 * clears the view model store, and the companion caches one shared view model factory.
 */
package com.obvator.poloniex.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStore
import com.bluelinelabs.conductor.Controller
import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.PresenterStore
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.belbetor.common.analytics.DataAnalysis
import org.json.JSONObject
import timber.log.Timber

abstract class LifecycleController : Controller, LifecycleOwner {

    constructor() : super(null)

    constructor(args: Bundle?) : super(args)

    // Held in viewModelStore, so onDestroy's clear() disposes the presenters' subscriptions.
    private val presenterStore by lazy { ViewModelInitializer(this, 0)() as PresenterStore }
    /**
     * It is read in init during construction, so it exists before any listener callback fires, and
     * observers of lifecycle see the states the listener below sets.
     */
    val lifecycleRegistry by lazy { ViewModelInitializer(this, 1)() as LifecycleRegistry }
    internal val viewModelStore by lazy { ViewModelStore() }

    abstract val screenName: String

    /**
     * Returns the presenter cached under key, calling default only on a miss and storing its
     * result, so repeated calls with one key share one instance until onDestroy. The cast is
     * unchecked, so a different presenter type stored under the same key surfaces as a
     * ClassCastException where the caller uses the result.
     */
    fun <P : BasePresenter<*, *>> getOrCreatePresenter(key: String, default: () -> P): P {
        val presenters = presenterStore.presenters
        @Suppress("UNCHECKED_CAST")
        val presenter = presenters[key] as P?
        if (presenter != null) {
            return presenter
        }
        val created = default()
        presenters[key] = created
        return created
    }

    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Final so subclasses cannot skip clearing; ViewModelStore.clear calls onCleared on every view
     * model it holds, then empties it.
     */
    final override fun onDestroy() {
        viewModelStore.clear()
    }

    /**
     * Bottom navigation hosts are excluded from screen tracking; subclasses may override this to
     * opt out too.
     */
    open fun shouldTrackScreen() : Boolean {
        if (this is BottomNavigationController) {
            return false
        }
        return true
    }

    init {
        JSONObject().put("\$screen_name", screenName)
        linkedMapOf(Pair("\$screen_name", screenName))

        // The event moves the registry from INITIALIZED to CREATED, and markState then sets that
        // same state explicitly.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.markState(Lifecycle.State.CREATED)

        addLifecycleListener(object : LifecycleListener() {
            // For example, preAttach sends ON_RESUME and postAttach marks RESUMED, while preDetach
            // sends ON_PAUSE and postDetach marks STARTED.
            override fun preCreateView(controller: Controller) {
                Timber.d("Lifecycle Event preCreateView: $screenName")
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }

            override fun postCreateView(controller: Controller, view: View) {
                Timber.d("Lifecycle Event postCreateView: $screenName")
                lifecycleRegistry.markState(Lifecycle.State.STARTED)
            }

            override fun preAttach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preAttach: $screenName")
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            override fun postAttach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event postAttach: $screenName")
                lifecycleRegistry.markState(Lifecycle.State.RESUMED)

                if (shouldTrackScreen()) {
                    // Screen tracking only loads the analytics holder; no event is sent.
                    DataAnalysis.events
                }
            }

            override fun preDetach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preDetach: $screenName")
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }

            override fun postDetach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event postDetach: $screenName")
                lifecycleRegistry.markState(Lifecycle.State.STARTED)
            }

            override fun preDestroyView(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preDestroyView: $screenName")
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun postDestroyView(controller: Controller) {
                Timber.d("Lifecycle Event postDestroyView: $screenName")
                lifecycleRegistry.markState(Lifecycle.State.CREATED)
            }

            override fun preDestroy(controller: Controller) {
                Timber.d("Lifecycle Event preDestroy: $screenName")
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }

            override fun postDestroy(controller: Controller) {
                Timber.d("Lifecycle Event postDestroy: $screenName")
                lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
            }
        })
    }

    companion object {
        @JvmField
        var cachedFactory: ViewModelProviders.DefaultFactory? = null

        /** Shared view model factory, created once the controller's activity is known. */
        internal fun defaultFactory(controller: Controller): ViewModelProvider.Factory {
            // The attachment check runs before the cache lookup, so a controller without an
            // activity throws even when a factory is already cached.
            val application = controller.activity?.application
            if (application != null) {
                var factory = cachedFactory
                if (factory == null) {
                    factory = ViewModelProviders.DefaultFactory(application)
                    cachedFactory = factory
                }
                return factory
            }
            throw IllegalStateException("Your controller is not yet attached to Application.")
        }
    }
}
