/*
 * Keeps presenters, keyed by any object, inside an AndroidX ViewModel; onCleared disposes each
 * presenter's subscriptions and then empties the map.
 */
package com.velrivex.mvi

import androidx.lifecycle.ViewModel
import java.util.HashMap

class PresenterStore : ViewModel() {

    val presenters = HashMap<Any, BasePresenter<*, *>>()

    public override fun onCleared() {
        super.onCleared()
        presenters.values.forEach {
            it.disposables.clear()
        }
        presenters.clear()
    }

}
