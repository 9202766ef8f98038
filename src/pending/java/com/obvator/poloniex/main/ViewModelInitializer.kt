package com.obvator.poloniex.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import com.velrivex.mvi.PresenterStore
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Lazy initializers for lifecycle owners; [kind] selects which one runs.
 */
class ViewModelInitializer(val owner: LifecycleOwner, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val controller = owner as LifecycleController
                val factory = LifecycleController.defaultFactory(controller)
                // ViewModelProvider returns the PresenterStore already held in this controller's
                // viewModelStore, so the same store survives while that viewModelStore lives.
                return ViewModelProvider(controller.viewModelStore, factory).get(PresenterStore::class.java)
            }
            1 -> {
                val controller = owner as LifecycleController
                return LifecycleRegistry(controller)
            }
            else -> {
                val activity = owner as BaseActivity
                val disposables = activity.disposables
                val observable = activity.newTradeSystemRepository.tradeSystemEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                // Added to the activity's disposables so the subscription ends with them; events
                // are delivered on the main thread.
                disposables.add(
                    observable.subscribe(
                        FunctionConsumer(1, ActivityFunction(activity, 3)),
                        FunctionConsumer(2, EventFunction(0))
                    )
                )
                // Runs only for its subscription side effect; the Unit result carries nothing.
                return Unit
            }
        }
    }
}
