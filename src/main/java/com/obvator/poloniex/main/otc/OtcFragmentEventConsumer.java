/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, handing each accepted value to
 * the stored callback.
 */
package com.obvator.poloniex.main.otc;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class OtcFragmentEventConsumer implements Consumer<Object> {

  // Selects the fragment this consumer belongs to: 0 buy, 1 confirm order, otherwise status transfer.
  public final int type;

  public final Function1 callback;

  public OtcFragmentEventConsumer(int type, Function1 function1) {
    this.type = type;
    this.callback = function1;
  }

  @Override
  public final void accept(Object value) {
    // Every branch invokes callback with the unchanged value, so type does not alter the outcome.
    switch (type) {
      case 0:
        callback.invoke(value);
        return;
      case 1:
        callback.invoke(value);
        return;
      default:
        callback.invoke(value);
        return;
    }
  }
}
