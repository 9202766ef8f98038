/*
 * Drives the PIN screen's state by reducing keypad events and session or PIN-check results into
 * SetPinViewModel. When setting a PIN, the reducer fills tentativePin until it has four
 * characters, then verifyPin. otherEvents watches the state and, once both are complete, stores a
 * matching PIN or reports a mismatch. On the unlock screen, four-character input goes to
 * securityManager.fingerprintUnlockAction, and the UnlockPinResult values the reducer sees set
 * success or pinFailure.
 */
package com.obvator.poloniex.main.security.pin

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.domain.security.UnlockPinResult
import com.obvator.poloniex.main.security.SecurityAction
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction

class SetPinPresenter(
  private val securityManager: SecurityManager,
  private val sessionManager: SessionManager,
  private val isUnlockScreen: Boolean
) : BasePresenter<BaseView<SetPinViewModel>, SetPinViewModel>() {

  init {
    // Kotlin assigns the constructor properties before this block runs, so securityManager,
    // sessionManager and isUnlockScreen are already set during setup().
    setup()
  }

  override fun initialState(): SetPinViewModel {
    return if (isUnlockScreen) {
      SetPinViewModel(
        isUnlockScreen = true,
        isSettingTentativePin = false
      )
    } else {
      SetPinViewModel()
    }
  }

  /**
   * On the unlock screen each complete PIN is checked against the stored one; the check's result
   * joins the events.
   */
  override fun transformer(): FlowableTransformer<Any, Any> =
    FlowableTransformer { events ->
      val attempts = events.ofType(SetPinEvent.PinInput::class.java)
        .filter { isUnlockScreen && it.pin.length == 4 }
        .map<Any> { SecurityAction.UnlockPinAction(it.pin) }
        .compose(securityManager.fingerprintUnlockAction)
      // Every event still reaches the reducer; attempts only adds the check's output.
      Flowable.merge(events, attempts)
    }

  /**
   * Every session emission becomes SetPinError, which the reducer handles like a mismatch.
   */
  override fun otherEvents(): Flowable<UiEvent> =
    Flowable.merge(
      sessionManager.observeSession()
        .map<UiEvent> { SetPinEvent.SetPinError },
      // Both PINs typed: a match is stored, salted and hashed, as the PIN that unlocks the app, a
      // mismatch asks again. The pair is compared on every state, before the filter, so the same
      // wrong confirmation typed again after it was cleared is checked again.
      state
        .distinctUntilChanged { it -> it.tentativePin to it.verifyPin }
        .filter { !isUnlockScreen && it.isTentativePinComplete && it.isVerifyPinComplete }
        .map<UiEvent> {
          if (it.pinsMatch) {
            // SharedPreferences.apply updates memory at once and writes to disk in the background;
            // the hash is stored before pinStateProcessor receives true.
            securityManager.preferences.edit().putString(SecurityManager.PREF_LOCK_SCREEN_PIN, SecurityManager.hashPin(it.verifyPin!!)).apply()
            securityManager.pinStateProcessor.onNext(true)
            SetPinEvent.SetPinSuccess
          } else {
            SetPinEvent.SetPinError
          }
        }
    )

  /**
   * Trace when setting a PIN: input "1" with tentativePin null sets tentativePin to "1", and
   * "1234" replaces "123". With tentativePin "1234", input "5" sets verifyPin to "5" and
   * isSettingTentativePin to false. SetPinError keeps tentativePin but clears verifyPin and sets
   * isSettingTentativePin to true, so the next input goes to verifyPin again.
   */
  override fun reducer(): BiFunction<SetPinViewModel, Any, SetPinViewModel> = BiFunction { viewModel, event ->
    when (event) {
      is SetPinEvent.PinInput -> when {
        viewModel.tentativePin.isNullOrEmpty() ->
          viewModel.copy(tentativePin = event.pin, isSettingTentativePin = true)
        viewModel.tentativePin.length != 4 ->
          viewModel.copy(tentativePin = event.pin, isSettingTentativePin = true)
        viewModel.isVerifyPinComplete ->
          viewModel.copy(verifyPin = event.pin, isSettingTentativePin = false)
        else ->
          viewModel.copy(verifyPin = event.pin, isSettingTentativePin = false)
      }

      is SetPinEvent.SetPinSuccess ->
        viewModel.copy(success = true, error = null)

      is SetPinEvent.SetPinError ->
          viewModel.copy(error = event, success = false)
        .copy(verifyPin = null, isSettingTentativePin = true)

      is UnlockPinResult.UnlockPinError ->
        viewModel.copy(pinFailure = event)

      is UnlockPinResult.UnlockPinSuccess ->
        viewModel.copy(success = true, pinFailure = null)

      else -> viewModel
    }
  }
}
