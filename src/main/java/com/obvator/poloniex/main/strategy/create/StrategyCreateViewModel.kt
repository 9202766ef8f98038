/*
 * Holds the input form for creating a futures grid strategy and derives the minimum investment,
 * estimated result and per-grid profit rates from it. The init block and the get* methods fetch
 * login status, fees, contract info, mark price and risk tiers, and each merges its result into
 * UiState through updateState. The UiState computations re-run validation each time:
 * calculateStrategyPrice needs the grid-count and price-range checks to pass, getInvestAmountError
 * calls calculateStrategyPrice, and calculateStrategyResult needs all three checks to pass. User
 * inputs stay as strings and are parsed on demand, so a missing required field makes a computation
 * return null rather than throw.
 */
package com.obvator.poloniex.main.strategy.create

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.obvator.poloniex.R
import com.obvator.poloniex.main.strategy.computeStrategyResult
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.flow.collect
import timber.log.Timber

/**
 * Repositories feed state only through coroutines in viewModelScope, so their collectors stop when
 * the ViewModel is cleared.
 */
class StrategyCreateViewModel @Inject constructor(
    application: Application,
    val futureRepository: FutureRepository,
    val sessionManager: SessionManager,
    val ntsRepository: NewTradeSystemRepository
) : BaseViewModel<StrategyCreateViewModel.UiState>(application) {
    /**
     * Mixes raw text input with fetched market and account data; validation messages resolve their
     * text through the stored application context.
     */
    data class UiState(
        val context: Context,
        val symbol: String?,
        val trendType: Int,
        val showAdvance: Boolean,
        val triggerPrice: String?,
        val isTriggerMarkPrice: Boolean?,
        val tpPrice: String?,
        val isTpMarkPrice: Boolean?,
        val slPrice: String?,
        val isSlMarkPrice: Boolean?,
        val kuMexInfo: KuMexInfo?,
        val leverage: Int?,
        val hasSignAgreement: Boolean?,
        val balance: KuMexBalance?,
        val isLogin: Boolean?,
        val riskLimitList: List<RiskLimitBean>?,
        val markPrice: BigDecimal?,
        val minPrice: String?,
        val maxPrice: String?,
        val gridNum: Int?,
        val investAmount: String?,
        val runType: Int,
        val joinRank: Boolean,
        val copied: Int = 0,
        val maxFeeRate: Double?,
        val userFeeRate: Double?,
        val latestPrice: Double?,
        val agreementChecked: Boolean,
    ) {
        /**
         * A logged-in user pays userFeeRate; when isLogin is false or still null, maxFeeRate is
         * used.
         */
        val feeRate: Double
            get() = (if (isLogin == true) userFeeRate else maxFeeRate).doubleOrZero()

        /**
         * Gives the value that getInvestAmountError treats as the minimum investment, priced at
         * the trigger price when one is entered and otherwise at latestPrice.
         */
        fun calculateStrategyPrice(): Double? {
            val leverage = leverage
            if (leverage == null) return null

            val minPrice = minPrice
            if (minPrice.isNullOrEmpty()) return null

            val maxPrice = maxPrice
            if (maxPrice.isNullOrEmpty()) return null

            val gridNum = gridNum
            if (gridNum == null) return null

            val kuMexInfo = kuMexInfo ?: return null

            // Because getPriceRangeError reports unparsable prices, passing this check means
            // minPrice and maxPrice parse as doubles below.
            if ((getGridNumError()).isNullOrEmpty().not()) return null
            if ((getPriceRangeError()).isNullOrEmpty().not()) return null

            val triggerPrice = triggerPrice
            val price = if (!triggerPrice.isNullOrEmpty())
                triggerPrice.toDouble()
            else latestPrice

            return com.obvator.poloniex.main.strategy.computeStrategyPrice(
                trendType,
                runType,
                leverage,
                minPrice.toDouble(),
                maxPrice.toDouble(),
                gridNum,
                kuMexInfo,
                feeRate,
                price,
                kuMexInfo.contractPricePrecision()
            )
        }

        /**
         * doubleOrZero collapses a missing strategy price, which the overload's positive-price
         * check then rejects.
         */
        fun calculateStrategyResult(): Pair<Double, Double>? {
            val strategyPrice = calculateStrategyPrice()
            return calculateStrategyResult(strategyPrice.doubleOrZero())
        }

        private fun calculateStrategyResult(strategyPrice: Double): Pair<Double, Double>? {
            val leverage = leverage
            if (leverage == null) return null

            val minPrice = minPrice
            if (minPrice.isNullOrEmpty()) return null

            val maxPrice = maxPrice
            if (maxPrice.isNullOrEmpty()) return null

            val gridNum = gridNum
            if (gridNum == null) return null

            val kuMexInfo = kuMexInfo ?: return null

            // getInvestAmountError recomputes the strategy price itself, so it is computed more
            // than once per call.
            if ((getInvestAmountError()).isNullOrEmpty().not()) return null
            if ((getGridNumError()).isNullOrEmpty().not()) return null
            if ((getPriceRangeError()).isNullOrEmpty().not()) return null

            if (strategyPrice <= 0) return null
            // Investment must be strictly above the minimum: with a minimum of 50, an input of
            // "50" gives null and "50.01" proceeds.
            if (investAmount.isNullOrEmpty() || (investAmount ?: "").toDouble() <= strategyPrice) return null

            val triggerPrice = triggerPrice

            val price = if (!triggerPrice.isNullOrEmpty())
                triggerPrice.toDouble()
            else latestPrice

            // Last risk tier whose max leverage covers the chosen leverage
            var mmRatio: Double? = null
            riskLimitList?.let { items ->
                for (index in items.indices.reversed()) {
                    val item = items[index]
                    if (item.maxLever.toInt() >= leverage) {
                        mmRatio = item.mMRatio.toDouble()
                        break
                    }
                }
            }
            // If no tier covers the leverage or no tiers have loaded, mmRatio is passed as zero;
            // the non-empty check above guarantees investAmount is present for the !!.
            return computeStrategyResult(
                trendType,
                runType,
                leverage,
                minPrice.toDouble(),
                maxPrice.toDouble(),
                gridNum,
                kuMexInfo,
                investAmount!!.toDouble(),
                feeRate,
                mmRatio.doubleOrZero(),
                price,
                kuMexInfo.contractPricePrecision()
            )
        }

        /**
         * Empty input counts as no error. A parse failure sets the illegal-input message but
         * leaves amountValue at 0.0, so when a minimum is known the less-than-minimum message
         * replaces it.
         */
        fun getInvestAmountError(): String? {
            val amount = balance?.availMgn

            val ctx = context
            val strategyPrice = calculateStrategyPrice()

            var error: String? = null
            if (investAmount.isNullOrEmpty().not()) {
                var amountValue = 0.0
                try {
                    amountValue = (investAmount ?: "").toDouble()
                } catch (e: Exception) {
                    error = ctx.getString(R.string.input_error_illegal_input)
                }

                // The balance check runs only when the minimum check passes. The minimum is
                // formatted to 4 places with RoundingMode.UP, so the shown figure is never below
                // the real minimum.
                if (strategyPrice != null && amountValue < strategyPrice) {
                    error = ctx.getString(
                        R.string.strategy_invest_input_error_less_than_min,
                        FormatUtils.formatWithPattern(
                            strategyPrice,
                            4,
                            true,
                            true,
                            RoundingMode.UP
                        )
                    )
                } else if (amount != null && amountValue > amount.toDouble()) {
                    error = ctx.getString(R.string.strategy_invest_input_error_bigger_than_available)
                }
            }
            return error
        }

        /**
         * No gridInfo or no count means no error. Both bounds are inclusive, so a count equal to
         * minGridNum or maxGridNum is accepted.
         */
        fun getGridNumError(): String? {
            val gridData = kuMexInfo?.gridInfo ?: return null
            val gridNum = gridNum ?: return null
            val ctx = context
            if (gridNum < gridData.minGridNum) {
                val minNumString = gridData.minGridNum.toString()
                return ctx.getString(R.string.stop_grid_order_error_minsize, minNumString)
            }
            if (gridNum > gridData.maxGridNum) {
                val maxNumString = gridData.maxGridNum.toString()
                return ctx.getString(R.string.stop_grid_order_error_maxsize, maxNumString)
            }
            return null
        }

        /**
         * Either price blank returns null, so half-filled input is not flagged until both prices
         * are entered.
         */
        fun getPriceRangeError(): String? {
            val ctx = context
            var errorString: String? = null

            if (minPrice.isNullOrEmpty() || minPrice?.length == 0) {
                return null
            }

            if (maxPrice.isNullOrEmpty() || maxPrice?.length == 0) {
                return null
            }

            val minPriceNumber: Double = try {
                (minPrice ?: "").toDouble()
            } catch (e: Exception) {
                errorString = ctx.getString(R.string.input_error_illegal_input)
                0.0
            }
            val maxPriceNumber: Double = try {
                (maxPrice ?: "").toDouble()
            } catch (e: Exception) {
                errorString = ctx.getString(R.string.input_error_illegal_input)
                0.0
            }


            // A parse failure returns before the comparison, so the 0.0 placeholders are never
            // compared; equal prices are rejected as well as inverted ones.
            if (errorString.isNullOrEmpty().not()) return errorString
            if (minPriceNumber >= maxPriceNumber) {
                errorString = ctx.getString(R.string.stop_grid_order_error_maxprice_min)
            }

            return errorString
        }

        /**
         * Returns (top-grid, bottom-grid) net profit per round trip, with 2 × fee taken for the
         * buy and the sell.
         */
        fun calculateGridProfitRates(
        ): Pair<Double, Double>? {
            val minPrice = minPrice
            if (minPrice.isNullOrEmpty()) return null

            val maxPrice = maxPrice
            if (maxPrice.isNullOrEmpty()) return null

            if ((getPriceRangeError()).isNullOrEmpty().not()) return null
            if ((getGridNumError()).isNullOrEmpty().not()) return null

            val gridNum = gridNum
            if (gridNum == null) return null

            val upper = maxPrice.toDouble()
            val lower = minPrice.toDouble()
            val intervalCount = gridNum
            val tradingFeeRate = feeRate

            // A non-positive count can reach here because getGridNumError skips checking when
            // gridInfo has not loaded.
            if (intervalCount <= 0) {
                println("Error: Grid quantity must be positive.")
                return null
            }

            var gridUpperProfitRate = 0.0
            var gridLowerProfitRate = 0.0

            // The range check only enforces min < max, so a zero or negative lower bound is caught
            // here.
            if (lower <= 0 || upper <= lower) {
                println("Error: Invalid price limits (lower limit must be > 0 and upper limit > lower limit).")
                return null
            }

            if (runType == 0) {
                // Arithmetic grid: lines are equally spaced, so the top grid earns least relative
                // to its buy price and the bottom grid earns most.
                val spacing: Double = (upper - lower) / intervalCount

                val denominatorForUpper = upper - spacing

                if (denominatorForUpper <= 0) {
                    println("Error: Calculated denominator for lower profit rate is non-positive. Check inputs.")
                    return null
                }


                // Example: upper 110, lower 100, 10 grids, fee 0.0005 gives a spacing of 1 and an
                // upper rate of 110/109 − 1 − 0.001 ≈ 0.00817.
                val term1_upper = upper / denominatorForUpper
                gridUpperProfitRate = term1_upper - 1 - 2 * tradingFeeRate

                // With the same inputs: 1/100 − 0.001 = 0.009.
                gridLowerProfitRate = spacing / lower - 2 * tradingFeeRate
            } else if (runType == 1) {
                val ratio = upper / lower
                // Geometric grid: each grid has the same price ratio, so both rates match;
                // 1.1^(1/10) − 1 − 0.001 ≈ 0.00858.
                val rootTerm = Math.pow(ratio, 1.0 / intervalCount)
                val geometricProfitRate = rootTerm - 1 - 2 * tradingFeeRate

                gridUpperProfitRate = geometricProfitRate
                gridLowerProfitRate = geometricProfitRate
            } else {
                // Any runType other than 0 or 1 yields no rates.
                return null
            }
            return Pair(gridUpperProfitRate, gridLowerProfitRate)
        }
    }

    /**
     * Both collectors swallow errors with an empty catch, so a failed stream leaves the previous
     * state in place.
     */
    init {
        viewModelScope.launch {
            // Login status decides which fee rate feeRate uses and whether getFuturesSymbols
            // requests a balance.
            sessionManager.observeSession()
                .asFlow()
                .catch { }
                .collectLatest { user ->
                    updateState { uiState -> uiState.copy(isLogin = user.isFullySignedIn) }
                }
        }
        viewModelScope.launch {
            ntsRepository.getNetworkFees()
                .asFlow()
                .catch { }
                .collectLatest {
                    // A failed fee request leaves both rates null, which makes feeRate zero.
                    // Largest futures maker fee, given in percent.
                    val fee = it.maxOf { rate -> rate.futureMakerFee.toDouble() } / 100
                    // Both rates get the same value, so feeRate is the same whether or not the
                    // user is logged in; a maximum futureMakerFee of 0.02 becomes 0.0002.
                    updateState { uiState -> uiState.copy(maxFeeRate = fee, userFeeRate = fee) }
                }
        }
    }

    /**
     * All inputs start null, so every UiState computation returns null until the form is filled;
     * runType 0 selects the arithmetic grid.
     */
    override fun defaultUiState() = UiState(
        context = getApplication(),
        symbol = null,
        trendType = -1,
        showAdvance = false,
        triggerPrice = null,
        isTriggerMarkPrice = null,
        tpPrice = null,
        isTpMarkPrice = null,
        slPrice = null,
        isSlMarkPrice = null,
        markPrice = null,
        kuMexInfo = null,
        gridNum = null,
        leverage = null,
        investAmount = null,
        hasSignAgreement = null,
        balance = null,
        minPrice = null,
        maxPrice = null,
        maxFeeRate = null,
        userFeeRate = null,
        isLogin = null,
        riskLimitList = null,
        runType = 0,
        joinRank = true,
        latestPrice = null,
        agreementChecked = false
    )

    /**
     * Resets only the four grid inputs; symbol data, leverage, trigger price and fees are kept.
     */
    fun clearState() {
        updateState { it.copy(minPrice = null, maxPrice = null, gridNum = null, investAmount = null) }
    }


    /**
     * Errors are only logged, so the previous kuMexInfo stays. isLogin is read at each emission,
     * so a session that has not reported yet requests no balance.
     */
    fun getFuturesSymbols(symbol: String) {
        viewModelScope.launch {
            futureRepository.getKuMexInfoBySymbol(symbol)
                .asFlow()
                .catch { Timber.i(it) }
                .collect { data ->
                    updateState { it.copy(kuMexInfo = data) }

                    // The balance is only available to a logged-in user.
                    if (state.value.isLogin == true) {
                        getBalance()
                    }
                }
        }
    }

    /**
     * Takes the mark price of the first contract returned; an empty list clears markPrice.
     */
    fun getMarkPrice(symbol: String) {
        viewModelScope.launch {
            futureRepository.fetchContractList(symbol)
                .asFlow()
                .catch { Timber.i(it) }
                .collect { data ->
                    updateState { it.copy(markPrice = data.firstOrNull()?.mPx) }
                }
        }
    }

    /**
     * Replaces the tier list that calculateStrategyResult scans for the maintenance margin ratio.
     */
    fun getRiskLimit(symbol: String) {
        viewModelScope.launch {
            futureRepository.getRiskLimit(symbol)
                .asFlow()
                .catch { Timber.i(it) }
                .collect { result ->
                    updateState { it.copy(riskLimitList = result) }
                }
        }
    }
}
