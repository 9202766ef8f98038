/*
 * Error callback for the binding-data view model that shows its message argument as a toast error.
 */
package com.belbetor.securitycenter.bindingdata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BindingDataStringHandler implements Function2 {
  public final int mode;
  public final BindingDataViewModel viewModel;

  public BindingDataStringHandler(BindingDataViewModel viewModel, int mode) {
    this.mode = mode;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object codeArgument, Object messageArgument) {
    ((Integer) codeArgument).intValue();
    // The message is passed through as it is, whatever the value of mode.
    this.viewModel.sendToastError((String) messageArgument);
    return Unit.INSTANCE;
  }
}
