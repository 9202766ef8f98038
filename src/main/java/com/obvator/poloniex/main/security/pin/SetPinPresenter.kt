package com.obvator.poloniex.main.security.pin

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.domain.security.UnlockPinResult
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction

class SetPinPresenter(
  private val securityManager: SecurityManager,
  private val sessionManager: SessionManager,
  private val isUnlockScreen: Boolean
) : BasePresenter<BaseView<SetPinViewModel>, SetPinViewModel>() {

  init {
    setup()
  }

  /**
   * The unlock screen starts with isSettingTentativePin false; otherwise all defaults apply.
   */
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

  override fun transformer(): FlowableTransformer<Any, Any> =
    FlowableTransformer { events -> events }

  /**
   * Any session emission becomes SetPinError. The reducer then clears verifyPin and keeps
   * tentativePin.
   */
  override fun otherEvents(): Flowable<UiEvent> =
    Flowable.merge(
      sessionManager.observeSession()
        .map<UiEvent> { SetPinEvent.SetPinError },
      state
        .distinctUntilChanged { it.pinsMatch }
        .filter { !isUnlockScreen && it.pinsMatch }
        .map<UiEvent> { SetPinEvent.SetPinSuccess }
    )

  override fun reducer(): BiFunction<SetPinViewModel, Any, SetPinViewModel> = BiFunction { viewModel, event ->
    when (event) {
      is SetPinEvent.PinInput -> when {
        // Input replaces tentativePin until it has 4 characters. Example: "12" and then "123" land
        // in tentativePin; after "1234", the next input goes to verifyPin.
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

      else -> viewModel
    }
  }
}
