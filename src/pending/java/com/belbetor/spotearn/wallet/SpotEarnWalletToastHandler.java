/*
 * Error callback for SpotEarnWalletViewModel: invoke casts its arguments to an int code and a
 * String message and hands a sendToastError block carrying them to BuildersKt.d in the view
 * model's scope.
 */
package com.belbetor.spotearn.wallet;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class SpotEarnWalletToastHandler implements Function2 {
  public final int mode;

  public final SpotEarnWalletViewModel viewModel;

  public SpotEarnWalletToastHandler(SpotEarnWalletViewModel viewModel, int mode) {
    this.mode = mode;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object code, Object message) {
    // Arguments other than an Integer and a String make these casts throw ClassCastException.
    int errorCode = (Integer) code;
    String msg = (String) message;
    switch (this.mode) {
      case 0:
        BuildersKt.d(ViewModelKt.getViewModelScope(this.viewModel), null, null, new SpotEarnWalletViewModel$sendToastError$1(this.viewModel, errorCode, msg, null), 3);
        return Unit.INSTANCE;
      default:
        BuildersKt.d(ViewModelKt.getViewModelScope(this.viewModel), null, null, new SpotEarnWalletViewModel$sendToastError$1(this.viewModel, errorCode, msg, null), 3);
        return Unit.INSTANCE;
    }
  }
}
