/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each item a stream emits is
 * handed straight to it and the function's return value is dropped.
 */
package com.obvator.poloniex.main.home;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Passes each received item to the wrapped view model callback.
 */
public final class ActionConsumer implements Consumer {
  public final int which;
  public final Function1 callback;

  public ActionConsumer(int which, Function1 callback) {
    this.which = which;
    this.callback = callback;
  }

  @Override
  public final void accept(Object o) {
    int which = this.which;
    Function1 callback = this.callback;
    // Both branches make the same call, so every value of which behaves alike.
    switch (which) {
      case 0: {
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
