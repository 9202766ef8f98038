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
    // The callback is invoked identically in every branch.
    switch (which) {
      case 0:
      case 1: {
        // An exception from the callback propagates out of accept.
        callback.invoke(o);
        return;
      }
      case 2:
      case 3:
      case 4: {
        callback.invoke(o);
        return;
      }
      default: {
        callback.invoke(o);
        return;
      }
    }
  }
}
