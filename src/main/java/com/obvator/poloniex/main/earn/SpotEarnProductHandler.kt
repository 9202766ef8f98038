/*
 * One callback type for the spot earn fragment whose argument type depends on the case id: case 0
 * expects a top-rate product and opens its subscription, case 1 expects a link string, and any
 * other case expects a loading flag.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct
import com.jallelor.sdk.SdkHelpers

class SpotEarnProductHandler(private val fragment: SpotEarnProductFragment, private val caseId: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val product = p1 as SpotEarnTopRateProduct

                fragment.openSubscribe(product.productId, product.subscribeCurrencyName)
            }

            1 -> {
                p1 as String

                SdkHelpers.openLink(p1, "parse(...)", fragment.navigationManager)
            }

            else -> {
                p1 as Boolean

                // The stored loading flag takes effect in the list only once the account overview
                // exists; before that, buildProductList is not called.
                with(fragment.viewModel as SpotEarnProductVM) {
                    loading = p1
                    if (accountOverview != null) {
                        buildProductList()
                    }
                }
            }
        }
    }
}
