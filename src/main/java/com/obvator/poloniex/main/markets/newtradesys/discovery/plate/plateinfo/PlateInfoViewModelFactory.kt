/*
 * Creates the plate screen's view model from the application it was built with.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlateInfoViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast means any requested class gets a PlateInfoViewModel, and another type
        // fails at the caller.
        return PlateInfoViewModel(application) as T
    }
}
