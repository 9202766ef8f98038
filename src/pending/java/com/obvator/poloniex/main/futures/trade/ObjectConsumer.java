/*
 * RxJava Consumer whose kind decides what target is. For kind 22, target is the futures trade view
 * model, which is marked as having traded successfully. For every other kind, target is a Kotlin
 * function that receives the emitted value.
 */
package com.obvator.poloniex.main.futures.trade;

import io.reactivex.functions.Consumer;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class ObjectConsumer implements Consumer<Object> {
	public final int kind;
	/**
	 * Cast on each accept call, never at construction, so a target of the wrong type fails with
	 * ClassCastException only when a value arrives.
	 */
	public final Object target;

	public ObjectConsumer(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(
			final Object reportModel) {
		switch (this.kind) {
		  case 0: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 1: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 2: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 3: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 4: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 5: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 6: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 7: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 8: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 9: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 10: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 11: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 12: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 13: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 14: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 15: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 16: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 17: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 18: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 19: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 20: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 21: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		  case 22: {
		    // This branch ignores the emitted value; only the view model's state changes.
		    FutureTradeViewModel model = (FutureTradeViewModel) target;
		    Boolean flag;
		    // Sets tradeResult to the triple first, then sets tradeCompleted to the same
		    // Boolean.TRUE; the two values are published in that order.
		    model.tradeResult.setValue(new Triple<>(flag = Boolean.TRUE, 1, ""));
		    model.tradeCompleted.setValue(flag);
		    break;
		  }
		  default: {
		    ((Function1) target).invoke(reportModel);
		    break;
		  }
		}
	}
}
