/*
 * RxJava Action that calls notifyFinish on the futures trade view model when run. Every kind value
 * (0, 1 or any other) produces that same call.
 */
package com.obvator.poloniex.main.futures.trade;

import io.reactivex.functions.Action;

public final class ViewModelAction implements Action {
	public final int kind;
	public final FutureTradeViewModel model;

	public ViewModelAction(final FutureTradeViewModel model, final int kind) {
		this.kind = kind;
		this.model = model;
	}

	@Override
	public final void run() {
		switch (this.kind) {
		  case 0: {
		    this.model.notifyFinish();
		    break;
		  }
		  case 1: {
		    this.model.notifyFinish();
		    break;
		  }
		  default: {
		    this.model.notifyFinish();
		    break;
		  }
		}
	}
}
