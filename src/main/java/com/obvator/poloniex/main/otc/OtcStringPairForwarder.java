/*
 * Turns an (Integer code, String message) call into a two-string call: the code becomes text and a
 * null message becomes empty.
 */
package com.obvator.poloniex.main.otc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtcStringPairForwarder implements Function2 {

  public final int type;

  public final Function2 function;

  public OtcStringPairForwarder(int type, Function2 function) {
    this.type = type;
    this.function = function;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    int code = (Integer) first;
    String message = (String) second;
    switch (type) {
      case 0:
        // A null function is skipped but Unit is still returned; for example, the call (7, null)
        // reaches the function as ("7", "").
        if (function != null) {
          function.invoke(String.valueOf(code), message == null ? "" : message);
        }
        return Unit.INSTANCE;
      default:
        if (function != null) {
          function.invoke(String.valueOf(code), message == null ? "" : message);
        }
        return Unit.INSTANCE;
    }
  }
}
