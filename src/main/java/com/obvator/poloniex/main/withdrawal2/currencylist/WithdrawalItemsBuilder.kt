/*
 * Builds the withdrawal currency list from exchange rates, the currency list, spot balances and
 * market-cap ranks, and publishes it to the view model's itemsLiveData. A currency-list or balance
 * error is published as an ApiError with empty lists. Otherwise each currency with a balance entry
 * becomes an item carrying its amount and quote-currency value. Each currency without one that is
 * not delisted becomes a zero item. Both groups are sorted before posting.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.ApiError
import com.velrivex.poloniex.domain.model.CurrencyCapRankBean
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.newwallet.events.CurrencyListResult
import com.velrivex.poloniex.domain.newwallet.events.ExchangeRateResult
import com.velrivex.poloniex.domain.utils.defaultPair
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.nts.findUsdPrice
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyItem
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawalCurrencySelectionNewViewModel.ItemWrapper
import java.math.BigDecimal

/**
 * Reads its settings and output LiveData from viewModel on every call, so changes to those fields
 * apply from the next emission.
 */
class WithdrawalItemsBuilder(val viewModel: WithdrawalCurrencySelectionNewViewModel) :
    Function4<ExchangeRateResult, CurrencyListResult, NtsSpotBalancesFetchingResult, List<CurrencyCapRankBean>, Unit> {

    override fun invoke(
        rateResult: ExchangeRateResult,
        currencyResult: CurrencyListResult,
        assetResult: NtsSpotBalancesFetchingResult,
        rankList: List<CurrencyCapRankBean>,
    ) {
        val autoBorrowEnabled = viewModel.autoBorrowEnabled
        val isSavedFilterEnabled = viewModel.isSavedFilterEnabled
        val publicMarketsManager = viewModel.publicMarketsManager
        val quoteCurrency = viewModel.quoteCurrency
        val itemsLiveData = viewModel.itemsLiveData
        // Ranks are keyed by currency name, with null names as empty strings; when a name appears
        // twice, the later entry wins.
        val rankMap = rankList.associateBy { it.currency.orEmpty() }
        when {
            // Currency-list errors are checked first, so when both inputs fail, code -1 and the
            // currency-list message are published.
            currencyResult is CurrencyListResult.Error -> {
                itemsLiveData.setOrPostValue(ItemWrapper(ApiError(-1, currencyResult.message), emptyList(), emptyList()))
            }
            // A balance error keeps its own code, or -1 when that code is null.
            assetResult is NtsSpotBalancesFetchingResult.Error -> {
                itemsLiveData.setOrPostValue(ItemWrapper(ApiError(assetResult.code ?: -1, assetResult.message), emptyList(), emptyList()))
            }
            else -> {
                // A failed rate result does not stop the list: it falls back to defaultPair, and
                // only the second component is used as the USD rate.
                val (_, rateInUsd) = when (rateResult) {
                    is ExchangeRateResult.Success -> rateResult.rateList.findUsdPrice(quoteCurrency)
                    else -> defaultPair
                }
                val currencies = when (currencyResult) {
                    is CurrencyListResult.Success -> currencyResult.currencyList
                    else -> emptyList()
                }
                val assets = when (assetResult) {
                    is NtsSpotBalancesFetchingResult.Success -> assetResult.balances.assets
                    else -> emptyList()
                }
                val rateInUsdBigDecimal = rateInUsd
                val assetTransferItemsNotZero: MutableList<WithdrawalCurrencyItem> = mutableListOf()
                val assetTransferItemsZero: MutableList<WithdrawalCurrencyItem> = mutableListOf()
                // A currency with no entry here is treated as having no balance.
                val assetMap = assets.associateBy { it.currency }
                // While refreshing, currencies with external transfer disabled are dropped;
                // otherwise every currency is kept.
                val transferCurrencies = if (viewModel.refreshing) {
                    currencies.filter { it.externalTransferEnabled }
                } else {
                    currencies
                }
                transferCurrencies.forEach { currency ->
                    val asset = assetMap[currency.currency]
                    // A currency with no rank entry, or a null rank, gets 0.
                    val withdrawalRanking = rankMap[currency.currency]?.marketCapRank
                        ?: 0
                    // Any balance entry puts the currency in the first group, even one holding
                    // zero, and even if the currency is delisted.
                    if (asset != null) {
                        val canWithdraw = currency.canWithdraw
                        val currencyName = currency.currency
                        val currencyIconUrl = publicMarketsManager.getIconUrl(currencyName, isSavedFilterEnabled)
                        // With auto-borrow on, the maximum transferable amount is shown instead of
                        // the currently transferable one.
                        val withdrawAmount = if (autoBorrowEnabled) asset.maxTransferable else asset.transferable
                        // The value is rate × amount × the asset's usdtRate. For example, a rate
                        // of 1, an amount of 2 and a usdtRate of 3 give 6, labelled with
                        // quoteCurrency.
                        val usdAmountValue = rateInUsdBigDecimal.multiply(BigDecimal(withdrawAmount)).multiply(asset.usdtRate)
                        assetTransferItemsNotZero.add(
                            WithdrawalCurrencyItem(
                                currency,
                                canWithdraw,
                                Money(BigDecimal(withdrawAmount), currencyName),
                                Money(usdAmountValue, quoteCurrency),
                                currencyIconUrl,
                                withdrawalRanking,
                            )
                        )
                    } else if (!currency.delisted) {
                        // Zero items still carry the currency's withdraw flag and icon, so they
                        // look the same as held currencies apart from the amounts.
                        val canWithdraw = currency.canWithdraw
                        val currencyName = currency.currency
                        val currencyIconUrl = publicMarketsManager.getIconUrl(currencyName, isSavedFilterEnabled)
                        val zero = BigDecimal.ZERO
                        assetTransferItemsZero.add(
                            WithdrawalCurrencyItem(
                                currency,
                                canWithdraw,
                                Money(zero, currencyName),
                                Money(zero, quoteCurrency),
                                currencyIconUrl,
                                withdrawalRanking,
                            )
                        )
                    }
                }

                // Each group is sorted on its own, so items with balances always come before zero
                // items.
                assetTransferItemsNotZero.sortWith(CurrencyItemComparator(null))
                assetTransferItemsZero.sortWith(CurrencyItemComparator(null))
                // A null error marks success, and the groups are passed as held items first, zero
                // items second.
                itemsLiveData.setOrPostValue(ItemWrapper(null, assetTransferItemsNotZero, assetTransferItemsZero))
            }
        }
    }

}
