/*
 * Events folded by SetPinPresenter's reducer: keypad text and the result of comparing both PINs.
 */
package com.obvator.poloniex.main.security.pin

import com.velrivex.mvi.UiEvent

// Declare UiEvents
sealed class SetPinEvent : UiEvent {

  data class PinInput(val pin: String) : SetPinEvent()

  object SetPinSuccess : SetPinEvent()
  object SetPinError : SetPinEvent()

}
