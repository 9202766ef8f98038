/*
 * Single-argument callback whose meaning depends on mode. Modes 0 and 1 treat the target as an
 * optional no-argument function and run it, ignoring the argument. Any other mode treats the
 * target as the binding-data view model and the argument as a code string, and launches a
 * coroutine in the view model's scope that runs the verify-success step with that code.
 */
package com.belbetor.securitycenter.bindingdata;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class BindingDataActionHandler implements Function1 {
  public final int mode;
  public final Object target;

  public BindingDataActionHandler(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object invoke(Object biz) {
    switch (this.mode) {
      case 0:
      case 1: {
        Function0 function = (Function0) this.target;
        // A null target is allowed here and simply skips the call.
        if (function != null) {
          function.invoke();
        }
        break;
      }
      default: {
        BindingDataViewModel model = (BindingDataViewModel) this.target;
        String code = (String) biz;
        int unusedInit = BindingDataViewModel.initMarker;
        // The work runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this callback.
        BuildersKt.d(ViewModelKt.getViewModelScope(model), null, null,
            new BindingDataViewModel$onVerifySuccess$1(model, code, null), 3);
        break;
      }
    }
    // Every mode returns Unit, as the Kotlin function type expects.
    return Unit.INSTANCE;
  }
}
