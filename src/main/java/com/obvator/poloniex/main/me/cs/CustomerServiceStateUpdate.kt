/*
 * Maps an old UI state to a copy with one field changed, chosen by the variant code; every other
 * field carries over.
 */
package com.obvator.poloniex.main.me.cs

class CustomerServiceStateUpdate(private val variant: Int, private val flag: Boolean?) :
    Function1<CustomerServiceViewModel.UiState, CustomerServiceViewModel.UiState> {
    override fun invoke(state: CustomerServiceViewModel.UiState): CustomerServiceViewModel.UiState {
        return when (this.variant) {
            // Variant 0 stores the flag as it is, null included, while other variants throw on a
            // null flag.
            0 -> state.copy(isCsOnLine = this.flag)
            else -> state.copy(isSocketConnected = flag!!)
        }
    }
}
