/*
 * Backs a wallet detail page for one currency by gathering data from several sources into a single
 * UiState. combineData takes the currency code and launches one coroutine per source: icon, borrow
 * support, spot, futures and earn balances, and currency metadata. Each coroutine folds its latest
 * value into the shared mutableState through atomic update calls. The three balance sources pass
 * through updateAssets, which merges them into sAsset and derives which accounts hold the
 * currency. Nothing is filled in until combineData runs, and the coroutines end only when
 * viewModelScope is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.obvator.poloniex.R
import java.math.BigDecimal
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
    val balanceManager: BalanceManager,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    val sharedPreferences: SharedPreferences,
    val publicMarketsManager: PublicMarketsManager,
    private val wsRepository: NewTradeSystemWebSocketRepository,
    val newCurrencyManager: NewCurrencyManager,
    val assetsManager: AssetsManager,
) : BaseViewModel<WalletCurrencyDetailViewModel.UiState>(application) {

    /**
     * Starts as defaultUiState and only changes through mutableState.update, so each field keeps
     * its last value until a source emits again.
     */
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
        val currencyDisPlayName: String?,
        // The balances panel's figures; the fee, leverage and VIP figures stay empty, as nothing
        // here loads them.
        val balance: SpotCurrencyAsset? = null,
        val priceRate: PriceRate = PriceRate(BigDecimal.ZERO, BigDecimal.ZERO),
        val tradingProducts: TradingProducts = TradingProducts(null),
        val marginProducts: MarginProducts = MarginProducts(null),
        val cySwapUserRate: UserRate = UserRate(null),
        val sAsset: CurrencyAssets? = null,
        val currentUsdtValue: BigDecimal? = null,
        val currentPrice: SymbolTicker = SymbolTicker(),
        val multiplePageData: List<String> = emptyList(),
        val vipLevel: Int = 0
    )

    /**
     * The spot collector fills these with two USD prices: first the page currency's, then USDT's.
     */
    data class PriceRate(val aPriceUSDT: BigDecimal, val bPriceUSDT: BigDecimal)

    data class FeeRate(val takerFee: String?, val makerFee: String?)

    data class TradingProducts(val tradingUser: FeeRate?)

    data class MarginProducts(val marginMaxLeverage: Int?)

    data class UserRate(val accountRate: FeeRate?)

    /**
     * The spot collector sets all three fields, while the earn collector sets only total.
     */
    data class AccountAsset(val total: String?, val available: String? = null, val frozen: String? = null)

    /**
     * Holds a futures equity as a plain string, the sum of eq and isoEq.
     */
    data class StableAsset(val totalInStable: String?)

    /** The currency's amounts per account; totalEq adds up the page currency's amounts in all three. */
    data class CurrencyAssets(
        val currency: String,
        val mainAccount: AccountAsset? = null,
        val futuresAccount: Map<String, StableAsset>? = null,
        val earnAccount: Map<String, AccountAsset>? = null
    ) {
        // Unparseable amounts count as zero. For example, main "1.5", futures "2" and no earn
        // entry give "3.5".
        val totalEq: String
            get() = listOfNotNull(
                mainAccount?.total,
                futuresAccount?.get(currency)?.totalInStable,
                earnAccount?.get(currency)?.total
            ).fold(BigDecimal.ZERO) { sum, amount -> sum.add(amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
                .toPlainString()
    }

    /**
     * Both loading flags start true. Only the first successful spot result clears loadingData;
     * nothing shown here clears stopRefresh.
     */
    override fun defaultUiState(): UiState {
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

    var items = ArrayList<Any>()

    private val refreshFlow = Channel<Any>().consumeAsFlow()

    var currencies: List<NtsCurrency> = emptyList()

    /**
     * Each call starts six collectors that live until the ViewModel is cleared, so calling it
     * twice duplicates every update.
     */
    fun combineData(currencyCode: String) {
        // 加载货币图标
        viewModelScope.launch {
            // Reads the theme preference once, so a later theme change does not reload the icon.
            val iconUrl = publicMarketsManager.getIconUrl(currencyCode, sharedPreferences.isDarkThemeEnabled())
            mutableState.update { it.copy(iconUrl = iconUrl) }
        }

        // 币种是否支持借贷及显示名称
        viewModelScope.launch {
            // If the currency is missing from a result, the state is left as it was, so showDebt
            // keeps its previous value (false at start).
            newTradeSystemRepository.observeRiskState(true)
                .asFlow()
                .collectLatest { result ->
                    val find = result.find { it.currencyName == currencyCode }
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
            // filterIsInstance drops every non-success result, so a failed fetch leaves the last
            // shown balances in place.
            assetsManager.fetchSpotBalance().filterIsInstance<NtsSpotBalancesFetchingResult.Success>().collect { result ->
                // A currency the account does not hold counts as zero.
                val totalBalance = result.balances.assets.firstOrNull { it.currency == currencyCode }
                    ?: SpotCurrencyAsset.newEmptyInstance(currencyCode)
                // Takes the ticker snapshot current at this moment. Prices update only when a new
                // spot result arrives, not when tickers change.
                val tickers = assetsManager.symbolTickersFlow.value
                val usdtPrice = PriceUtils.getUsdPrice(currencyCode, tickers)
                // Runs before the main state update, so sAsset and multiplePageData can briefly
                // reflect newer spot figures than balance.
                updateAssets(currencyCode) {
                    it.copy(mainAccount = AccountAsset(totalBalance.balance, totalBalance.available, totalBalance.hold))
                }
                // The fiat total is balanceAmount times the USD price. For example, 2 × 30000
                // gives "60000". currentPrice falls back to the previous ticker when no
                // "<code>_USDT" symbol exists.
                mutableState.update {
                    it.copy(
                        balance = totalBalance,
                        currentUsdtValue = usdtPrice,
                        priceRate = PriceRate(usdtPrice, PriceUtils.getUsdPrice("USDT", tickers)),
                        currentPrice = tickers.firstOrNull { ticker -> ticker.symbol == "${currencyCode}_USDT" }
                            ?: it.currentPrice,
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

        // Futures equity per currency
        viewModelScope.launch {
            assetsManager.fetchFuturesBalance().filterIsInstance<NtsContractBalancesFetchingResult.Success>().collect { result ->
                val futures = result.balances.details.orEmpty().filter { it.ccy != null }.associate {
                    // Entries with a null ccy are dropped, and a null eq or isoEq counts as zero.
                    // For example, eq 10 and isoEq 2.5 give "12.5". If a currency appears twice,
                    // associate keeps the last entry.
                    it.ccy!! to StableAsset((it.eq ?: BigDecimal.ZERO).add(it.isoEq ?: BigDecimal.ZERO).toPlainString())
                }
                // Replaces the whole futures map each time, so currencies absent from the latest
                // result disappear.
                updateAssets(currencyCode) { it.copy(futuresAccount = futures) }
            }
        }

        // Earn holdings per currency
        viewModelScope.launch {
            // Amounts are grouped by subscribed currency and summed. For example, two BTC items of
            // 0.1 and 0.2 give an AccountAsset total of "0.3".
            assetsManager.fetchEarnBalance().filterIsInstance<Result.Success<SpotEarnAsset>>().collect { result ->
                val earn = result.value.assets.filter { it.subscribeCurrencyName != null }
                    .groupBy { it.subscribeCurrencyName!! }
                    .mapValues { (_, items) ->
                        AccountAsset(items.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.getTotalAmount()) }.toPlainString())
                    }
                updateAssets(currencyCode) { it.copy(earnAccount = earn) }
            }
        }

        // 币种参考汇率
        viewModelScope.launch {
            // Sets currency to null whenever the emitted list lacks the page currency.
            newCurrencyManager.observeCurrencies().asFlow().collect { priceItems ->
                mutableState.update { state ->
                    state.copy(currency = priceItems.firstOrNull { it.currency == currencyCode })
                }
            }
        }
    }

    // Writes the page currency's account amounts and the names of the accounts that hold it.
    private fun updateAssets(currencyCode: String, change: (CurrencyAssets) -> CurrencyAssets) {
        // update may run this lambda more than once if another collector writes concurrently. The
        // change function must therefore only copy, with no side effects.
        mutableState.update { state ->
            val assets = change(state.sAsset ?: CurrencyAssets(currencyCode))
            val app = getApplication<Application>()
            // Only amounts that parse to a nonzero number keep their label; null, "0" or
            // unparseable amounts are filtered out. For example, spot "1", futures "0" and earn
            // "0.5" give the spot and earn labels. Negative amounts count as holdings.
            val holding = listOf(
                app.getString(R.string.spot) to assets.mainAccount?.total,
                app.getString(R.string.futures) to assets.futuresAccount?.get(currencyCode)?.totalInStable,
                app.getString(R.string.earn) to assets.earnAccount?.get(currencyCode)?.total
            ).filter { (_, amount) -> amount?.toBigDecimalOrNull()?.signum()?.let { it != 0 } == true }.map { it.first }
            // Stores the merged assets together with the labels, so both always describe the same
            // snapshot.
            state.copy(sAsset = assets, multiplePageData = holding)
        }
    }

    /** Flips whether the wallet's amounts are shown. */
    fun markShowOrHide() {
        // An unset preference reads as true, so the first call stores false. apply writes
        // asynchronously.
        val show = sharedPreferences.getBoolean(SHOW_OR_HIDE_AMOUNT, true)
        sharedPreferences.edit().putBoolean(SHOW_OR_HIDE_AMOUNT, !show).apply()
    }

    /**
     * onCleared reads this flag to decide whether to unsubscribe the socket.
     */
    var subscribed = false

    /**
     * super.onCleared runs first. The socket is unsubscribed only when subscribed is true, and
     * unsubscribeAll drops every subscription held by wsRepository.
     */
    override fun onCleared() {
        super.onCleared()
        if (subscribed) {
            wsRepository.unsubscribeAll()
        }
    }

    private companion object {
        /**
         * The preferences key that markShowOrHide reads and flips.
         */
        const val SHOW_OR_HIDE_AMOUNT = "show_or_hide_amount"
    }
}
