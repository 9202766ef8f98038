package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import java.math.BigDecimal

internal class GetBalanceResultHandler(
    private val vm: SpotEarnSubscribeVM
) {

    suspend operator fun invoke(it: NtsSpotBalancesFetchingResult) {
        // Non-success results and null balances leave the maximum amount unchanged.
        if (it is NtsSpotBalancesFetchingResult.Success) {
            it.balances?.also { balances ->
                balances.assets.find { it.currency == vm.state.value.product?.currencyName }
                    ?.also { asset ->
                        vm.setMaxAmount(BigDecimal(asset.transferable))
                    } ?: run {
                    // With no asset for the product's currency, the maximum is cleared rather than
                    // kept.
                    vm.setMaxAmount(null)
                }
            }
        }
    }

}
