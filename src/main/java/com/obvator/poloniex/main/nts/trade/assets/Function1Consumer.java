/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, so each emitted value is passed to the
 * function; accept never reads the stored kind.
 */
package com.obvator.poloniex.main.nts.trade.assets;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class Function1Consumer
  implements Consumer
{
  public final int kind;
  public final Function1 function;

  public Function1Consumer(int kind, Function1 function)
  {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final void accept(Object value)
  {
    this.function.invoke(value);
  }
}
