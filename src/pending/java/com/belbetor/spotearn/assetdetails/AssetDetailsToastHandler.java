/*
 * Error callback for EarnAssetDetailsViewModel taking an integer code and a message, with mode
 * choosing the behaviour. Every mode sends an error toast. Mode 0 also copies the auto-subscribe
 * flag from getState() into the mutable state and passes a toggleAutoSubscribeToast block to
 * BuildersKt.d with the view model's scope.
 */
package com.belbetor.spotearn.assetdetails;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AssetDetailsToastHandler implements Function2 {
  public final int mode;

  public final EarnAssetDetailsViewModel viewModel;

  public AssetDetailsToastHandler(EarnAssetDetailsViewModel viewModel, int mode) {
    this.mode = mode;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object code, Object message) {
    // These casts throw ClassCastException if the caller passes anything but an Integer and a
    // String.
    int errorCode = (Integer) code;
    String msg = (String) message;
    switch (this.mode) {
      case 0: {
        EarnAssetDetailsViewModel.sendErrorToast(this.viewModel, errorCode, msg);
        MutableStateFlow<EarnAssetDetailsViewModel.UiState> mutableState = this.viewModel.getMutableState();

        // Sync the auto-subscribe flag from the current state
        Object current;
        // compareAndSet fails if another writer changed the value between read and write, so the
        // loop rereads and retries rather than overwriting that update.
        do {
          current = mutableState.getValue();
        } while (!mutableState.compareAndSet(current, EarnAssetDetailsViewModel.UiState.copy$default((EarnAssetDetailsViewModel.UiState) current, null, ((EarnAssetDetailsViewModel.UiState) this.viewModel.getState().getValue()).autoSubscribe, null, 5)));

        BuildersKt.d(ViewModelKt.getViewModelScope(this.viewModel), null, null, new EarnAssetDetailsViewModel$toggleAutoSubscribeToast$1(this.viewModel, null, null), 3);
        return Unit.INSTANCE;
      }
      default:
        EarnAssetDetailsViewModel.sendErrorToast(this.viewModel, errorCode, msg);
        return Unit.INSTANCE;
    }
  }
}
