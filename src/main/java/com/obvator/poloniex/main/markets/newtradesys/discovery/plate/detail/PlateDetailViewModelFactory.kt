/*
 * Builds the plate detail screen's view model for ViewModelProvider, handing it the application,
 * trade system repository, shared preferences and assets manager given to this factory.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class PlateDetailViewModelFactory(
        private val application: Application,
        private val repository: NewTradeSystemRepository,
        private val sharedPreferences: SharedPreferences,
        private val assetsManager: AssetsManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever class is requested, this constructor runs and the result is cast unchecked to
        // T.
        return PlateDetailViewModel(application, repository, sharedPreferences, assetsManager) as T
    }

}
