/*
 * UI events for MVI screens. Only DismissDialog subclasses CommonEvent; the other nested types
 * implement UiEvent alone, so a when over CommonEvent sees just DismissDialog.
 */
package com.obvator.poloniex.main

import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.Customer

sealed class CommonEvent : UiEvent, MviIntent {
    data class FavoritesChangedEvent(
        val favoritesList: List<String>
    ) : UiEvent

    data class CustomerChanged(val customer: Customer? = null) : UiEvent

    object DismissDialog : CommonEvent()

    object HasBalanceChangedEvent : UiEvent
}
