/*
 * Sends one callback argument to one of three actions, chosen by kind. A kind of 0 copies a
 * SpotEarnAsset into the view model's state, 1 stores a Money as the BTC total, and any other
 * value forwards a SpotEarnAssetItem click to the fragment. instance and obj are cast without
 * checks, so a mismatched pair throws ClassCastException when invoke runs.
 */
package com.belbetor.spotearn.wallet

import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpotEarnWalletHandler(
    val instance: Any,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val viewModel = instance as SpotEarnWalletViewModel
                val spotEarnAsset = obj as SpotEarnAsset
                viewModel.mutableState.update {
                    it.copy(
                        assetList = spotEarnAsset.assets,
                        totalProfitUSDT = spotEarnAsset.totalProfit?.usdtAmount?.let {
                            Money(
                                amount = it,
                                currency = "USDT"
                            )
                        },
                        lastDayProfitUSDT = spotEarnAsset.lastDayProfit?.usdtAmount?.let {
                            Money(
                                amount = it,
                                currency = "USDT"
                            )
                        }
                    )
                }
            }
            1 -> {
                val viewModel = instance as SpotEarnWalletViewModel
                val money = obj as Money
                viewModel.mutableState.update {
                    it.copy(totalBtcValue = money)
                }
            }
            else -> {
                val fragment = instance as SpotEarnWalletFragment
                val spotEarnAssetItem = obj as SpotEarnAssetItem
                fragment.onAssetItemClicked(spotEarnAssetItem)
            }
        }
    }
}
