/*
 * Loads a withdrawal share record by id from the trade-system repository, attaches a theme-aware
 * ticker icon URL to it and publishes it as UI state. getWithdrawalInfo turns the Rx source into a
 * Flow and collects it in viewModelScope, so the work stops when the ViewModel is cleared. Errors
 * are only logged and leave the current state as it was. The state holds null until the first
 * record arrives.
 */
package com.obvator.poloniex.main.withdrawal2.share

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.model.ShareWithdrawalInfoBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class ShareWithdrawalInfoViewModel(
    application: Application,
    private val ntsRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    currencyManager: NewCurrencyManager
) : BaseViewModel<ShareWithdrawalInfoViewModel.UiState>(application) {

    /**
     * Read once, when the ViewModel is built.
     */
    val currencies = currencyManager.currencies.toList()

    data class UiState(
        val shareWithdrawalInfo: ShareWithdrawalInfoBean?
    )

    override fun defaultUiState(): UiState {
        // Null means no record has been loaded yet.
        return UiState(null)
    }


    fun getWithdrawalInfo(id:String){
        viewModelScope.launch {
            // collectLatest cancels unfinished handling of an earlier emission when a new one
            // arrives.
            ntsRepository.getSymbolLimit(id).asFlow()
                .catch {
                    Timber.d("getWithdrawalInfo error = $it")
                }
                .collectLatest { shareWithdrawalInfo ->
                    val tickerIcon = publicMarketsManager.tickerIcons[shareWithdrawalInfo.currency]
                    // A currency with no ticker icon gets an empty URL. Otherwise the dark-theme
                    // preference is read on each emission, so the URL follows the setting at load
                    // time.
                    val iconUrl = tickerIcon?.let {
                        val isDarkTheme = sharedPreferences.isDarkThemeEnabled()
                        it.getIconUrl(isDarkTheme)
                    } ?: ""
                    // The received record is changed in place before it goes into the state.
                    shareWithdrawalInfo.apply {
                        this.iconUrl = iconUrl
                    }

                    // copy replaces only the record field of the state.
                    mutableState.update {
                        (it as UiState).copy(shareWithdrawalInfo = shareWithdrawalInfo)
                    }
                }
        }
    }

}
