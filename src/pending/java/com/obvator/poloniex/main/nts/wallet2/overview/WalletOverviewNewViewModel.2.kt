package com.obvator.poloniex.main.nts.wallet2.overview

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class WalletOverviewNewViewModel(
    private val applicationContext: Context,
    private val account: Account,
    private val assetsManager: AssetsManager,
    private val symbolManager: SymbolManager,
    private val currencyManager: CurrencyManager,
    private val featureTradingManager: FeatureTradingManager,
    private val appConfig: AppConfig,
    private val featureManager: FeatureManager,
    private val networkManager: NetworkManager,
    private val uiSettings: UiSettings,
    private val appState: AppState,
    private val securityCenterManager: SecurityCenterManager,
    private val userMarker: UserMarker,
    private val v2SettingsManager2: V2SettingsManager2
) : BaseViewModel<WalletOverviewNewViewModel.UiState, WalletOverviewNewAction, WalletOverviewViewEvent>(
    initialState = UiState(),
    initLoadingWhen = LoadingWhen.ON_APP_START
) {

    init {
        dealAmount()
    }
    /**
     * The empty collectLatest is what starts this cold flow. The state update happens inside
     * transform. After an error, catch logs it and the flow completes, so the total stops
     * updating.
     */
    private fun dealAmount() {
        viewModelScope.launch {
            // combine emits only after all five sources have emitted once, then recomputes the
            // total whenever any one changes. Grid and futures grid are paired into one flow so
            // the call stays within the five-flow typed overload.
            combine(
                assetsManager.spotBalanceFlow,
                assetsManager.futuresBalanceFlow,
                assetsManager.copyTradeBalanceFlow,
                // grid and futures grid balances are paired before joining the other balances
                combine(assetsManager.gridBalanceFlow, assetsManager.futuresGridBalanceFlow) { grid, futuresGrid ->
                    grid to futuresGrid
                },
                assetsManager.earnBalanceFlow,
                transform = { spot, futures, copyTrade, grids, earn ->
                    val total = spot.btcToUsdt()
                        .add(futures.btcToUsdt())
                        .add(copyTrade.btcToUsdt())
                        .add(grids.first.btcToUsdt())
                        .add(grids.second.btcToUsdt())
                        .add(earn.btcToUsdt())
                        .round()
                    mutableState.update { state ->
                        state.copy(totalBalance = total)
                    }
                }).catch { e ->
                Timber.e(e)
            }.collectLatest {
            }
        }
    }
    private fun fetchHtxAuthUrl() {
        viewModelScope.launch {
            // Failures are only logged, and non-success results are skipped, so the previous URLs
            // stay in state.
            securityCenterManager.thirdHtx().catch {
                Timber.d("fetchHtxAuthUrl error $it")
            }.collectLatest { result ->
                if (result is Result.Success) {
                    val authUrl = result.value.authUrl
                    val appAuthUrl = result.value.appAuthUrl
                    lastUserId = result.value.clientId
                    mutableState.update {
                        it.copy(
                            authUrl = authUrl,
                            appAuthUrl = appAuthUrl,
                        )
                    }
                }
            }
        }
    }

    /**
     * Each send runs in its own coroutine in viewModelScope, so this function never suspends.
     * Success goes to futuresChannel. Failure goes to totalChannel as a code-to-message pair.
     */
    private fun onSecurityItems(action: Result<SecurityItems>) {
        action.onSuccess { items ->
            viewModelScope.launch {
                futuresChannel.send(items)
            }
        }.onFailure { code, message ->
            viewModelScope.launch {
                totalChannel.send(code to message)
            }
        }
    }
}
