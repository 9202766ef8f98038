/*
 * Sets flagPair to enabled paired with a second flag that is false only when useFirstTierRate and
 * active are both true.
 */
package com.obvator.poloniex.main.earn.subscribe

class SpotEarnSubscribeFlagsUpdater(
    private val enabled: Boolean,
    private val viewModel: SpotEarnSubscribeVM,
    private val active: Boolean
) : (Any) -> Any? {
    override fun invoke(receiver: Any): Any? {
        val state = receiver as SpotEarnSubscribeVM.UiState
        return state.copy(flagPair = enabled to !(viewModel.useFirstTierRate && active))
    }
}
