/*
 * Zero-argument function that runs whichever click handler a HomeAdapter currently holds, primary
 * or secondary, and then returns Unit.
 */
package com.obvator.poloniex.main.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards to one of the adapter's click callbacks, chosen by {@code which}.
 */
public final class HomeAdapterCallback2 implements Function0 {
  public final int which;
  public final HomeAdapter adapter;

  public HomeAdapterCallback2(HomeAdapter adapter, int which) {
    this.which = which;
    this.adapter = adapter;
  }

  @Override
  public final Object invoke() {
    // Only 0 picks the primary handler; any other value picks the secondary one.
    switch (which) {
      case 0: {
        // The handler is read when invoked, so a later replacement is used; a null handler does
        // nothing.
        Function0<Unit> primary = adapter.getOnPrimaryClick();
        if (primary != null) {
          primary.invoke();
        }
        return Unit.INSTANCE;
      }
      default: {
        Function0<Unit> secondary = adapter.getOnSecondaryClick();
        if (secondary != null) {
          secondary.invoke();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
