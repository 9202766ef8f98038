/*
 * Loads the fills of one copy-trade order and turns them into screen state. A symbol-keyed cache
 * of contract info is kept current from a repository stream started in init. Each call to
 * getTradeDetailList fetches the fills, sums their fee and value, attaches cached contract info
 * carrying the stored amount-unit flag, and publishes the list, the totals and the first fill's
 * display type. A failure sets the error text and sends two one-off effects through a channel.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class CTOrderDetailViewModel @Inject constructor(val futureRepository: FutureRepository, val sharedPreferences: SharedPreferences, application: Application) : BaseViewModel<CTOrderDetailViewModel.UiState>(application) {

    data class UiState(
        val orderList: List<CTTraderFillBean>?,
        val totalFee: BigDecimal?,
        val totalAmount: BigDecimal?,
        val fillType: String?,
        val loading: Boolean? = null,
        val error: String? = null,
        )

    override fun defaultUiState() = UiState(null, null, null, null)

    var orderId: String = ""

    /**
     * Cleared and refilled on each emission; getTradeDetailList reads it, so fills processed
     * before the first emission get null contract info.
     */
    val kuMexInfoBySymbol = mutableMapOf<String, KuMexInfo>()

    /**
     * Default capacity is rendezvous, so send suspends until a collector of effectFlow takes the
     * effect, and each effect reaches only one collector.
     */
    val effectChannel = Channel<CopyTradeEffect>()

    val effectFlow: Flow<CopyTradeEffect> = effectChannel.receiveAsFlow()

    init {

        viewModelScope.launch {
            futureRepository.getKuMexInfos(true).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
                    .asFlow().collectLatest { list ->
                        kuMexInfoBySymbol.clear()
                        list.forEach { info -> kuMexInfoBySymbol[info.symbol] = info }

                    }

        }

    }

    fun getTradeDetailList(value: String) {
        orderId = value

        // Set before launching so loading shows at once; the error from an earlier attempt is
        // cleared.
        mutableState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            futureRepository.copyTraderFillsDetail(orderId).asFlow().catch {
                // A null message becomes an empty string, so error stays non-null after any
                // failure.
                mutableState.update { state -> state.copy(loading = false, error = it.message ?: "") }
                effectChannel.send(CopyTradeEffect.ShowNetErrorEffect)
                effectChannel.send(CopyTradeEffect.StopFreshEffect)
            }.collectLatest { it ->
                var totalFee = BigDecimal.ZERO
                var totalValue: BigDecimal = BigDecimal.ZERO
                it.items.forEach {
                    // Missing or unparsable amounts count as zero, e.g. fees "0.1" and "x" sum to
                    // 0.1.
                    totalFee = totalFee.add(it.fee.decimalOrDefault("0"))
                    totalValue = totalValue.add(it.value.decimalOrDefault("0"))
                    val kuMexInfo = kuMexInfoBySymbol[it.symbolUnified]
                    kuMexInfo?.apply {
                        // The flag is written onto the shared cached object, so every fill with
                        // the same symbol holds the same instance.
                        amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                    }
                    it.kuMexInfo = kuMexInfo
                }
                // Fill type comes from the first fill only; an empty list keeps the previous
                // fillType.
                it.items.firstOrNull()?.apply { mutableState.update { state -> state.copy(fillType = this@apply.displayType) } }
                mutableState.update { state -> state.copy(orderList = it.items, totalFee = totalFee, totalAmount = totalValue, loading = false) }
            }
        }

    }

}
