/*
 * Deferred back action for the strategy-creation success screen: invoking it sends a back press to
 * the activity hosting the fragment.
 */
package com.obvator.poloniex.main.strategy;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StrategyCreateSuccessBackAction implements Function0 {
  // Selects the branch in invoke(); both branches go back.
  public final int variant;

  public final StrategyCreateSuccessFragment dlg;

  public StrategyCreateSuccessBackAction(StrategyCreateSuccessFragment dlg, int variant) {
    this.variant = variant;
    this.dlg = dlg;
  }

  @Override
  public final Object invoke() {
    Fragment fragment = this.dlg;
    switch (variant) {
      case 0: {
        // getActivity() returns null while the fragment is detached, and in that case the back
        // press is skipped rather than throwing.
        ComponentActivity activity = fragment.getActivity();

        if (activity != null) {
          activity.onBackPressed();
        }

        return Unit.INSTANCE;
      }
      default: {
        ComponentActivity activity = fragment.getActivity();

        if (activity != null) {
          activity.onBackPressed();
        }

        return Unit.INSTANCE;
      }
    }
  }
}
