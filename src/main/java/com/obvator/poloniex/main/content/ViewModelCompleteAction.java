/*
 * RxJava completion action that may hide a view model's loading dialog, with opposite conditions
 * per variant: variant 0 casts model to ContentListVM and hides the dialog only when enabled is
 * false, any other variant casts it to OtcOrdersViewModel and hides it only when enabled is true.
 * A model of the wrong type throws ClassCastException.
 */
package com.obvator.poloniex.main.content;

import androidx.lifecycle.AndroidViewModel;

import com.obvator.poloniex.main.mvvmbase.BaseViewModel;
import com.obvator.poloniex.main.otc.home.viewmodel.OtcOrdersViewModel;

import io.reactivex.functions.Action;

public final class ViewModelCompleteAction implements Action {
  public final int variant;

  public final boolean enabled;

  public final AndroidViewModel model;

  public ViewModelCompleteAction(boolean enabled, AndroidViewModel model,
      int variant) {
    this.variant = variant;
    this.enabled = enabled;
    this.model = model;
  }

  @Override
  public final void run() {
    switch (variant) {
      case 0: {
        BaseViewModel viewModel = (ContentListVM) model;
        if (!enabled) {
          viewModel.hideLoadingDialog();
        }
        return;
      }
      default: {
        com.belbetor.common.BaseViewModel viewModel = (OtcOrdersViewModel) model;
        if (enabled) {
          int pageSize = OtcOrdersViewModel.PAGE_SIZE;
          viewModel.hideLoadingDialog();
        }
        return;
      }
    }
  }
}
