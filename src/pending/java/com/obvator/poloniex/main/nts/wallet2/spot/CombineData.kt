/*
 * Merges fetched spot balances with currency, NTS-currency and Earn-product lists into two item
 * lists in the view model state: currencies holding a non-zero balance, and listed, non-geofenced
 * currencies holding none. On success, the lists are built on Dispatchers.Default, stored together
 * with stopRefresh, and then updateSpotItems(null) is called. On error, only stopRefresh is set
 * and a toast is shown. The parameterless overload combines the asset, session-driven currency,
 * NTS-currency, Earn-product and wallet-state streams, calling getSpotBalance for each asset
 * emission.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.belbetor.common.utils.isDarkThemeEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow

/**
 * 将各Wallet交易类型账户资产结果进行整合
 */
suspend fun WalletSpotNewViewModel.combineData(
    result: NtsSpotBalancesFetchingResult,
    currencies: List<NewCurrency>,
    ntsCurrencies: List<NtsCurrency>,
    earnProducts: List<SpotEarnProduct>,
    isBalanceVisible: Boolean,
) {
    when (result) {
        is NtsSpotBalancesFetchingResult.Success -> {

            // List building and icon lookups run on Dispatchers.Default, and the function suspends
            // until they and the state update have finished.
            withContext(Dispatchers.Default) {

                // A currency is kept only if some asset with the same currency has a non-zero
                // balance; for example, assets BTC 0.5 and ETH 0 with currencies BTC and ETH yield
                // only BTC.
                val spotItems =
                    currencies.filter { result.balances.assets.any { bal -> bal.currency == it.currency && !bal.is0Balance() } }
                        .map {
                            val currencyIcon = publicMarketsManager.getCurrencyIcon(
                                it.currency,
                                sharedPreferences.isDarkThemeEnabled()
                            )
                            // The filter above guarantees that a matching asset exists, so first
                            // does not throw NoSuchElementException here.
                            buildSpotItem(
                                spotAsset = result.balances.assets.first { bal -> bal.currency == it.currency },
                                currency = it.currency,
                                desc = it.fullName,
                                hexColor = it.hexColor,
                                inWithdraw = !it.canWithdraw,
                                icon = currencyIcon,
                                delisted = it.delisted,
                                inDeposit = it.canDeposit,
                                isStaking = it.staking,
                                ntsCurrencies = ntsCurrencies,
                                earnProducts = earnProducts,
                                isBalanceVisible = isBalanceVisible

                            )
                        }.let {
                            // keep the unsorted list if sorting fails
                            runCatching {
                                // The held items are ordered by their asset value, while the empty
                                // items below are ordered by code.
                                it.sortedBy { it.asset }
                            }.getOrDefault(it)
                        }

                // Holds the currencies with no non-zero balance, minus delisted and geofenced
                // ones; each is paired with a fresh empty asset instead of a fetched one.
                val emptySpotItems =
                    currencies.filter { currencyUpdate ->
                        !currencyUpdate.delisted
                                && !currencyUpdate.isGeofenced()
                                && result.balances.assets
                            .none { it.currency == currencyUpdate.currency && !it.is0Balance() }
                    }
                        .map {
                            val currencyIcon = publicMarketsManager.getCurrencyIcon(
                                it.currency,
                                sharedPreferences.isDarkThemeEnabled()
                            )
                            buildSpotItem(
                                spotAsset = SpotCurrencyAsset.newEmptyInstance(it.currency),
                                currency = it.currency,
                                desc = it.fullName,
                                hexColor = it.hexColor,
                                inWithdraw = !it.canWithdraw,
                                icon = currencyIcon,
                                delisted = it.delisted,
                                inDeposit = it.canDeposit,
                                isStaking = it.staking,
                                ntsCurrencies = ntsCurrencies,
                                earnProducts = earnProducts,
                                isBalanceVisible = isBalanceVisible
                            )
                        }.sortedBy {
                            it.code
                        }

                // Both lists and stopRefresh are replaced in one state update, so observers never
                // see one list changed without the other.
                mutableState.update {
                    it.copy(
                        stopRefresh = true,
                        spotItems = spotItems,
                        spotFilteredItems = emptySpotItems,
                    )
                }
                // Called only after the new lists are in state, still inside the Default context.
                updateSpotItems(null)
            }
        }

        is NtsSpotBalancesFetchingResult.Error -> {
            // stopRefresh is set on failure too, so refreshing ends on either branch while both
            // lists keep their previous content.
            mutableState.update { it.copy(stopRefresh = true) }
            showToastError(code = result.code, message = result.message)
        }
    }

}

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal suspend fun WalletSpotNewViewModel.combineData() {
    // combine emits only after all five flows have emitted at least once, then again with the
    // latest values whenever any of them emits. The currency flow is rebuilt only when
    // isFullySignedIn changes, and flatMapLatest cancels the previous one. The empty catch blocks
    // end the NTS-currency and Earn-product streams silently on error, after which combine keeps
    // their last values; if either fails before emitting, combine never emits.
    combine(
        assetsManager.observeAssets().onEach { walletData ->
            getSpotBalance(walletData)
        },
        sessionManager.observeSession()
            .asFlow()
            .distinctUntilChangedBy { it.isFullySignedIn }
            .flatMapLatest { getCurrenciesFlow(it) },
        NTSCurrencyManager.observeNtsCurrencies(ntsCurrencyManager)
            .subscribeOn(Schedulers.io())
            .asFlow()
            .catch { },
        newTradeSystemRepository.getEarnPrivateProductList()
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .asFlow()
            .catch { },
        walletManager.state,
    ) { spotBalances, currencies, ntsCurrencies, earnProducts, walletState ->
    }
        .collectLatest {}
}
