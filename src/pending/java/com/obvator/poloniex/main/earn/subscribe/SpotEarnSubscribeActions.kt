/*
 * Runs one of four subscribe-screen actions against the given view model, picked by mode. Modes 0
 * and 1 take a UiState and return an updated copy. Mode 2 and any other mode act on the view model
 * and return Unit.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.reward.MyReward

class SpotEarnSubscribeActions(
    private val viewModel: SpotEarnSubscribeVM,
    private val mode: Int
) : (Any) -> Any? {
    override fun invoke(receiver: Any): Any? {
        return when (mode) {
            0 -> {
                val state = receiver as SpotEarnSubscribeVM.UiState
                val data = viewModel.pendingRewards
                val productItem = state.productItem
                // With no product item the tag is null, so the flag is true only if pendingRewards
                // itself contains null.
                state.copy(isProductTagIncluded = data.contains(productItem?.productTag))
            }
            1 -> {
                val state2 = receiver as SpotEarnSubscribeVM.UiState
                val data2 = viewModel.coupons
                // First reward that is not already in use
                val reward: MyReward? = data2.firstOrNull { !it.isInUsed }
                state2.copy(selectedReward = reward)
            }
            2 -> {
                val item = receiver as AutoSubscribeEntity
                viewModel.updateState(SubscribeStateUpdater(item, 5))
                Unit
            }
            else -> {
                viewModel.showLoadingDialog()
                Unit
            }
        }
    }
}
