/*
 * Stores the given items in state as a successful product list.
 */
package com.obvator.poloniex.main.earn

internal fun SpotEarnProductVM.onProductList(
    list: List<SpotEarnProductAdapter.AdapterItem>
) = updateState {
    it.copy(productsList = Result.success(list))
}
