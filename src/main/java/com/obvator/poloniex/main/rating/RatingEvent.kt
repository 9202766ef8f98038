/*
 * Defines the UI events for rating: a change in dialog visibility, and a signal that the dialog
 * was viewed.
 */
package com.obvator.poloniex.main.rating

import com.velrivex.mvi.UiEvent

sealed class RatingEvent : UiEvent {

    data class ShowRatingDialogChangedEvent(
            val showRatingDialog: Boolean = false
    ) : RatingEvent()

    object ViewedRatingDialog : RatingEvent()
}
