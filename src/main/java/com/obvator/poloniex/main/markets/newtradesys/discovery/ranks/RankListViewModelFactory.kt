package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

/**
 * Extends AndroidViewModelFactory only to pass the Application up; create is fully overridden.
 */
class RankListViewModelFactory(
    val application: Application,
    val futureRepository: FutureRepository,
    val repository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Ignores modelClass and always builds a new RankListViewModel. The cast to T is unchecked, so
     * request only RankListViewModel from this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        /**
         * Creates a new instance of the given `Class`.
         *
         * @param <T>        a `ViewModel` subclass
         * @param modelClass a `Class` whose instance is requested
         * @return a newly created ViewModel
         */
        @Suppress("UNCHECKED_CAST")
        return RankListViewModel(application, futureRepository, repository, publicMarketsManager, sharedPreferences) as T
    }
}
