/*
 * Builds a HotPlateViewModel from the given application and repository, so the view model receives
 * its repository through its constructor.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class HotPlateViewModelFactory(val application: Application, val repository: NewTradeSystemRepository) :
        ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * Ignores modelClass and always returns a HotPlateViewModel through an unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HotPlateViewModel(application, repository) as T
    }
}
