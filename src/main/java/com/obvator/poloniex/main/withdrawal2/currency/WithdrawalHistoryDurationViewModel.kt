/*
 * Loads a withdrawal time-spent history for one currency on one blockchain and keeps it in the
 * screen's UI state, while one-off signals go out through a separate effect stream.
 * loadTimeSpentHistory runs in viewModelScope, turns the repository's Rx source into a Flow, and
 * copies each result into the state. After each result, and after an error toast, it sends
 * StopFresh so the screen can end its refresh indicator. The UI is expected to read state for data
 * and collect effectFlow for toasts and refresh control.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.wallet.WithdrawalTimeSpentHistoryBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class WithdrawalHistoryDurationViewModel @Inject constructor(
    application: Application,
    private val ntsRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel<WithdrawalHistoryDurationViewModel.UiState>(application) {
    /**
     * A default Channel has no buffer, so each send suspends until a collector takes the effect,
     * and receiveAsFlow hands each effect to only one collector.
     */
    private val effectChannel = Channel<WithdrawEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    fun loadTimeSpentHistory(currency: String, blockchain: String) {
        viewModelScope.launch {
            ntsRepository
                .getBalanceRecords(blockchain, currency)
                .asFlow()
                .catch {
                    // A throwable without a message still produces a toast, with an empty string,
                    // and the toast is sent before StopFresh.
                    effectChannel.send(WithdrawEffect.ToastErrorEffect(it.message ?: ""))
                    effectChannel.send(WithdrawEffect.StopFresh)
                }
                .collectLatest {
                    // Only the history field is replaced; currentNewCurrency keeps whatever value
                    // it already had.
                    mutableState.update { old ->
                        old.copy(withdrawalTimeSpentHistoryBean = it)
                    }
                    effectChannel.send(WithdrawEffect.StopFresh)
                }
        }
    }

    override fun defaultUiState(): UiState = UiState()

    data class UiState(
        val currentNewCurrency: NewCurrency? = null,
        val withdrawalTimeSpentHistoryBean: WithdrawalTimeSpentHistoryBean? = null
    )

}
