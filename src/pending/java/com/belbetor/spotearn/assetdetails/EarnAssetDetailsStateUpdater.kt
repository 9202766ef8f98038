/*
 * Applies a loaded result to the view model's state, with the kind code fixed at construction.
 * Kind 0 picks the matching asset item and fetches its ticker icon. Kind 1 stores the
 * auto-subscribe flag and shows a toast. Any other kind stores the flag silently. The data is cast
 * without a check, so a value of the wrong type throws ClassCastException.
 */
package com.belbetor.spotearn.assetdetails

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EarnAssetDetailsStateUpdater(
    val viewModel: EarnAssetDetailsViewModel,
    val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(data: Any) {
        when (kind) {
            0 -> {
                // An empty id matches any item of the product
                val item = (data as SpotEarnAsset).assets.find {
                    // For example, with productId "P" and a null currencyName, the first asset
                    // with productId "P" is taken. With currencyName "X", that asset's id must
                    // also be "X".
                    it.productId == viewModel.productId &&
                            (viewModel.currencyName.isNullOrEmpty() || it.id == viewModel.currencyName)
                }

                // When nothing matches, item is null and the earlier item is cleared from the
                // state.
                viewModel.mutableState.update { it.copy(assetItem = item) }
                // The icon is fetched only when an item was found and it has a subscribe currency
                // name.
                item?.subscribeCurrencyName?.let {
                    viewModel.viewModelScope.launch {
                        getTickerIcon(viewModel, it)
                    }
                }
            }

            1 -> {
                data as AutoSubscribeEntity
                viewModel.mutableState.update {
                    it.copy(autoSubscribe = data.autoSubscribeEnable)
                }
                viewModel.viewModelScope.launch {
                    toggleAutoSubscribeToast(viewModel, data.autoSubscribeEnable)
                }
            }

            else -> {
                // Same state change as kind 1, but no toast is shown.
                data as AutoSubscribeEntity
                viewModel.mutableState.update {
                    it.copy(autoSubscribe = data.autoSubscribeEnable)
                }
            }
        }
    }
}
