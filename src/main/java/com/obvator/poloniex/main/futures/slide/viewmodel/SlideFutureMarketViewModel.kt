/*
 * Keeps the futures market sort choice in step between the user's column taps, a numeric sort-rule
 * code passed to newTradeSystemRepository, and the code read back from the customer record.
 * emitSortEvent counts taps per column, turns the count into a direction and a code, posts the
 * direction through sortTypeEvent and hands the code to setSortRuler. getSortRuler goes the other
 * way, watching the customer stream and turning its symbolSortingRule into a CurrentSelectSortType
 * for the same event. Both run their streams in viewModelScope, so they stop when the view model
 * is cleared.
 */
package com.obvator.poloniex.main.futures.slide.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.sortcoins.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class SlideFutureMarketViewModel @Inject constructor(
    app: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val customerManager: CustomerManager,
) : BaseViewModel(app) {
    var marketSortRule = 0
    var marketSortOrder = 0
    var marketSortState = 0
    val sortResultEvent = SingleLiveEvent<List<FutureMarketBean>>()
    val sortTypeEvent = SingleLiveEvent<CurrentSelectSortType>()
    val marketsLiveData = MutableLiveData<List<FutureMarketBean>>()
    /**
     * Tap counts per column, kept apart and never reset, so coming back to a column resumes its
     * cycle: with Name tapped once, a tap on Price and then on Name gives Name its second state,
     * rule 1.
     */
    private val sortClicks = mutableMapOf<SortType.MarketSort, Int>()

    /**
     * Each tap on a column moves it on: descending, ascending, then back to the default order.
     * The choice is shown through sortTypeEvent and saved as the market sort rule (name 1/2,
     * price 5/6, change 7/8, default 4).
     */
    fun emitSortEvent(type: SortType.MarketSort) {
        val clicks = (sortClicks[type] ?: 0) + 1
        sortClicks[type] = clicks
        // Any column other than Name and Price, Volume included, falls into the 7/8 pair.
        val base = when (type) {
            SortType.MarketSort.NameSort -> 1
            SortType.MarketSort.PriceSort -> 5
            else -> 7
        }
        // For Price, taps 1, 2, 3, 4 give counts modulo 3 of 1, 2, 0, 1 and so rules 6, 5, 4, 6.
        when (clicks % 3) {
            1 -> {
                sortTypeEvent.value = CurrentSelectSortType(type, true)
                setSortRuler(base + 1)
            }
            2 -> {
                sortTypeEvent.value = CurrentSelectSortType(type, false)
                setSortRuler(base)
            }
            else -> {
                sortTypeEvent.value = CurrentSelectSortType(type, null)
                // A count that is a multiple of 3 clears the direction to null and sends 4
                // whatever the column.
                setSortRuler(4)
            }
        }
    }


    /**
     * 获取市场默认排序规则
     */
    fun getSortRuler() {
        // Collection keeps running and posts again on every new customer value until the view
        // model is cleared; each call starts another collector.
        viewModelScope.launch {
            customerManager.customerRepository.observeCustomer()
                    .asFlow()
                    .catch {
                        // An upstream error is only logged; the flow then completes and later
                        // customer changes are no longer seen.
                        Timber.d("streamCustomer = ${it.message}")
                    }.collectLatest {
                       // Non-Success results leave sortTypeEvent untouched.
                       when(it){
                           is CustomerResult.Success ->{
                               // A missing businessesStatus or rule counts as 0, volume with no
                               // direction.
                               val sortType = (it.customer.businessesStatus?.symbolSortingRule ?: 0)
                               // Codes 1 to 8 come in pairs, odd to false and even to true: 1/2
                               // name, 3/4 volume, 5/6 price, 7/8 change, matching the codes
                               // emitSortEvent sends for name, price and change.
                               when (sortType) {
                                   0 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.VolumeSort, null)
                                   }
                                   1 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.NameSort, false)
                                   }
                                   2 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.NameSort, true)
                                   }
                                   3 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.VolumeSort, false)

                                   }
                                   4 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
                                   }
                                   5 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.PriceSort, false)
                                   }
                                   6 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.PriceSort, true)
                                   }
                                   7 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.ChangeSort, false)
                                   }
                                   8 -> {
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.ChangeSort, true)
                                   }
                                   else -> {
                                       // Codes outside 0 to 8 fall back to the same state as 0.
                                       sortTypeEvent.value =
                                           CurrentSelectSortType(SortType.MarketSort.VolumeSort, null)
                                   }
                               }
                           }
                           else->{}
                       }
                    }

        }
    }

    /**
     * 设置市场默认排序规则
     */
    fun setSortRuler(sortType: Int) {
        // Each call launches its own coroutine, and earlier ones are not cancelled, so fast
        // repeated taps can leave several requests running with no set order.
        viewModelScope.launch {
            // Every emission is collected and discarded; only errors are noticed, and those are
            // just logged.
            newTradeSystemRepository.getRateHistory(sortType)
                .asFlow()
                .catch {
                    Timber.d("setSortRuler = ${it.message}")
                }
                .collectLatest{
                }
        }
    }
}
