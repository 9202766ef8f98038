/*
 * Turns a Spot Earn product response into a flat adapter list and emits it once to the collector.
 * Currencies are narrowed by the selected tab, by a transferable-balance check while vm.loading is
 * set and account data exists, and by the text filter. Each surviving currency's products are then
 * narrowed the same way. A currency yields one GROUP row followed by one ITEM row per remaining
 * product, or nothing when no products remain. Coupons from vm.myRewards supply "+x%" experience
 * tags, and at most one product, in the response's first currency, gets an APY calculation.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.getIcon
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState
import com.velrivex.poloniex.domain.utils.FormatUtils
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

/**
 * Performs the per-collect transformation of a Spot Earn product list.
 * Receives the [SpotEarnProductVM] (`vm`) and the [SpotEarnProductReturn] (`it`).
 */
internal suspend fun FlowCollector<List<SpotEarnProductAdapter.AdapterItem>>.emitProductList(
    vm: SpotEarnProductVM,
    it: SpotEarnProductReturn
) {
    // Built inside apply so every add below appends to items, which is emitted whole at the end.
    val items = mutableListOf<SpotEarnProductAdapter.AdapterItem>().apply {
        var products = it.products
        // Read before any filtering, so if that currency is filtered out, no group qualifies for
        // the APY calculation below.
        val firstCurrency = it.products.firstOrNull()?.currencyName
        // Tab 1 keeps currencies with any staking product and tab 2 those with any FlexiMax
        // product; other values leave the list as is. A null productList fails the == true check
        // and drops the currency.
        if (vm.selectedTab == 1) {
            products = products.filter { it.productList?.any { it.isStaking } == true }
        } else if (vm.selectedTab == 2) {
            products = products.filter { it.productList?.any { it.isFlexiMaxProduct } == true }
        }
        // Keeps only currencies whose matching account asset has transferableAmount of at least
        // 10; a currency with no matching asset is dropped.
        if (vm.loading && vm.accountOverview != null) {
            products = products.filter { product ->
                vm.accountOverview?.assets?.any { it.currency == product.currencyName && it.transferableAmount >= BigDecimal(10) } == true
            }
        }
        // A null or empty filter skips this step; matching is a case-insensitive substring test on
        // the currency name, so "et" keeps "ETH".
        vm.currentFilter?.let { filter ->
            if (filter.isNotEmpty()) {
                products = products.filter {
                    it.currencyName.lowercase().contains(filter.lowercase())
                }
            }
        }
        // gi counts positions in the filtered currency list, so a first currency that ends with no
        // products leaves no row marked isFirst.
        products.forEachIndexed { gi, pp ->
            var productItems = pp.productList
            // The same tab rules, now applied to single products so a currency keeps only its
            // matching ones.
            if (vm.selectedTab == 1) {
                productItems = productItems.filter { it.isStaking }
            } else if (vm.selectedTab == 2) {
                productItems = productItems.filter { it.isFlexiMaxProduct }
            }
            // The text filter now matches product names, so a currency that passed on its name can
            // lose every product and emit no rows.
            vm.currentFilter?.let { filter ->
                if (filter.isNotEmpty()) {
                    productItems = productItems.filter {
                        it.productName.lowercase().contains(filter.lowercase())
                    }
                }
            }
            // Empty string when no icon exists for the currency and theme.
            val currencyIcon = vm.icons.getIcon(pp.currencyName, vm.darkTheme) ?: ""
            if (productItems.isNotEmpty()) {
                // Equal lowest and highest maxRate values give one percent with two digits;
                // differing values give a range.
                val minRate = productItems.minOf { it.maxRate }
                val maxRate = productItems.maxOf { it.maxRate }
                val rateText = if (minRate == maxRate) {
                    FormatUtils.formatPercentWithDigits(2, 2, minRate)
                } else {
                    FormatUtils.formatPercentRange(minRate, maxRate)
                }
                // Coupons whose couponRefs name this currency, reused for every product row below.
                val coupons = vm.myRewards.filter {
                    it.couponRefs?.any { it.name == pp.currencyName } == true
                }
                // The group row gets an experience tag only when exactly one product remains, from
                // the first coupon with its productTag and state "0".
                val exprienceRate = if (productItems.size == 1) {
                    coupons
                        .filter {
                            it.couponEarnTag == productItems.first().productTag
                        }
                        .firstOrNull { it.state == "0" }?.quantity?.let {
                            "+" + FormatUtils.formatPercentWithDigits(2, 0, it.toDouble())
                        } ?: ""
                } else ""
                // Formats the currency's transferable balance to the first product's
                // subscribeScale (8 when absent), rounded down; non-positive values, values below
                // 10^-precision (below 0.0001 at precision 4), or any parse failure give an empty
                // string.
                val exchangeableAmount = vm.accountOverview?.assets?.firstOrNull {
                    it.currency == pp.currencyName
                }?.transferable?.let { transferable ->
                    runCatching {
                        val precision = pp.productList.firstOrNull()?.subscribeScale?.toInt() ?: 8
                        val precisionAmount = BigDecimal(Math.pow(10.0, precision * -1.0))
                        if (BigDecimal(transferable).isPositive() &&
                            BigDecimal(transferable) >= precisionAmount) {
                            FormatUtils.formatSpot(
                                amount = transferable.toDouble(),
                                minPrecision = precision,
                                roundDown = true,
                                dropTrailingZeros = true
                            )
                        } else ""
                    }.getOrDefault("")
                } ?: ""
                // The group row carries the formatted balance in productType and a fixed SOLDING
                // state.
                add(
                    SpotEarnProductAdapter.AdapterItem(
                        productId = null,
                        type = SpotEarnProductAdapter.ItemType.GROUP,
                        currencyName = pp.currencyName,
                        icon = currencyIcon,
                        rate = rateText,
                        productType = exchangeableAmount,
                        productState = SpotEarnProductState.SOLDING,
                        isHot = false,
                        isFirst =  gi == 0,
                        productTag = productItems[0].productTag,
                        isStaking = false,
                        experienceTag = exprienceRate,
                    )
                )
                // -1 means no row gets a calculation; one is chosen only in the first currency and
                // only with account data loaded.
                var calculationModeIndex = -1
                if (pp.currencyName == firstCurrency && vm.accountOverview != null) {
                    // Preference order: first available product tagged "7", then first available
                    // flexible product tagged "2", then the available "6" product with the longest
                    // period.
                    calculationModeIndex = productItems.indexOfFirst {
                        it.isAvailable && it.productTag == "7"
                    }
                    if (calculationModeIndex == -1) {
                        calculationModeIndex = productItems.indexOfFirst {
                            it.isAvailable && it.productTag == "2" && it.isFlexible
                        }
                    }
                    // With no available "6" product, max falls back to 0 and the search still
                    // returns -1; among equal longest periods the first wins.
                    if (calculationModeIndex == -1) {
                        val max = productItems.filter {
                            it.productTag == "6" && it.isAvailable
                        }.maxOfOrNull { it.period.toInt() } ?: 0
                        calculationModeIndex = productItems.indexOfFirst {
                            it.productTag == "6" && it.isAvailable && it.period.toInt() == max
                        }
                    }
                }
                productItems.forEachIndexed { i, pi ->
                    val coupon = coupons
                        .filter { it.couponEarnTag == pi.productTag }
                        .firstOrNull { it.state == "0" }
                    // Each row uses the first coupon with state "0" whose couponEarnTag matches
                    // its own productTag.
                    val itemExprienceRate = coupon?.quantity?.let {
                        "+" + FormatUtils.formatPercentWithDigits(2, 0, it.toDouble())
                    } ?: ""
                    // Any failure in calculateApy leaves calculation null instead of aborting the
                    // list.
                    val calculation = if (calculationModeIndex == i) {
                        runCatching {
                            vm.calculateApy(pi)
                        }.getOrNull()
                    } else null
                    add(
                        SpotEarnProductAdapter.AdapterItem(
                            productId = pi.productId,
                            type = SpotEarnProductAdapter.ItemType.ITEM,
                            icon = null,
                            currencyName = pp.currencyName,
                            rate = pi.rateShow,
                            rateDelShow = pi.rateDelShow,
                            productType = pi.productType,
                            productState = pi.productState,
                            isHot = pi.isHot == "1",
                            parentCurrency = pp.currencyName,
                            isInFirstGroup = gi == 0,
                            productTag = pi.productTag,
                            startTime = pi.subscribeStartTime,
                            endTime = pi.subscribeEndTime,
                            period = pi.period,
                            isStaking = pi.isStaking,
                            experienceTag = itemExprienceRate,
                            calculation = calculation
                        )
                    )
                }
            }
        }
    }
    // Emits an empty list when nothing passes the filters.
    emit(items)
}
