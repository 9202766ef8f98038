/*
 * Deferred action on the coin-state fragment whose variant picks one of three jobs. Variant 0
 * returns the newly created list adapter, and the other variants return Unit.
 */
package com.obvator.poloniex.main.state;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.databinding.FragmentCoinStateBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoinStateFragmentAction implements Function0 {
  // 0: create the list adapter, 1: go back, otherwise: scroll to top and refresh.
  public final int variant;

  public final CoinStateFragment dlg;

  public CoinStateFragmentAction(CoinStateFragment dlg, int variant) {
    this.variant = variant;
    this.dlg = dlg;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        // Created as an inner class of this fragment, so the adapter is bound to this fragment
        // instance.
        return dlg.new ListAdapter();
      }
      case 1: {
        // getActivity() is null while the fragment is detached, and then the back press is
        // skipped.
        ComponentActivity activity = dlg.getActivity();

        if (activity != null) {
          activity.onBackPressed();
        }

        return Unit.INSTANCE;
      }
      // Scrolls to the first row before starting the refresh; the binding is cast, so getBinding()
      // must hold a FragmentCoinStateBinding.
      default: {
        ((FragmentCoinStateBinding) dlg.getBinding()).recyclerView.scrollToPosition(0);
        ((FragmentCoinStateBinding) dlg.getBinding()).refreshLayout.autoRefresh();
        return Unit.INSTANCE;
      }
    }
  }
}
