/*
 * Kotlin no-argument supplier of a BaseViewModel's UI state flows, with the kind of flow picked by
 * providerId.
 */
package com.belbetor.common;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BaseViewModelFlowProvider implements Function0 {
   // 0 creates the mutable state, any other value its read-only view.
   public final int providerId;
   public final BaseViewModel viewModel;

   public BaseViewModelFlowProvider(BaseViewModel viewModel, int providerId) {
      this.providerId = providerId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      Object flow;
      switch(this.providerId) {
      case 0:
         // Seeds a new MutableStateFlow with defaultUiState, so each call yields a separate flow.
         flow = StateFlowKt.MutableStateFlow(this.viewModel.defaultUiState());
         break;
      default:
         // Wraps whatever getMutableState returns as a read-only StateFlow, so readers see its
         // values but cannot set them.
         flow = FlowKt.asStateFlow(this.viewModel.getMutableState());
         break;
      }

      return flow;
   }
}
