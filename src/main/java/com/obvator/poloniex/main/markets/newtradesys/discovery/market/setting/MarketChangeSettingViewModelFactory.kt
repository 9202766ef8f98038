/*
 * Builds MarketChangeSettingViewModel with its repository, whatever modelClass is asked for; the
 * cast to T is unchecked.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class MarketChangeSettingViewModelFactory(
    val application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MarketChangeSettingViewModel(application, newTradeSystemRepository) as T
    }

}
