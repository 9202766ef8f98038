/*
 * Builds the currency-detail screen state for one currency code from five reactive sources: spot
 * balances, exchange rates, earn products for that code, ticker icons and new-currency listings.
 * Each RxJava source runs on the IO scheduler and is turned into a coroutine Flow. combine reruns
 * the lambda with the latest value of every source whenever any of them emits, but only after all
 * five have emitted once. The lambda writes into mutableState through several separate updates, so
 * observers can see a partly refreshed state between them. collectLatest with an empty body only
 * drives collection and suspends the caller until the sources complete.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.app.Application
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailViewModel.UiState
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import java.math.BigDecimal

internal suspend fun WalletCurrencyDetailViewModel.combineData(currencyCode: String) {
    // An error from the balance stream is caught without emitting anything, which ends this flow
    // instead of failing the whole combine; the same pattern is repeated for the other four
    // sources.
    val balances = balanceManager
        .fetchSpotBalances()
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
        }
    val exchangeRates = tradeSystemRepository
        .getExchangeRates(true)
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
        }
    val otcEarnProducts = tradeSystemRepository
        .getCurrencyEarnProducts(currencyCode)
        .toFlowable(BackpressureStrategy.LATEST)
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
        }
    val tickersFlow = publicMarketsManager
        .tickerIcons
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
        }
    val newCurrencies = newCurrencyManager
        .fetchNewCurrencies()
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
        }
    // combine needs a first value from every source, so if one of them ends without emitting, the
    // lambda never runs.
    combine(
        balances,
        exchangeRates,
        otcEarnProducts,
        tickersFlow,
        newCurrencies
    ) { spotBalances: NtsSpotBalancesFetchingResult, rates: List<ExchangeRate>,
        otcEarnProducts: List<OtcEarnProduct>, tickers: List<TickerIcon>, newCurrencies: List<NewCurrency>
        ->
        when (spotBalances) {
            is NtsSpotBalancesFetchingResult.Success -> {
                // Each success pass first marks data as loading and clears any earlier error
                // message, before the balance fields are recomputed.
                this@combineData.mutableState.update { state: UiState ->
                    state.copy(loadingData = true, errorMessage = null)
                }
                val balances = spotBalances.balances
                // This is null when the currency is not among the new-currency listings, and it is
                // stored in state only on the no-balance path below.
                val newCurrencyItem =
                    newCurrencies.firstOrNull { it.currency == currencyCode }

                // This is null when the account holds no asset with this code, which selects the
                // zero-valued formatting in every branch below.
                val currencyBalance =
                    balances.assets.firstOrNull { it.currency == currencyCode }
                // BTC and USDT are valued with the asset manager's rates, other currencies with the exchange rates
                val fiatSymbol = assetsManager.selectedFiatCurrency.value
                var mappedFiatValueUsdt = ""
                // The selected fiat is read as a snapshot on each pass, so a change to it takes
                // effect only when one of the five sources next emits.
                if (fiatSymbol == "BTC" ||
                    fiatSymbol == "USDT"
                ) {
                    // The rate comes from assetsManager.marketRates, not from the combined
                    // exchange rates, so a change to those market rates alone does not trigger a
                    // recompute.
                    val rate = PriceUtils.getInversePrice(
                        currency = fiatSymbol,
                        rates = assetsManager.marketRates.value
                    )
                    mappedFiatValueUsdt = if (currencyBalance == null) {
                        MoneyFormatter.formatWithCurrency(BigDecimal.ZERO, fiatSymbol)
                    } else {
                        // The fiat value is balanceAmount times rate; for example, 2 units at a
                        // rate of 1.5 are formatted as 3 in the selected currency.
                        MoneyFormatter.formatWithCurrency(
                            currencyBalance.balanceAmount.multiply(rate),
                            fiatSymbol
                        )
                    }
                } else {
                    // Other currencies take their rate from the combined exchange-rate list, so a
                    // new rates emission recomputes this value.
                    val rate = PriceUtils.getFiatUsdRate(fiatSymbol, rates)
                    mappedFiatValueUsdt = if (currencyBalance == null) {
                        FormatUtils.formatSignedCurrency(
                            BigDecimal.ZERO.toDouble(),
                            fiatSymbol,
                            includeSign = false
                        )
                    } else {
                        // This path formats a Double instead of a BigDecimal and passes
                        // includeSign = false, so no plus or minus sign is shown.
                        FormatUtils.formatSignedCurrency(
                            currencyBalance.balanceAmount.multiply(
                                rate
                            ).toDouble(),
                            fiatSymbol,
                            includeSign = false

                        )
                    }
                }
                // Without a balance, every crypto field is a formatted zero that uses the same
                // formatter arguments as the real amounts, and newCurrency is set from the listing
                // lookup.
                if (currencyBalance == null) {
                    this@combineData.mutableState.update { state: UiState ->
                        state.copy(
                            totalCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal.ZERO,
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            totalFiatValue = mappedFiatValueUsdt,
                            availableCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal.ZERO,
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            holdCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal.ZERO,
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            transferableCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal.ZERO,
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            maxTransferableCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal.ZERO,
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            newCurrency = newCurrencyItem
                        )
                    }
                }
                // With a balance, each crypto field wraps the matching balance property in a
                // BigDecimal and formats it, borrowed is copied as is, and newCurrency keeps its
                // earlier value.
                if (currencyBalance != null) {
                    this@combineData.mutableState.update { state: UiState ->
                        state.copy(
                            totalCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal(currencyBalance.balance),
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            totalFiatValue = mappedFiatValueUsdt,
                            availableCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal(currencyBalance.available),
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            holdCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal(currencyBalance.hold),
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            transferableCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal(currencyBalance.transferable),
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            maxTransferableCryptoValue = MoneyFormatter.format(
                                context = getApplication<Application>(),
                                balance = BigDecimal(currencyBalance.borrowed),
                                scale = 2,
                                trailingZeroes = 8,
                                addFiat = true,
                                addThousandsSeparator = false
                            ),
                            borrowed = currencyBalance.borrowed
                        )
                    }
                }

                // OTC Earn
                otcEarnProducts.map { product ->
                    product.icon = tickers.firstOrNull { it.code == product.subscribeCurrencyName }
                    // The theme flag is copied from preferences on every pass, so a theme change
                    // reaches the products the next time a source emits; the icon set just above
                    // is null when no ticker code matches.
                    product.isDarkTheme = sharedPreferences.isDarkThemeEnabled
                }
                // The list stored here is the original otcEarnProducts list, whose items were
                // changed in place above.
                this@combineData.mutableState.update { state: UiState ->
                    state.copy(
                        otcEarnProducts = otcEarnProducts
                    )
                }
            }
            is NtsSpotBalancesFetchingResult.Error -> {
                // A balance error only resets the loading and error fields, so the balance, fiat
                // and earn fields keep their previous values.
                this@combineData.mutableState.update { state: UiState ->
                    state.copy(loadingData = true, errorMessage = null)
                }
            }
        }
    }.collectLatest {}
}
