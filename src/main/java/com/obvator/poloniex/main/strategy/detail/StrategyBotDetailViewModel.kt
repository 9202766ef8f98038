/*
 * Backs a futures strategy bot detail screen: it loads the futures symbol list once at
 * construction, then fetches the strategy detail, its symbol info and its open orders, merging
 * each into UiState through updateState. Callers must set strategyId before calling
 * getStrategyDetail, editParam or refresh, because those calls do nothing when it is null. Each Rx
 * source from FutureRepository is turned into a flow with asFlow and collected in viewModelScope,
 * so pending work is cancelled when the ViewModel is cleared. Margin lookups and parameter edits
 * report back through onError/onSuccess callbacks instead of state, and show the loading dialog
 * while the request runs.
 */
package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.strategy.EditParamBody
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.strategy.FuturesGridMargin
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.velrivex.poloniex.domain.strategy.StrategyManager
import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class StrategyBotDetailViewModel @Inject constructor(
    application: Application,
    val futuresRepository: FutureRepository,
    val publicMarketsManager: PublicMarketsManager,
    sharedPreferences: SharedPreferences,
    val strategyManager: StrategyManager
) : BaseViewModel<StrategyBotDetailViewModel.UiState>(application) {
    /**
     * Starts with all three parts null. Each part is filled in later by its own request.
     */
    override fun defaultUiState(): UiState {
        return UiState(null, null, null)
    }

    /**
     * A null value makes getStrategyDetail, editParam and refresh return without sending any
     * request.
     */
    var strategyId: Long? = null

    var symbolList: List<KuMexInfo>? = null

    /**
     * Overwritten with the symbol of each loaded detail. Only that value is used to look up the
     * matching KuMexInfo.
     */
    var selectedSymbol: String? = null
    private var currentJob: Job? = null
    private val mutableUiFlow = MutableSharedFlow<UiState>()
    val uiFlow = mutableUiFlow.asSharedFlow()
    /**
     * Read once, at construction.
     */
    val isDarkMode = sharedPreferences.isDarkThemeEnabled()

    init {
        getSymbolList()
    }

    /**
     * Failures are only logged. symbolList keeps its old value, so it stays null if the first load
     * fails.
     */
    private fun getSymbolList() {
        viewModelScope.launch {
            futuresRepository.getKuMexInfos(true)
                .asFlow()
                .catch {
                    handleGetSymbolListFail(it)
                }
                .collect {
                    symbolList = it
                }
        }
    }

    private fun handleGetSymbolListFail(e: Throwable) {
        if (e is ApiException) {
            Timber.e("code: ${e.errorCode}, msg:${e.errorMsg}")
        } else {
            Timber.e("e = ${e.localizedMessage}")
        }
    }

    /**
     * Uses the strategyId argument, not the field. ApiException errors pass their own code, and
     * any other error is reported as code "-1". A missing message becomes "".
     */
    fun getGridMargin(
        strategyId: Long,
        onError: (code: String, msg: String) -> Unit,
        onSuccess: (margin: FuturesGridMargin) -> Unit
    ) {
        viewModelScope.launch {
            futuresRepository.getFuturesGridMargin(strategyId, 0)
                .doOnSubscribe { showLoadingDialog() }
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch {
                    if (it is ApiException) {
                        onError(it.errorCode, it.errorMsg ?: "")
                    } else {
                        onError("-1", it.localizedMessage ?: "")
                    }
                }
                .collect {
                    onSuccess(it!!)
                }
        }
    }

    /**
     * A mark-price flag of true is sent as 2, and false or null is sent as 1. For example,
     * isTpMarkPrice = null with isSlMarkPrice = true sends 1 and 2. A false result from the
     * request is reported as code "0" with message "fail".
     */
    fun editParam(
        tpPrice: String,
        isTpMarkPrice: Boolean?,
        slPrice: String,
        isSlMarkPrice: Boolean?,
        onError: (code: String, msg: String) -> Unit,
        onSuccess: () -> Unit
    ) {
        strategyId?.let {
            viewModelScope.launch {
                futuresRepository.editStrategyParam(
                    EditParamBody(
                        it,
                        tpPrice,
                        if (isTpMarkPrice == true) 2 else 1,
                        slPrice,
                        if (isSlMarkPrice == true) 2 else 1
                    )
                )
                    .doOnSubscribe { showLoadingDialog() }
                    .doFinally { hideLoadingDialog() }
                    .asFlow()
                    .catch { e ->
                        if (e is ApiException) {
                            onError(e.errorCode, e.errorMsg ?: "")
                        } else {
                            onError("-1", e.localizedMessage ?: "")
                        }
                    }.collect { success ->
                        if (success) {
                            onSuccess()
                        } else {
                            onError("0", "fail")
                        }
                    }
            }
        }
    }

    /**
     * Hides the loading dialog when the request finishes but never shows it. A detail with a null
     * status is dropped with no state change. stopType is copied to strategyManager only when
     * status is 1.
     */
    fun getStrategyDetail(context: Context) {
        viewModelScope.launch {
            futuresRepository.getStrategyDetail(strategyId ?: return@launch)
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch {
                    handleGetDetailError(it, context)
                }.collect {
                    Timber.d("detail $it")
                    val status = it.status ?: return@collect
                    if (status == 1) {
                        strategyManager.stopType = it.stopType
                    }
                    selectedSymbol = it.symbol
                    strategyManager.strategyDetail = it
                    updateState { state -> state.copy(bot = it) }
                    // getKuMexInfo suspends inside this collect, so the symbol info is collected
                    // before the open-order request is launched.
                    selectedSymbol?.let {
                        getKuMexInfo(it)
                    }
                    strategyId?.let { id -> getOpenOrder(id) }
                }
        }
    }

    /**
     * A toast appears only for API errors that carry a message. All other errors are only logged.
     */
    private fun handleGetDetailError(e: Throwable, context: Context) {
        if (e is ApiException) {
            Timber.e("code: ${e.errorCode}, msg:${e.errorMsg}")
            e.errorMsg?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        } else {
            Timber.e("e = ${e.localizedMessage}")
        }
    }

    private suspend fun getKuMexInfo(symbol: String) {
        // Errors are logged and leave kuMexInfo unchanged.
        futuresRepository.getKuMexInfoBySymbol(symbol).asFlow().catch { Timber.e("e = ${it.localizedMessage}") }.collect {
            updateState { state -> state.copy(kuMexInfo = it) }
        }
    }

    private fun getOpenOrder(strategyId: Long) {
        viewModelScope.launch {
            futuresRepository.getStrategyOpenOrder(strategyId)
                .asFlow()
                .catch {
                    handleGetOpenOrderFail(it)
                }
                .collect {
                    updateState { state -> state.copy(orderReturn = it) }
                }
        }
    }

    /**
     * API errors are dropped without logging. Only other failures are written to the log.
     */
    private fun handleGetOpenOrderFail(e: Throwable) {
        if (e !is ApiException) {
            Timber.e("e = ${e.localizedMessage}")
        }
    }

    /**
     * A successful detail load already requests open orders, so one refresh can request them
     * twice. Whichever response arrives last sets orderReturn.
     */
    fun refresh(context: Context) {
        getStrategyDetail(context)
        strategyId?.let { getOpenOrder(it) }
    }

    fun clear() {
        currentJob?.cancel()
    }

    /**
     * Each field is replaced through copy by a separate request, so any field can be null while
     * the others are set.
     */
    data class UiState(
        val bot: StrategyDetail?,
        val kuMexInfo: KuMexInfo?,
        val orderReturn: StrategyOpenOrderReturn?
    )
}
