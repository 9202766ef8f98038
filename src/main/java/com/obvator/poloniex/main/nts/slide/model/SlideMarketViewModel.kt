/*
 * Holds state for a single market page: per-column sort click counters, a sort event, click and
 * load events, and paging indexes. Fields marked @JvmField are exposed to Java as plain fields
 * without getters or setters.
 */
package com.obvator.poloniex.main.nts.slide.model

import android.app.Application
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import javax.inject.Inject

class SlideMarketViewModel @Inject constructor(
        app: Application) : BaseViewModel(app) {

    val clickEvent = SingleLiveEvent<Any>()
    val loadEvent = SingleLiveEvent<Boolean>()
    /** The sort picked by a column click; each column cycles through ascending, descending and none. */
    @JvmField
    val sortTypeEvent = SingleLiveEvent<CurrentSelectSortType>()
    @JvmField
    var nameSortClicks = 0
    @JvmField
    var priceSortClicks = 0
    @JvmField
    var changeSortClicks = 0
    /**
     * These track the selected page, the previously selected page and the number of pages.
     */
    var selectedIndex: Int=  0
    var lastIndex: Int = 0
    var pageCount: Int= 0
    fun clear() {
        disposables.clear()
    }

}
