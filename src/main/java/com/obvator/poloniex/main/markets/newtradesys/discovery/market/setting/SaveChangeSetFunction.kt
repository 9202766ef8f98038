/*
 * Adapts the three-argument confirm callback to the fragment's view model, passing switch state,
 * filter mode and push-type string through unchanged.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

class SaveChangeSetFunction(private val fragment: MarketChangeSettingFragment) : (Int, Int, String) -> Unit {

    override fun invoke(switchState: Int, filterMode: Int, pushType: String) {
        fragment.apply {
            viewModel.saveOrUpdateChangeSet(switchState, filterMode, pushType)
        }
    }


}
