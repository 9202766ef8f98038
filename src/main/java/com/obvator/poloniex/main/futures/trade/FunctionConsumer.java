/*
 * Adapts a Kotlin single-argument function to an RxJava Consumer, so a lambda can be passed where
 * a subscriber callback is needed. accept hands every emitted value to the function unchanged.
 * Although kind is stored and switched on, every branch leads to the same call.
 */
package com.obvator.poloniex.main.futures.trade;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer<Object> {
	/**
	 * Selector read by accept. Any int gives the same behaviour, including values outside 0 to 28,
	 * which the default branch handles.
	 */
	public final int kind;
	/**
	 * Raw Function1, so the value goes in unchecked and whatever the function returns is dropped.
	 * A null here makes accept throw NullPointerException.
	 */
	public final Function1 function;

	public FunctionConsumer(final int kind, final Function1 function) {
		this.kind = kind;
		this.function = function;
	}

	@Override
	public final void accept(
			final Object value) {
		// An exception thrown by invoke is not caught here; it propagates out of accept to the
		// calling RxJava code.
		switch (this.kind) {
		  case 0: {
		    function.invoke(value);
		    break;
		  }
		  case 1: {
		    function.invoke(value);
		    break;
		  }
		  case 2: {
		    function.invoke(value);
		    break;
		  }
		  case 3: {
		    function.invoke(value);
		    break;
		  }
		  case 4: {
		    function.invoke(value);
		    break;
		  }
		  case 5: {
		    function.invoke(value);
		    break;
		  }
		  case 6: {
		    function.invoke(value);
		    break;
		  }
		  case 7: {
		    function.invoke(value);
		    break;
		  }
		  case 8: {
		    function.invoke(value);
		    break;
		  }
		  case 9: {
		    function.invoke(value);
		    break;
		  }
		  case 10: {
		    function.invoke(value);
		    break;
		  }
		  case 11: {
		    function.invoke(value);
		    break;
		  }
		  case 12: {
		    function.invoke(value);
		    break;
		  }
		  case 13: {
		    function.invoke(value);
		    break;
		  }
		  case 14: {
		    function.invoke(value);
		    break;
		  }
		  case 15: {
		    function.invoke(value);
		    break;
		  }
		  case 16: {
		    function.invoke(value);
		    break;
		  }
		  case 17: {
		    function.invoke(value);
		    break;
		  }
		  case 18: {
		    function.invoke(value);
		    break;
		  }
		  case 19: {
		    function.invoke(value);
		    break;
		  }
		  case 20: {
		    function.invoke(value);
		    break;
		  }
		  case 21: {
		    function.invoke(value);
		    break;
		  }
		  case 22: {
		    function.invoke(value);
		    break;
		  }
		  case 23: {
		    function.invoke(value);
		    break;
		  }
		  case 24: {
		    function.invoke(value);
		    break;
		  }
		  case 25: {
		    function.invoke(value);
		    break;
		  }
		  case 26: {
		    function.invoke(value);
		    break;
		  }
		  case 27: {
		    function.invoke(value);
		    break;
		  }
		  case 28: {
		    function.invoke(value);
		    break;
		  }
		  default: {
		    function.invoke(value);
		    break;
		  }
		}
	}
}
