package com.obvator.poloniex.main.earn.subscribe

class SpotEarnProductTagsUpdater(
    private val productTags: List<String>?,
    private val mode: Int
) : (Any) -> Any? {
    override fun invoke(receiver: Any): Any? {
        val state = receiver as SpotEarnSubscribeVM.UiState
        return when (mode) {
            0 -> {
                // Both modes require a non-null productTags; null throws NullPointerException.
                val data = productTags!!.contains(state.productItem?.productTag)
                state.copy(couponSupport = data)
            }
            else -> {
                // The state keeps no tag list of its own, so this mode leaves it unchanged.
                productTags!!
                state
            }
        }
    }
}
