/*
 * Kotlin no-argument function object that, whatever id it was built with, asks the manual strategy
 * fragment's view model to refresh its strategy data.
 */
package com.obvator.poloniex.main.weldania.strategy.create;

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeldaNiaManualStrategyAction implements Function0 {
  public final int id;

  public final WeldaNiaManualStrategyFragment fragment;

  public WeldaNiaManualStrategyAction(WeldaNiaManualStrategyFragment weldaNiaManualStrategyFragment,
      int i) {
    this.id = i;
    this.fragment = weldaNiaManualStrategyFragment;
  }

  /**
   * Returns Unit.INSTANCE because Function0 must return a value; both id branches make the same
   * refreshStrategy call.
   */
  @Override
  public final Object invoke() {
    switch (id) {
      case 0: {
        int initMarker = WeldaNiaManualStrategyFragment.INIT_MARKER;
        ((WeldaNiaStrategyViewModel) fragment.getViewModel()).refreshStrategy();
        return Unit.INSTANCE;
      }
      default: {
        int initMarker = WeldaNiaManualStrategyFragment.INIT_MARKER;
        ((WeldaNiaStrategyViewModel) fragment.getViewModel()).refreshStrategy();
        return Unit.INSTANCE;
      }
    }
  }
}
