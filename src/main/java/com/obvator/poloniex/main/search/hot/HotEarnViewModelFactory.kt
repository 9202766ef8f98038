/*
 * Builds the hot earn view model from the application and search manager it was given.
 */
package com.obvator.poloniex.main.search.hot

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager

class HotEarnViewModelFactory(
    private val application: Application,
    private val searchManager: GlobalSearchManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever class is requested, a HotEarnViewModel is returned under an unchecked cast.
        return HotEarnViewModel(application, searchManager) as T
    }

}
