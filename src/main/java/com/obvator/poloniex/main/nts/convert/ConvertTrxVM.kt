/*
 * A view model for a conversion screen. It waits for a fully signed-in session, then loads a
 * currency list and a conversion config from the repository into UiState. It keeps the user's
 * chosen currency ids in selectedIds, and after each load or selection change it recomputes the
 * expected amount and the fee. convertTrx sends the chosen ids and reports the outcome through
 * callbacks.
 */
package com.obvator.poloniex.main.nts.convert

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.convert.ConvertConfig
import com.velrivex.poloniex.domain.model.convert.ConvertCurrency
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class ConvertTrxVM @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val sessionManager: SessionManager
) : BaseViewModel<ConvertTrxVM.UiState>(application) {

    /**
     * Stops repeated session emissions from starting a second currency load. It is set back to
     * false only in the 18106 error branch.
     */
    private var loadingCurrencies: Boolean = false
    private var selectedIds: List<String> = mutableListOf()

    /** The chosen currencies' ids, as the screen reads them. */
    val selectedCurrencyIds: List<String>
        get() = selectedIds

    /**
     * Every field starts as null until a load or a selection fills it.
     */
    override fun defaultUiState(): UiState {
        return UiState(null, null, null, null, null, null)
    }

    /**
     * Adds up trxValue for each currency whose currencyId is in selectedIds, then multiplies the
     * sum by the config fee. For example, chosen values 2.5 and 1.5 with fee 0.01 give amount 4.0
     * and fee 0.040. A missing list gives amount zero, and a missing config gives fee zero.
     */
    fun recalculate() {
        val currentState = state.value
        var amount: BigDecimal = BigDecimal.ZERO

        currentState?.currencies?.let {
            it.filter { selectedIds.contains(it.currencyId) }.forEach {
                amount = amount.add(BigDecimal(it.trxValue))
            }
        } ?: run {
            amount = BigDecimal.ZERO
        }

        val fee = currentState?.convertConfig?.fee
        val feeCalculated = fee?.let {
            amount.multiply(BigDecimal(it))
        } ?: run {
            BigDecimal.ZERO
        }
        updateState {
            it.copy(
                receivedAmount = amount,
                fee = feeCalculated
            )
        }
    }

    /**
     * Updates the count and disables convert for an empty list, then recalculates so the totals
     * match the new selection.
     */
    fun setSelectedIds(value: List<String>) {
        this.selectedIds = value
        updateState {
            it.copy(
                checkedCount = value.size,
                convertDisabled = value.isEmpty()
            )
        }
        recalculate()
    }

    fun convertTrx(onError: ((String, String) -> Unit)?, onSuccess: ((Boolean) -> Unit)?) {
        viewModelScope.launch {
            // ids that are not numbers are dropped
            val selected = selectedIds.map {
                // Any id that fails to parse maps to -1 and is filtered out, so a real id of -1 is
                // also dropped.
                it.toIntOrNull() ?: -1
            }.filter {
                it != -1
            }.toIntArray()

            repository.queryByStatusCodes(selected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    // API failures pass their own code and message; any other error is reported
                    // with code "-1".
                    if (it is ApiException) {
                        onError?.invoke(it.errorCode, it.errorMsg ?: "")
                    } else {
                        onError?.invoke("-1", it.localizedMessage
                            ?: "")
                    }
                }
                .collectLatest {
                    // Called once for each Boolean the repository emits.
                    onSuccess?.invoke(it)
                }
        }
    }

    /**
     * The fee in recalculate comes from this config, so the totals are recomputed each time a
     * config arrives. Errors are only logged.
     */
    private fun getConvertConfig() {
        viewModelScope.launch {
            repository.getTradingPairs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    Timber.i(it)
                }
                .collectLatest {
                    updateState { state -> state.copy(convertConfig = it) }
                    recalculate()
                }
        }
    }

    private fun getConvertCurrencies() {
        viewModelScope.launch {
            // The list is stored sorted by trxValue, largest first.
            repository.getVipLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toFlowable(BackpressureStrategy.LATEST)
                .asFlow()
                .catch {
                    // Only error code 18106 is handled. It empties the list, clears the guard and
                    // clears the selection, which also resets the totals. Other errors are
                    // dropped, and loadingCurrencies stays true.
                    if (it is ApiException && it.errorCode == "18106") {
                        updateState { it.copy(currencies = emptyList()) }
                        loadingCurrencies = false
                        setSelectedIds(ArrayList())
                    }
                }
                .collectLatest {
                    updateState { state ->
                        state.copy(currencies = it.sortedByDescending { currency -> BigDecimal(currency.trxValue) })
                    }
                    recalculate()
                }
        }
    }

    /**
     * Each fully signed-in emission reloads the config, but the currencies load only while no
     * currency load is marked as running.
     */
    fun getSession() {
        viewModelScope.launch {
            sessionManager.observeSession()
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    Timber.i(it)
                }
                .collectLatest {
                    if (it.isFullySignedIn) {
                        if (!loadingCurrencies) {
                            loadingCurrencies = true
                            getConvertCurrencies()
                        }
                        getConvertConfig()
                    }
                }
        }
    }

    data class UiState(
        val currencies: List<ConvertCurrency>?, // 兑换币种列表
        val convertConfig: ConvertConfig?, // 兑换币种设置
        val receivedAmount: BigDecimal?, // 预计接收的数量
        val fee: BigDecimal?, // 手续费
        val checkedCount: Int?, // 选择的币种数量
        val convertDisabled: Boolean? // 禁用按钮
    )
}
