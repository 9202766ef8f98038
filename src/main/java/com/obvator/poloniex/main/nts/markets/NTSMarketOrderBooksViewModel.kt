/*
 * Holds order book rows as a pair of buy and sell lists; the controller writes orderBooksLiveData
 * and fills its adapters from throttledOrderBooks, a ThrottledLiveData that wraps it.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obvator.poloniex.common.ThrottledLiveData
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.nts.orderbook.NTSOrderListItem
import javax.inject.Inject

class NTSMarketOrderBooksViewModel @Inject constructor(application: Application) :
    BaseViewModel(application) {
    val orderBooksLiveData =
        MutableLiveData<Pair<List<NTSOrderListItem>, List<NTSOrderListItem>>?>()

    val throttledOrderBooks = ThrottledLiveData(orderBooksLiveData)

    companion object
}
