/*
 * Loads the user's fiat holdings and publishes them as list items in the UI state. fetchFiatData
 * pulls the holdings from the repository as a flow, gives each entry an icon URL for the current
 * theme, replaces fiatBeans and calls rebuildList. rebuildList turns fiatBeans into a title row
 * plus sorted entries, marking the one whose currencyId equals selectedCurrencyId. A failed load
 * publishes a NoData(true) placeholder, while an empty result publishes NoData(false).
 */
package com.obvator.poloniex.main.otc.home.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.otc.home.bean.OtcFiatListItem
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class OtcFiatListViewModel @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val preferences: SharedPreferences,
    private val marketsManager: PublicMarketsManager
) : BaseViewModel<OtcFiatListViewModel.UiState>(application) {

    data class UiState(val listData: List<OtcFiatListItem>? = null)

    override fun defaultUiState() = UiState()

    /**
     * Replaced as a whole on each successful fetch; rebuildList reads it.
     */
    val fiatBeans = ArrayList<OtcFiatBean>()

    /**
     * Set this before rebuildList runs, or no entry is marked checked.
     */
    var selectedCurrencyId = ""

    fun rebuildList() {
        val list = ArrayList<OtcFiatListItem>()
        // With no holdings, the list holds only the NoData row and no title.
        if (fiatBeans.isEmpty()) {
            list.add(OtcFiatListItem.NoData(false))
            mutableState.update { it.copy(listData = list) }
            return
        }
        // 填充全部
        list.add(OtcFiatListItem.AllFiatTitleItem(3))
        // Sorted by floatLeft, largest first, with null counted as 0.0: values 12, 5 and null come
        // out as 12, 5, null, and a negative value would come after null.
        val sortedData = fiatBeans
            .sortedWith(compareByDescending<OtcFiatBean> { if (it.floatLeft != null) it.floatLeft.toDouble() else 0.0 })
            .map {
                // This changes the shared bean itself, so a new selection shows only after
                // rebuildList runs again.
                it.checked = it.currencyId == selectedCurrencyId
                OtcFiatListItem.AllFiatItem(it)
            }
        list.addAll(sortedData)

        mutableState.update { it.copy(listData = list) }
    }

    fun fetchFiatData() {
        viewModelScope.launch {
            repository.getHoldings().asFlow()
                .catch {
                    // Loading failed: show the error placeholder
                    mutableState.update { it.copy(listData = mutableListOf(OtcFiatListItem.NoData(isEmpty = true))) }
                }.collect {
                    it.forEach { bean ->
                        bean.url = marketsManager.getIconUrl(bean.shortName, preferences.isDarkThemeEnabled())
                    }
                    // Clearing before adding makes a repeated fetch replace the entries rather
                    // than duplicate them.
                    fiatBeans.clear()
                    fiatBeans.addAll(it)
                    rebuildList()
                }
        }
    }
}
