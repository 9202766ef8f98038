package com.obvator.poloniex.main.events

import com.velrivex.mvi.UiEvent

/**
 * Keypad input events: a digit press that may carry a null digit, plus short and long delete
 * presses.
 */
sealed class KeypadEvent : UiEvent {
    data class DigitEnteredEvent(val digit: Int?) : KeypadEvent()
    object DeletePressedEvent : KeypadEvent()
    object DeleteLongPressedEvent : KeypadEvent()
}
