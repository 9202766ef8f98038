package com.obvator.poloniex.main.withdrawal.settings

// kind selects which of the merged state updates this instance performs
class ListStateUpdate(
    private val updatedList: List<*>?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(old: Any?): Any? = when (kind) {
        0 -> {
            old as Item
            throw NullPointerException()
        }
        // Kind 1 accepts a null list. Any kind above 1 requires a non-null list, because !! throws
        // otherwise.
        1 -> (old as NewAddressVM.UiState).copy(
            allCurrencies = updatedList
        )
        else -> (old as NewAddressVM.UiState).copy(
            allCurrencies = updatedList!!
        )
    }
}
