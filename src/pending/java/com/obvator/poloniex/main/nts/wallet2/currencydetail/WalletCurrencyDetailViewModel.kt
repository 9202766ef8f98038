package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class WalletCurrencyDetailViewModel(
    application: Application,
    private val balanceManager: BalanceManager,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val sharedPreferences: SharedPreferences,
    private val publicMarketsManager: PublicMarketsManager,
    private val wsRepository: NewTradeSystemWebSocketRepository,
    private val newCurrencyManager: NewCurrencyManager,
    private val assetsManager: AssetsManager,
) : BaseViewModel<WalletCurrencyDetailViewModel.UiState>(application) {

    data class UiState(
        val loadingData: Boolean,
        val stopRefresh: Boolean,
        val currencyCode: String?,
        val totalCryptoValue: String?,
        val totalFiatValue: String?,
        val availableCryptoValue: String?,
        val onOrdersCryptoValue: String?,
        val maxTransferableCryptoValue: String?,
        val debtCryptoValue: String?,
        val listEarns: List<OtcEarnProduct>,
        val isDarkTheme: Boolean?,
        val markets: List<Any>,
        val borrowed: String?,
        val currency: NewCurrency?,
        val showDebt: Boolean,
        val iconUrl: String?,
        val currencyDisPlayName: String?
    )

    override fun defaultUiState(): UiState {
        /**
         * Loading starts true. showDebt stays false until the risk state lists this currency.
         * Fields stay null until their source emits.
         */
        return UiState(
            true,
            true,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            listOf(),
            false,
            emptyList(),
            null,
            null,
            false,
            null,
            null
        )
    }

    val events = SingleLiveEvent<Any>()

    private var items = ArrayList<Any>()

    /**
     * consumeAsFlow can be collected only once. A second collector throws IllegalStateException.
     */
    private val refreshFlow = Channel<Any>().consumeAsFlow()

    private var currencies: List<NtsCurrency> = emptyList()

    /**
     * Each call starts four collectors that live until the ViewModel is cleared, so calling it
     * twice duplicates every update.
     */
    fun combineData(currencyCode: String) {
        // 加载货币图标
        viewModelScope.launch {
            // The icon follows the theme setting at call time and is not fetched again if the
            // theme changes later.
            val iconUrl = publicMarketsManager.getIconUrl(currencyCode, sharedPreferences.isDarkThemeEnabled())
            mutableState.update { it.copy(iconUrl = iconUrl) }
        }

        // 币种是否支持借贷及显示名称
        viewModelScope.launch {
            // collectLatest drops the handling of an older risk-state list when a newer one
            // arrives.
            newTradeSystemRepository.observeRiskState(true)
                .asFlow()
                .collectLatest { result ->
                    val find = result.find { it.currencyName == currencyCode }
                    // If no entry matches, the previous showDebt and display name are kept rather
                    // than reset.
                    if (find != null) {
                        mutableState.update {
                            it.copy(
                                showDebt = find.supportBorrow,
                                currencyDisPlayName = find.displayName
                            )
                        }
                    }
                }
        }

        // 余额数据
        viewModelScope.launch {
            assetsManager.fetchSpotBalance().filterIsInstance<NtsSpotBalancesFetchingResult.Success>().collect { result ->
                // A currency the account does not hold counts as zero.
                val totalBalance = result.balances.assets.firstOrNull { it.currency == currencyCode }
                    ?: SpotCurrencyAsset.newEmptyInstance(currencyCode)
                mutableState.update {
                    // The first balance emission ends loading and sets currencyCode, so
                    // currencyCode stays null until then.
                    it.copy(
                        loadingData = false,
                        currencyCode = currencyCode,
                        totalCryptoValue = totalBalance.balance,
                        totalFiatValue = totalBalance.balanceAmount
                            .multiply(PriceUtils.getUsdPrice(currencyCode, assetsManager.symbolTickersFlow.value))
                            .toPlainString(),
                        availableCryptoValue = totalBalance.transferable,
                        maxTransferableCryptoValue = totalBalance.maxTransferable,
                        debtCryptoValue = totalBalance.borrowed,
                    )
                }
            }
        }

        // 币种参考汇率
        viewModelScope.launch {
            // If no price item matches, currency is set back to null, replacing any earlier match.
            newCurrencyManager.observeCurrencies().asFlow().collect { priceItems ->
                mutableState.update { state ->
                    state.copy(currency = priceItems.firstOrNull { it.currency == currencyCode })
                }
            }
        }
    }

    private var subscribed = false

    override fun onCleared() {
        super.onCleared()
        // Web-socket subscriptions are released only when this model has marked itself subscribed.
        if (subscribed) {
            wsRepository.unsubscribeAll()
        }
    }
}
