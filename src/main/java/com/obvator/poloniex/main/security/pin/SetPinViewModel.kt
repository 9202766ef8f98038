/*
 * Immutable state of the PIN screen; the reducer makes each new one with copy. The flags below are
 * computed once per instance from the fields, all for four-character PINs.
 */
package com.obvator.poloniex.main.security.pin

import com.velrivex.mvi.ViewModel
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.domain.security.UnlockPinResult

data class SetPinViewModel(

  val isUnlockScreen: Boolean = false,
  val isSettingTentativePin: Boolean = true,
  val tentativePin: String? = null,
  val verifyPin: String? = null,
  val unlockPin: String? = null,
  val success: Boolean = false,
  val error: SetPinEvent.SetPinError? = null,
  val pinFailure: UnlockPinResult.UnlockPinError? = null,
  val session: Session? = null

) : ViewModel {

  val isTentativePinComplete: Boolean =
    tentativePin != null && tentativePin.length == 4

  val isVerifyPinComplete: Boolean =
    verifyPin != null && verifyPin.length == 4

  /**
   * Example: tentativePin "1234" and verifyPin "1234" match, but "123" twice does not, being too
   * short.
   */
  val pinsMatch: Boolean =
    verifyPin != null && verifyPin == tentativePin && verifyPin.length == 4

}
