/*
 * Builds the product flow from sepr and passes each emitted list to onProductList, sending
 * failures to onProductListError.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

suspend fun SpotEarnProductVM.loadProductList(sepr: SpotEarnProductReturn) = buildProductFlow(sepr)
    .catch { onProductListError(it) }
    .collectLatest { onProductList(it) }
