/*
 * Loads a user's points overviews, exchanges points for tokens, and turns one overview into
 * display rows for the exchange screen. getUserPointsOverview fills userPointsOverviews and picks
 * the first entry as selectedUserPoints. exchangePoints sends that selection's project id, so it
 * depends on the overview having loaded first. Rows from buildExchangeCurrencyItems reach the UI
 * state only through setExchangeCurrencyDatas.
 */
package com.obvator.poloniex.main.brilavo.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.brilavo.bean.ExchangeCurrencyItem
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class BrilavoExchangeCurrencyViewmodel @Inject constructor(
    application: Application,
    private val tradeRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
) : BaseViewModel<BrilavoExchangeCurrencyViewmodel.UiState>(application) {
    /**
     * Cleared and refilled on each emission, so it holds only the latest list.
     */
    val userPointsOverviews = mutableListOf<BrilavoUserPointsOverview>()
    override fun defaultUiState(): UiState = UiState()
    //获取用户积分数据
    fun getUserPointsOverview() {
        viewModelScope.launch {
            val mutableState = mutableState
            // A failure only sets netError and leaves the earlier selection in place; an empty
            // list sets the selection to null.
            tradeRepository.getUnreadCount().asFlow().catch { e ->
                mutableState.update {
                    it.copy(
                        netError = e.message
                    )
                }
            }.collect { list ->
                userPointsOverviews.clear()
                userPointsOverviews.addAll(list)
                mutableState.update {
                    it.copy(
                        selectedUserPoints = list.firstOrNull(),
                    )
                }
            }
        }
    }

    //兑换
    fun exchangePoints(amount:String) {
        viewModelScope.launch {
            val mutableState = mutableState
            // With no selected overview, an empty project id is sent.
            tradeRepository.getOrderRecords(mutableState.value.selectedUserPoints?.pointsInfo?.brilavoProjectId?:"",amount)
                .asFlow()
                .catch { e ->
                    mutableState.update {
                        it.copy(
                            exchangeResult = false
                        )
                    }
                }.collect {
                    // Each success sets true and a failure sets false, so null means no exchange
                    // has finished yet.
                    mutableState.update {
                        it.copy(
                            exchangeResult = true
                        )
                    }
                }
        }
    }

    /**
     * A null amount falls back to the overview's allowExchange, or zero. For example,
     * allowExchange "100" and ratio "0.5" give 50.0 for that token.
     */
    fun buildExchangeCurrencyItems(userPoints: BrilavoUserPointsOverview?, amount: BigDecimal?) : List<ExchangeCurrencyItem> {
        if (userPoints?.tokenInfo == null) {
            return emptyList()
        }
        val result = mutableListOf<ExchangeCurrencyItem>()
        userPoints.tokenInfo?.let {
            it.forEachIndexed { index, item ->
                val isFirstPoints = index == 0
                //积分符号
                val pointsSymbol = userPoints.pointsInfo.pointsSymbol

                //兑换比率
                val exchangeRatio = item.exchangeRatio
                //兑换结果
                val exchangeRatioValue = (amount?: BigDecimal(userPoints.pointsInfo.allowExchange?:"0")).multiply(BigDecimal(exchangeRatio))

                //币种名称
                val currency = item.tokenName
                //币种图标
                val currencyIcon = publicMarketsManager.tickerIcons.get(currency)?.getIconUrl(sharedPreferences.isDarkThemeEnabled()) ?: ""
                //是否有下一项
                val hasNext = it.size > 1 && index < it.size -1
                //是否只有一项
                val hasOne = it.size == 1
                val model = ExchangeCurrencyItem(isFirstPoints,pointsSymbol,exchangeRatio,exchangeRatioValue,currency,currencyIcon, hasNext,hasOne)
                result.add(model)
            }
        }
        return result
    }

    fun setExchangeCurrencyDatas(data:MutableList<ExchangeCurrencyItem>) {
        val mutableState = mutableState
        // The list is stored by reference, so later changes the caller makes to it also show in
        // the state.
        mutableState.update {
            it.copy(
                exchangeCurrencyDatas = data
            )
        }
    }

    /**
     * Null fields mean not loaded yet, no error, or no exchange result yet.
     */
    data class UiState(
        val selectedUserPoints: BrilavoUserPointsOverview? = null,
        val exchangeCurrencyDatas: MutableList<ExchangeCurrencyItem>? = null,
        val netError: String? = null,
        val exchangeResult: Boolean? = null,
    )
}
