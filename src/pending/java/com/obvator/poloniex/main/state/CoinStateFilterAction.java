/*
 * Listener for a filter toggle on the coin-state screen. It takes the new Boolean and writes it
 * into the view model's state through a StateUpdateFunction. When the toggle turns on it also
 * applies a second state update. It then reapplies the filters, and the variant chooses which pair
 * of state updates is used.
 */
package com.obvator.poloniex.main.state;

import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction;
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback;
import com.belbetor.common.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CoinStateFilterAction implements Function1 {
  // Selects which filter flag is updated.
  public final int variant;

  public final CoinStateFragment dlg;

  public CoinStateFilterAction(CoinStateFragment dlg, int variant) {
    this.variant = variant;
    this.dlg = dlg;
  }

  @Override
  public final Object invoke(Object o) {
    BaseFragment fragment = this.dlg;
    // The argument is cast and unboxed directly, so a null or non-Boolean value throws.
    boolean it = (Boolean) o;
    switch (variant) {
      case 0: {
        CoinStateViewModel coinStateViewModel = (CoinStateViewModel) fragment.getViewModel();
        coinStateViewModel.updateState(new StateUpdateFunction(it, 5));
        // The second update is applied only when the flag turns on; turning it off changes just
        // the one field.
        if (it) {
          coinStateViewModel.updateState(new MultiActionCallback(11));
        }

        // applyFilters runs last in both the on and off cases, after the state updates above.
        coinStateViewModel.applyFilters();
        return Unit.INSTANCE;
      }
      default: {
        CoinStateViewModel coinStateViewModel = (CoinStateViewModel) fragment.getViewModel();
        coinStateViewModel.updateState(new StateUpdateFunction(it, 6));
        if (it) {
          coinStateViewModel.updateState(new MultiActionCallback(12));
        }

        coinStateViewModel.applyFilters();
        return Unit.INSTANCE;
      }
    }
  }
}
