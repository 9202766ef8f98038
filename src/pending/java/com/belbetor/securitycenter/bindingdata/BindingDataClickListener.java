package com.belbetor.securitycenter.bindingdata;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.BizType;
import com.belbetor.common.BaseViewModel;
import com.belbetor.securitycenter.databinding.FragmentBindingDataBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Mode 0 sends a verification code; every other mode submits the binding.
 */
public final class BindingDataClickListener implements View.OnClickListener {
  public final int mode;
  public final BindingDataFragment fragment;

  public BindingDataClickListener(BindingDataFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    switch (this.mode) {
      case 0: {
        // Send verification code
        int unusedInit = BindingDataFragment.initMarker;
        BaseViewModel viewModel = (BindingDataViewModel) this.fragment.getViewModel();
        String code = ((FragmentBindingDataBinding) this.fragment.getBinding()).verifyCodeView.getAuthInput().getText();
        MutableStateFlow mutableState = viewModel.getMutableState();
        Object value;
        // Retries until no concurrent update slipped in between read and write, so fields changed
        // meanwhile by others are not lost.
        while (!mutableState.compareAndSet(value = mutableState.getValue(),
            BindingDataViewModel.UiState.copyDefault((BindingDataViewModel.UiState) value, code, null, null, null,
                false, null, 126))) {}
        BindingDataViewModel dataViewModel = (BindingDataViewModel) this.fragment.getViewModel();
        BindingDataFragmentAction onSent = new BindingDataFragmentAction(this.fragment, 1);
        // Read after the code is written, from the current state.
        BizType bizType = ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).bizType;
        // Only email and phone flows send a code; any other bizType, such as GA, sends nothing.
        switch (bizType) {
          case BIND_EMAIL:
          case REBIND_EMAIL:
            // An invalid address sends nothing; onSent then never runs.
            if (((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).emailValid) {
              BuildersKt.d(ViewModelKt.getViewModelScope(dataViewModel), null, null,
                  new BindingDataViewModel$sendEmailCode$1(dataViewModel, onSent, null), 3);
            }
            break;
          case BIND_PHONE:
          case REBIND_PHONE:
            if (((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).phoneValid) {
              BuildersKt.d(ViewModelKt.getViewModelScope(dataViewModel), null, null,
                  new BindingDataViewModel$sendSmsCode$1(dataViewModel, onSent, null), 3);
            }
            break;
          default:
            break;
        }
        break;
      }
      default: {
        // Submit binding
        int unusedInit = BindingDataFragment.initMarker;
        BaseViewModel viewModel = (BindingDataViewModel) this.fragment.getViewModel();
        String code = ((FragmentBindingDataBinding) this.fragment.getBinding()).verifyCodeView.getAuthInput().getText();
        MutableStateFlow mutableState = viewModel.getMutableState();
        Object value;
        while (!mutableState.compareAndSet(value = mutableState.getValue(),
            BindingDataViewModel.UiState.copyDefault((BindingDataViewModel.UiState) value, code, null, null, null,
                false, null, 126))) {}
        // The account input is written in its own retry loop after the code, so both are in state
        // before the check below.
        BaseViewModel inputViewModel = (BindingDataViewModel) this.fragment.getViewModel();
        String input = ((FragmentBindingDataBinding) this.fragment.getBinding()).accountInput.getText();
        MutableStateFlow inputState = inputViewModel.getMutableState();
        Object inputValue;
        while (!inputState.compareAndSet(inputValue = inputState.getValue(),
            BindingDataViewModel.UiState.copyDefault((BindingDataViewModel.UiState) inputValue, null, null, input,
                null, false, null, 123))) {}
        BindingDataViewModel dataViewModel = (BindingDataViewModel) this.fragment.getViewModel();
        // Submitting needs a valid code plus either a GA binding or a valid email or phone;
        // otherwise nothing happens.
        if ((((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).bizType == BizType.BIND_GA
            || ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).emailValid
            || ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).phoneValid)
            && ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).codeValid) {
          BuildersKt.d(ViewModelKt.getViewModelScope(dataViewModel), null, null,
              new BindingDataViewModel$bindData$1(dataViewModel, null), 3);
        }
        break;
      }
    }
    // Every click is tracked, even when nothing was sent or submitted.
    SensorsDataAutoTrackHelper.trackViewOnClick(it);
  }
}
