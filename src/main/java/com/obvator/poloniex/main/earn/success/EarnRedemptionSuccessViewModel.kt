/*
 * Keeps a screen state of earn products and an optional balance, filled from two RxJava streams.
 * getBalance and getEarnProductList each launch a coroutine in viewModelScope that turns its
 * stream into a Flow and passes every emission to updateState. Each stream keeps updating the
 * state until the scope is cancelled. Nothing here starts either load, so a caller must invoke
 * these methods.
 */
package com.obvator.poloniex.main.earn.success

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import java.math.BigDecimal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class EarnRedemptionSuccessViewModel(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val balanceManager: BalanceManager
) : BaseViewModel<EarnRedemptionSuccessViewModel.UiState>(application) {

    data class UiState(
        val products: List<OtcEarnProduct>,
        val balance: BigDecimal?,
    )

    /**
     * Starts with no products and a null balance; the balance stays null until the first balance
     * emission arrives.
     */
    override fun defaultUiState() = UiState(emptyList(), null)

    fun getBalance(currencyName: String) {
        viewModelScope.launch {
            // Each call starts another collector that lives until viewModelScope is cancelled;
            // collectLatest drops an unfinished update when a newer balance arrives.
            balanceManager.balanceResults.asFlow().collectLatest { response ->
                updateState(AvailableBalanceMapper(response, currencyName))
            }
        }
    }

    fun getEarnProductList(productId: String) {
        viewModelScope.launch {
            // combineLatest emits nothing until both the loan history and the ticker icons have
            // emitted, then pairs the latest value of each on every later change.
            Flowables.combineLatest(
                repository.getLoanHistory(productId, 2).toFlowable(BackpressureStrategy.LATEST),
                publicMarketsManager.getTickersIcons()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { error ->
                    Timber.i(error)
                    // The flow ends after the error, so products stay empty until
                    // getEarnProductList is called again.
                    updateState { state -> state.copy(products = emptyList()) }
                }
                .collectLatest { (products, icons) ->
                    updateState(TopProductIconMapper(products, icons))
                }
        }
    }

}
