/*
 * Holds the form state for investing in a ranked grid strategy and checks the entered amount. On
 * creation it starts two collections in viewModelScope. One follows the session: it sets isLogin
 * and, for a fully signed-in user, asks for the agreement status and the user's fee rate. The
 * other turns network fees into maxFeeRate. UiState then picks one of these fee rates to work out
 * the minimum investment, and checks the typed amount against that minimum and the available
 * margin.
 */
package com.obvator.poloniex.main.strategy.invest

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.strategy.StrategyManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.obvator.poloniex.R
import com.obvator.poloniex.main.strategy.computeStrategyPrice
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class StrategyInvestViewModel @Inject constructor(
    application: Application,
    val futureRepository: FutureRepository,
    private val sessionManager: SessionManager,
    private val strategyManager: StrategyManager,
    private val newTradeSystemRepository: NewTradeSystemRepository
) : BaseViewModel<StrategyInvestViewModel.UiState>(application) {

    /**
     * Starts at OPEN_MODE_LONG (2); callers may overwrite it.
     */
    var mode: Int = OPEN_MODE_LONG

    /**
     * clear() cancels whatever job is held here; while it is null, clear() does nothing.
     */
    private var job: Job? = null

    init {
        // An error from the session stream is logged, and the catch then ends the collection, so
        // later session changes no longer reach the state.
        viewModelScope.launch {
            sessionManager.observeSession()
                .asFlow()
                .catch { e -> Timber.i(e) }
                .collect {
                    updateState { uiState ->
                        uiState.copy(isLogin = it.isFullySignedIn)
                    }
                    // isLogin is updated first, so the state is current before these loads start.
                    if (it.isFullySignedIn) {
                        getStrategyAgreementStatus()
                        getUserFeeRate()
                    }
                }
        }
        viewModelScope.launch {
            // Example: maker fees of 0.02 and 0.06 percent give 0.06 / 100 = 0.0006. An empty list
            // gives a null maxFeeRate.
            newTradeSystemRepository.getNetworkFees()
                .asFlow()
                .catch { e -> Timber.i(e) }
                .collect { fees ->
                    updateState { uiState ->
                        // Largest futures maker fee, given in percent.
                        uiState.copy(maxFeeRate = fees.maxOfOrNull { it.futureMakerFee.toDouble() }?.div(100))
                    }
                }
        }
    }

    fun clear() {
        job?.cancel()
    }

    /**
     * Immutable snapshot of the form. The view model replaces it through updateState with copy()
     * rather than changing it in place.
     */
    data class UiState(
        val context: Context,
        val detail: RankItem? = null,
        val showAdvance: Boolean = false,
        val triggerPrice: String? = null,
        val isTriggerMarkPrice: Boolean? = null,
        val tpPrice: String? = null,
        val isTpMarkPrice: Boolean? = null,
        val slPrice: String? = null,
        val isSlMarkPrice: Boolean? = null,
        val kuMexInfo: KuMexInfo? = null,
        val leverage: Int? = null,
        val hasSignAgreement: Boolean? = null,
        val balance: KuMexBalance? = null,
        val riskLimitList: List<RiskLimitBean>? = null,
        val markPrice: BigDecimal? = null,
        val investAmount: String? = null,
        val joinRank: Boolean = true,
        val agreementChecked: Boolean = false,
        val isLogin: Boolean? = null,
        val latestPrice: Double? = null,
        val maxFeeRate: Double? = null,
        val userFeeRate: Double? = null
    ) {
        fun getPricePrecision(): Int {
            // Falls back to 8 decimals until contract info has arrived.
            return kuMexInfo?.contractPricePrecision() ?: 8
        }

        /**
         * Returns null when the field is empty. Checks run in order and a later message replaces
         * an earlier one. For example, "abc" with a minimum of 12.5 parses as 0.0, so the
         * below-minimum message replaces the illegal-input one.
         */
        fun getInvestAmountError(): String? {
            val minInvestAmount = calculateTriggerPrice()
            val availableMargin = balance?.availMgn
            var error: String? = null

            val value = this.investAmount
            if (!value.isNullOrEmpty()) {
                val amount = try {
                    value.toDouble()
                } catch (e: Exception) {
                    error = context.getString(R.string.input_error_illegal_input)
                    0.0
                }

                // The minimum check wins over the margin check. An amount is compared with the
                // available margin only when it is not below the minimum.
                if (minInvestAmount != null && amount < minInvestAmount) {
                    // The minimum is rounded up to 4 decimals for display, so 12.34561 shows as
                    // 12.3457 and is never shown lower than its true value.
                    error = context.getString(
                        R.string.strategy_invest_input_error_less_than_min,
                        FormatUtils.formatWithPattern(minInvestAmount, 4, true, true, RoundingMode.UP)
                    )
                } else if (availableMargin != null && amount > availableMargin.toDouble()) {
                    error = context.getString(R.string.strategy_invest_input_error_bigger_than_available)
                }
            }

            return error
        }

        // Minimum investment for the grid; null until leverage, price range and contract info are known.
        fun calculateTriggerPrice(): Double? {
            // Any missing input (leverage, rank detail, price bounds, contract info) yields null,
            // and getInvestAmountError then skips the minimum check.
            val leverage = this.leverage ?: return null
            val champion = this.detail ?: return null
            val minPrice = champion.minPrice
            if (minPrice.isNullOrEmpty()) return null
            if (champion.maxPrice.isEmpty()) return null

            val kuMexInfo = this.kuMexInfo ?: return null

            // A blank trigger price falls back to the latest price.
            val triggerPrice = triggerPrice?.takeIf { it.isNotEmpty() }?.toDouble() ?: latestPrice
            val entryPrice = triggerPrice
            val type = champion.trendType
            val mode = champion.runType
            val min = minPrice.toDouble()
            val max = champion.maxPrice.toDouble()
            val gridSize = champion.gridNum
            // A signed-in user is priced with their own fee rate; anyone else gets the largest
            // network maker fee.
            val feeRate = if (isLogin == true) {
                userFeeRate
            } else {
                maxFeeRate
            }.doubleOrZero()
            return computeStrategyPrice(
                type,
                mode,
                leverage,
                min,
                max,
                gridSize,
                kuMexInfo,
                feeRate,
                entryPrice,
                getPricePrecision()
            )
        }
    }

    /**
     * The initial state carries only the application context; every other field starts at its
     * default.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            context = getApplication()
        )
    }
}

private const val OPEN_MODE_LONG = 2
