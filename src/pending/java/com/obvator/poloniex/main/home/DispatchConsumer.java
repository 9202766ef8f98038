package com.obvator.poloniex.main.home;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Passes each received item to the wrapped callback. The static reads force
 * initialization of the class the callback belongs to.
 */
public final class DispatchConsumer implements Consumer {
  public final int which;
  public final Function1 callback;

  public DispatchConsumer(int which, Function1 callback) {
    this.which = which;
    this.callback = callback;
  }

  @Override
  public final void accept(Object o) {
    int which = this.which;
    Function1 callback = this.callback;
    // Values 0–1 touch HomeAdapter, 2–4 HomeController, and any other value HomeViewModel. The
    // callback itself is invoked identically in every branch.
    switch (which) {
      case 0:
      case 1: {
        int marker = HomeAdapter.classInitMarker;
        // An exception from the callback propagates out of accept.
        callback.invoke(o);
        return;
      }
      case 2:
      case 3:
      case 4: {
        int marker = HomeController.classInitMarker;
        callback.invoke(o);
        return;
      }
      default: {
        int marker = HomeViewModel.classInitMarker;
        callback.invoke(o);
        return;
      }
    }
  }
}
