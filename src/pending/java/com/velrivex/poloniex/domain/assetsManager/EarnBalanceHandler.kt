/*
 * Copies a successful spot earn result into the manager's gridBalanceState; any other result is
 * ignored, so the previous value stays in place.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset

internal class EarnBalanceHandler(
    private val manager: AssetsManager
) {
    suspend operator fun invoke(result: Result<SpotEarnAsset>) {
        when (result) {
            is Result.Success -> manager.gridBalanceState.value = result.value
            else -> {
            }
        }
    }
}
