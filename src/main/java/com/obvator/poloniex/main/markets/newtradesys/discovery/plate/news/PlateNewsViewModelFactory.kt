/*
 * Builds PlateNewsViewModel from the application for ViewModelProvider, and whatever class is
 * requested, the result is cast unchecked to T.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlateNewsViewModelFactory(
        private val application: Application,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PlateNewsViewModel(application) as T
    }

}
