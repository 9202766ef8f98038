/*
 * Handles two kinds of click on the binding-data screen, chosen by mode. Mode 0 copies the account
 * input into view-model state, then asks for an email or SMS code if the matching field is valid.
 * Any other mode copies both the account and code inputs into state, then calls bindData once a
 * target is valid and the code is valid. Each state write is a compareAndSet retry loop on the
 * view model's MutableStateFlow, so a change made by another writer in between is not overwritten.
 * Every click, whichever branch ran, is then reported to the SensorsData click tracker.
 */
package com.belbetor.securitycenter.bindingdata;

import android.view.View;

import com.velrivex.poloniex.domain.model.BizType;
import com.belbetor.common.BaseViewModel;
import com.belbetor.securitycenter.databinding.FragmentBindingDataBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BindingDataClickListener implements View.OnClickListener {
  public final int mode;
  public final BindingDataFragment fragment;

  public BindingDataClickListener(BindingDataFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    // Mode 0 is the send-code button; every other value is treated as the submit button.
    switch (this.mode) {
      case 0: {
        // Send verification code
        BaseViewModel viewModel = (BindingDataViewModel) this.fragment.getViewModel();
        String account = ((FragmentBindingDataBinding) this.fragment.getBinding()).userInfoContainer.getAuthInput().getText();
        MutableStateFlow mutableState = viewModel.getMutableState();
        Object value;
        // The loop reads the current state, builds a copy with the new account text and retries
        // while compareAndSet fails, so it only exits once the write went in on top of the latest
        // value.
        while (!mutableState.compareAndSet(value = mutableState.getValue(),
            withUserInfo((BindingDataViewModel.UiState) value, account))) {}
        BindingDataViewModel dataViewModel = (BindingDataViewModel) this.fragment.getViewModel();
        // Runner with mode 1, handed to the send method as its callback after a code is sent.
        BindingDataActionRunner onSent = new BindingDataActionRunner(this.fragment, 1);
        BizType bizType = ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).getBizType();
        // Only the four email and phone biz types send a code; any other type, such as BIND_GA,
        // falls to default and sends nothing.
        switch (bizType) {
          case BIND_EMAIL:
          case REBIND_EMAIL:
            // The valid check reads state after the account write above, so it sees the text just
            // typed.
            if (((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).isEmailValid()) {
              dataViewModel.sendEmailCode(onSent);
            }
            break;
          case BIND_PHONE:
          case REBIND_PHONE:
            if (((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).isPhoneValid()) {
              dataViewModel.sendSmsCode(onSent);
            }
            break;
          default:
            break;
        }
        break;
      }
      default: {
        // Submit binding
        BaseViewModel viewModel = (BindingDataViewModel) this.fragment.getViewModel();
        String account = ((FragmentBindingDataBinding) this.fragment.getBinding()).userInfoContainer.getAuthInput().getText();
        MutableStateFlow mutableState = viewModel.getMutableState();
        Object value;
        while (!mutableState.compareAndSet(value = mutableState.getValue(),
            withUserInfo((BindingDataViewModel.UiState) value, account))) {}
        // The code is written in its own retry loop after the account input, so both are in state
        // before the check below.
        BaseViewModel inputViewModel = (BindingDataViewModel) this.fragment.getViewModel();
        String input = ((FragmentBindingDataBinding) this.fragment.getBinding()).codeLayout.getViewInput().getText().toString();
        MutableStateFlow inputState = inputViewModel.getMutableState();
        Object inputValue;
        while (!inputState.compareAndSet(inputValue = inputState.getValue(),
            withCode((BindingDataViewModel.UiState) inputValue, input))) {}
        BindingDataViewModel dataViewModel = (BindingDataViewModel) this.fragment.getViewModel();
        // The condition is (Google binding, or valid email, or valid phone) and a valid code; for
        // example a BIND_GA state with an empty email still submits as long as the code is valid.
        if ((((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).getBizType() == BizType.BIND_GA
            || ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).isEmailValid()
            || ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).isPhoneValid())
            && ((BindingDataViewModel.UiState) dataViewModel.getState().getValue()).isCodeValid()) {
          dataViewModel.bindData();
        }
        break;
      }
    }
    // Tracking runs after the switch, so it fires even when no code was sent or nothing was bound.
    SensorsDataAutoTrackHelper.trackViewOnClick(it);
  }

  /**
   * Returns a copy of the state that differs only in the code; every other field is passed through
   * from s.
   */
  private static BindingDataViewModel.UiState withCode(BindingDataViewModel.UiState s, String code) {
    return s.copy(s.getUserInfo(), s.getCountryInfo(), code, s.getBizType(), s.isLoading(), s.getSecurityItems(), s.getAuthToken());
  }

  /**
   * Returns a copy of the state that differs only in the user info; the current code and other
   * fields are carried over.
   */
  private static BindingDataViewModel.UiState withUserInfo(BindingDataViewModel.UiState s, String userInfo) {
    return s.copy(userInfo, s.getCountryInfo(), s.getCode(), s.getBizType(), s.isLoading(), s.getSecurityItems(), s.getAuthToken());
  }
}
