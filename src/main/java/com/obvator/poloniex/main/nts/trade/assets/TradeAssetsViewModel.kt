/*
 * Builds the flat row list for the trade assets screen from state that callers fill in: spot
 * balances, currency metadata, NTS currency flags, ticker icons, the selected and searched
 * currency, and a conversion rate. updateAssets emits a header, then rows for the selected and
 * searched currencies. When any exist, a second header follows, then every other held currency.
 * Session emissions, symbol changes and outside callers each rebuild the whole list, with nothing
 * recomputed incrementally. Subscriptions go into the base class's disposables, and clear drops
 * them.
 */
package com.obvator.poloniex.main.nts.trade.assets

import android.app.Application
import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.getIcon
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject

class TradeAssetsViewModel @Inject constructor(
        private val ntsRepository: NewTradeSystemRepository,
        private val sessionManager: SessionManager,
        val currencyManager: NewCurrencyManager,
        private val ntsCurrencyManager: NTSCurrencyManager,
        private val publicMarketsManager: PublicMarketsManager,
        private val sharedPrefs: SharedPreferences,
        private val balanceManager: BalanceManager,
        application: Application
) : BaseViewModel(application) {

    /**
     * Carries the whole mixed list of header objects and TradeAssetsItem rows that the screen
     * renders.
     */
    val assetsLiveData = SingleLiveEvent<List<Any>>()
    val isLoading = SingleLiveEvent(false)

    var spotAssets: List<SpotCurrencyAsset> = emptyList()
    var currencies: List<NewCurrency> = emptyList()
    var ntsCurrencies: List<NtsCurrency> = emptyList()
    var tickerIcons: List<TickerIcon> = emptyList()
    /**
     * Read once at construction, so a later theme change does not alter which icons getIcon picks
     * for this view model.
     */
    val iconsEnabled = sharedPrefs.isDarkThemeEnabled()
    var selectedCurrency: String? = null
    var searchedCurrency: String? = null
    var conversionRate: BigDecimal? = null

    /**
     * Each session emission rebuilds the list on the main thread, so assetsLiveData is set from
     * there; the emitted value itself is ignored.
     */
    fun observeSession() {
        sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateAssets() }
            .addTo(disposables)
    }

    fun updateAssets() {
        // With no spot assets the list is empty, with no headers at all, even when a selected
        // currency is set.
        if (spotAssets.isEmpty()) {
            assetsLiveData.value = emptyList()
        } else {
            // The header always comes first. The rows below are sorted on "not selected", and
            // false sorts before true, so the selected coin leads while the rest keep their
            // filtered order.
            val header = listOf<Any>(TradeAssetsAdapter.CurrentAssetsHeader)
            // Only rows whose code equals the selected or searched currency enter this section.
            val list = currencies.filter {
                it.currency == selectedCurrency || it.currency == searchedCurrency
            }.map {
                val asset = spotAssets.find { asset -> asset.currency == it.currency }
                val currency = ntsCurrencies.find { currency -> currency.currencyName == it.currency }
                val supportCollateral = currency?.supportCollateral ?: false
                val icon = tickerIcons.getIcon(it.currency, iconsEnabled)
                // A currency with no spot asset still gets a row, with a balance of zero.
                val balance = if (asset != null) BigDecimal(asset.balance) else BigDecimal.ZERO
                // Equity is the balance when this currency is the user's display currency.
                // Otherwise it is balanceAmount times conversionRate, and null when the asset or
                // the rate is missing. For example, balanceAmount 2 with rate 30000 gives 60000.
                val equity = if (sharedPrefs.getCurrency() == it.currency) {
                    if (asset != null) BigDecimal(asset.balance) else BigDecimal.ZERO
                } else {
                    conversionRate?.let { rate ->
                        asset?.balanceAmount?.times(rate)
                    }
                }
                val hasDebt = asset?.hasDebt ?: false
                TradeAssetsItem(icon, it.currency, it.fullName, balance, equity, sharedPrefs.getCurrency(), hasDebt, supportCollateral, asset = asset)
            }

            // put the selected currency on top
            var newList: List<Any> = header + list.sortedBy { item -> item.coin != selectedCurrency }

            val otherAssets = getOtherAssets()
            // The second header is added only when at least one other held currency exists.
            if (otherAssets.isNotEmpty()) {
                newList = newList + TradeAssetsAdapter.OtherAssetsHeader + otherAssets
            }
            assetsLiveData.value = newList
        }
    }

    /** Puts the given currency in the current-assets section and rebuilds the list. */
    fun updateSymbol(currency: String) {
        selectedCurrency = currency
        updateAssets()
    }

    /**
     * Keeps currencies that have a spot asset and are not selected, searched or geofenced. This
     * means no currency appears in both sections, and geofenced ones are left out here.
     */
    fun getOtherAssets(): List<TradeAssetsItem> {
        val list = mutableListOf<TradeAssetsItem>()
        val filteredCurrencies = currencies.filter {
            val isPreselected = it.currency == selectedCurrency
                    || it.currency == searchedCurrency
                    || it.isGeofenced
            val hasAsset = spotAssets.any { asset -> asset.currency == it.currency }
            !isPreselected && hasAsset
        }
        list.addAll(filteredCurrencies.map {
            // first cannot fail here, because the filter above kept only currencies with a
            // matching spot asset.
            val asset = spotAssets.first { asset -> asset.currency == it.currency }
            val currency = ntsCurrencies.find {  currency -> currency.currencyName == it.currency }
            val supportCollateral = currency?.supportCollateral ?: false
            val icon = tickerIcons.getIcon(it.currency, iconsEnabled)
            val balance = BigDecimal(asset.balance)
            // Same equity rule as in updateAssets, except that the asset is never null here.
            val equity = if (sharedPrefs.getCurrency() == it.currency) {
                BigDecimal(asset.balance)
            } else {
                conversionRate?.let { rate ->
                    asset.balanceAmount.times(rate)
                }
            }
            TradeAssetsItem(icon, it.currency, it.fullName, balance, equity, sharedPrefs.getCurrency(), asset.hasDebt, supportCollateral, asset = asset)
        }.sortedBy { it.asset })
        return list
    }

    /**
     * Drops the session subscription; observeSession must be called again before session changes
     * rebuild the list.
     */
    fun clear() {
        disposables.clear()
    }
}
