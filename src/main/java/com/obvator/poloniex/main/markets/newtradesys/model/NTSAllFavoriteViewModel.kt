/*
 * Supplies the market types listed on the favorites screen. It is a fixed list of Spot then
 * Futures, set once in init and published through a SingleLiveEvent, and nothing here changes it
 * afterwards.
 */
package com.obvator.poloniex.main.markets.newtradesys.model

import android.app.Application
import com.obvator.poloniex.main.markets.container.MarketsType
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import javax.inject.Inject

/**
 *
 * @FileName:
 *          com.obvator.poloniex.main.markets.newtradesys.model.NTSAllFavoriteViewModel
 */
class NTSAllFavoriteViewModel @Inject constructor(
    application: Application
) : BaseViewModel(application) {

    val marketTypes = SingleLiveEvent<List<MarketsType>>()

    init {
        marketTypes.value = listOf(MarketsType.Spot, MarketsType.Futures)
    }

}
