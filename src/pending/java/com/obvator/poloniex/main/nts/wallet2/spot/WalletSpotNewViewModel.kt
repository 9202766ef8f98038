package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

@HiltViewModel
class WalletSpotNewViewModel @Inject constructor(
        val assetsManager: AssetsManager,
        private val customerManager: CustomerManager,
        val walletManager: WalletManager,
) : ViewModel() {

    // Each source is observed in its own coroutine for the lifetime of the view model.
    init {
        // Each collect suspends until its flow ends, so sharing one coroutine would starve the
        // later sources.
        viewModelScope.launch { collectSpotCurrency() }
        viewModelScope.launch { collectSelectedCurrency() }
        viewModelScope.launch { collectShowAmount() }
        viewModelScope.launch { collectShowAmountOnce() }
        viewModelScope.launch { observeCustomer() }
    }

    private suspend fun collectSpotCurrency() {
        assetsManager.spotCurrencyFlow
                .collect { spotCurrency ->
                    Timber.d("spot currency = $spotCurrency")
                    mutableState.update { it.copy(currency = spotCurrency) }
                }
    }

    private suspend fun collectSelectedCurrency() {
        assetsManager.selectedCurrencyFlow
                .collect { selectedCurrency ->
                    mutableState.update {
                        // The update lambda can run again if another writer changes the state
                        // concurrently, so this may log more than once.
                        Timber.d("selectCurrency = $selectedCurrency")
                        it.copy(selectedCurrency = selectedCurrency)
                    }
                    // Runs only after the state holds the new selected currency.
                    refreshFormattedAmounts()
                    updateSpotItems(true)
                }
    }

    private suspend fun collectShowAmount() {
        walletManager.showAmountFlow
                .collect { showAmount ->
                    mutableState.update { it.copy(showAmount = showAmount) }
                }
    }

    private suspend fun collectShowAmountOnce() {
        walletManager.showAmountFlow
                .collect { showAmount ->
                    mutableState.update { it.copy(showAmount = showAmount) }
                }
    }

    private suspend fun observeCustomer() {
        // Publisher errors are only logged, and that ends this flow, so later customer updates are
        // not applied. An empty optional leaves the state unchanged.
        customerManager.customerUpdates()
                .distinctUntilChanged()
                .asFlow()
                .catch { e -> Timber.e(e.message) }
                .collectLatest { optional ->
                    optional.orNull?.let { customer ->
                        mutableState.update {
                            // Cross margin is on only when the status string is exactly "1"; a
                            // missing status gives false. A missing KYC info gives a null level.
                            it.copy(
                                    enableSpotCrossMargin = customer.businessesStatus?.enableSpotCrossMargin == "1",
                                    kycLevel = customer.kycInfo?.kycLevel,
                            )
                        }
                    }
                }
    }
}
