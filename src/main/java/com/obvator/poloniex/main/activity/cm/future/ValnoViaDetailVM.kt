/*
 * Loads the fills of one futures order and turns them into display rows and fee and value totals
 * for a detail screen. At construction the view model starts collecting contract metadata into a
 * map keyed by symbol. Later, getTradeDetailList reads that map to pick each fill's currencies,
 * precision and amount unit, and falls back to a stub entry for unknown symbols. Results reach the
 * UI through updateState, and one-shot error and stop-refresh signals go out through two channels
 * exposed as flows.
 */
package com.obvator.poloniex.main.activity.cm.future

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.utils.DateUtils
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Most work is done by getTradeDetailList, which the screen calls after setting orderId; the init
 * block only fills the contract cache it relies on.
 */
class ValnoViaDetailVM @Inject constructor(
    private val repository: FutureRepository,
    private val sharedPreferences: SharedPreferences,
    application: Application,
) : BaseViewModel<ValnoViaDetailVM.UiState>(application) {

    /**
     * Sent as the ordId query value, so it must be set before getTradeDetailList runs, otherwise
     * an empty id is requested.
     */
    var orderId = ""
    /**
     * Overwritten during each load by the settle currency of every fill in turn, so after a load
     * it holds the last fill's value, or "USDT" when that was null.
     */
    var settleCurrency = "USDT"
    /**
     * Becomes 1 when any fill has fee rate reason 1 and null otherwise, even if other reasons are
     * present.
     */
    var feeRateReason: Int? = null

    private val contractInfos: MutableMap<String?, KuMexInfo> = mutableMapOf()

    /**
     * Rendezvous channels: send suspends until the UI collects, and each flow from consumeAsFlow
     * may be collected only once.
     */
    private val errorChannel = Channel<Unit>()
    val errorFlow = errorChannel.consumeAsFlow()
    private val stopRefreshChannel = Channel<Unit>()
    val stopRefreshFlow = stopRefreshChannel.consumeAsFlow()

    init {
        // Each emission replaces the whole cache; distinctUntilChanged skips lists equal to the
        // previous one, and observeOn moves map writes onto the main thread.
        viewModelScope.launch {
            repository.getKuMexInfos(true)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    // Failures are only logged, so the cache stays as it was and later lookups may
                    // use the fallback stub.
                    Timber.e(it)
                }
                .collect {
                    contractInfos.clear()
                    it.forEach { info ->
                        info.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                        contractInfos[info.symbol] = info
                    }
                }
        }
    }

    override fun defaultUiState(): UiState = UiState()

    /**
     * Sends from its own coroutine so the caller's collect block does not wait for a UI collector.
     */
    private fun stopRefresh() {
        viewModelScope.launch {
            stopRefreshChannel.send(Unit)
        }
    }

    fun getTradeDetailList() {
        viewModelScope.launch {
            // LinkedHashMap keeps parameters in insertion order.
            val queryMap: MutableMap<String, Any> = LinkedHashMap()
            queryMap["ordId"] = orderId
            // Start time in epoch milliseconds, 89 days before now.
            queryMap["sTime"] = DateUtils.addDays(Date(), -89).time
            repository.getTradeHistoryList(queryMap).asFlow()
                .catch {
                    // Refresh is always stopped, but the error signal goes out only for
                    // ApiException; other errors end the load silently with state unchanged.
                    stopRefresh()
                    if (it is ApiException) {
                        errorChannel.send(Unit)
                    }
                }.collect { data ->
                    stopRefresh()

                    // With reasons [0, 1, 2] find hits the 1 and stores 1; with [0, 2] it stores
                    // null.
                    feeRateReason = data.find { it.feeRateReason == 1 }?.feeRateReason
                    var realFee = BigDecimal.ZERO
                    var noVipFee = BigDecimal.ZERO
                    var totalValue = BigDecimal.ZERO
                    val recordList = mutableListOf<ValnoViaListItem>()

                    // The fill type shown for the order is taken from the first fill only; an
                    // empty list leaves fillType untouched.
                    data.firstOrNull()?.let { updateState { state -> state.copy(fillType = it.type) } }

                    data.forEach { bean ->
                        val currencyIndex = bean.symbol?.indexOf(bean.qCcy ?: "")
                        // Null fields are summed as "0" via decimalOrDefault, so fees 0.1, null
                        // and 0.2 total 0.3.
                        realFee = realFee.add(
                            bean.feeAmt?.toBigDecimal().decimalOrDefault("0")
                        )
                        noVipFee = noVipFee.add(
                            bean.noVipFeeAmount?.toBigDecimal().decimalOrDefault("0")
                        )
                        totalValue = totalValue.add(
                            bean.value?.toBigDecimal().decimalOrDefault("0")
                        )
                        // Fallback when the contract is unknown: base currency is the symbol part before the quote currency
                        val kuMexInfo = contractInfos[bean.symbol] ?: KuMexInfo(
                            qCcy = bean.qCcy,
                            bCcy = if (currencyIndex == null || currencyIndex == -1 || currencyIndex == 0) {
                                ""
                            } else {
                                bean.symbol?.substring(0, currencyIndex - 1)
                            },
                            amountUnitFlag = 2,
                        )
                        // sCcy is null on the fallback stub, so unknown contracts produce "USDT".
                        settleCurrency = kuMexInfo.sCcy ?: "USDT"
                        recordList.add(
                            ValnoViaListItem(
                                id = bean.trdId.orEmpty(),
                                symbol = bean.symbol.orEmpty(),
                                baseCurrency = kuMexInfo.bCcy?.xbtToBtc().orEmpty(),
                                quoteCurrency = kuMexInfo.qCcy?.xbtToBtc().orEmpty(),
                                price = MoneyFormatter.formatCrypto(
                                    getApplication(),
                                    bean.px?.toBigDecimal(),
                                    kuMexInfo.contractPricePrecision(),
                                    kuMexInfo.contractPricePrecision(),
                                    true
                                ),
                                value = MoneyFormatter.formatAmount(
                                    getApplication(),
                                    bean.value?.toBigDecimal(),
                                    bean.qCcy ?: "",
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true,
                                    4,
                                    4
                                ),
                                isBuy = bean.isBuy(),
                                liquidity = bean.role ?: "maker",
                                createTime = bean.cTime?.toLong(),
                                type = bean.ordType.orEmpty(),
                                fee = MoneyFormatter.formatAmount(
                                    getApplication(),
                                    bean.feeAmt?.toBigDecimal(),
                                    bean.feeCcy.orEmpty(),
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true,
                                    2,
                                    8
                                ),
                                noVipFeeAmount = MoneyFormatter.formatAmount(
                                    getApplication(),
                                    bean.noVipFeeAmount?.toBigDecimal(),
                                    bean.feeCcy.orEmpty(),
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true,
                                    2,
                                    8
                                ),
                                feeRateReason = bean.feeRateReason,
                                amount = kuMexInfo.getAmountShowWithoutUnit(
                                    bean.qty.ifEmptyDefault("0").toBigDecimal(),
                                    bean.px?.toBigDecimal(),
                                    true
                                ),
                                amountUnitFlag = kuMexInfo.amountUnitFlag,
                                amountUnit = kuMexInfo.settleUnit,
                            )
                        )
                    }
                    // One state update after the loop; an empty response yields a zero fee pair,
                    // zero total and an empty list.
                    updateState { it.copy(realAndNoVipFeePair = Pair(realFee, noVipFee), totalAmount = totalValue, tradeDetailList = recordList) }
                }
        }
    }

    /**
     * All fields stay null until the first successful load.
     */
    data class UiState(
        val realAndNoVipFeePair: Pair<BigDecimal?, BigDecimal?>? = null,
        val totalAmount: BigDecimal? = null,
        val tradeDetailList: List<ValnoViaListItem>? = null,
        val fillType: String? = null
    )
}
