/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer for the trade screen's streams, with
 * kind choosing the handler type the function is cast to before the item is passed on. Most kinds
 * go to the trade view model handler. A few go to the result handler, the order-book result
 * handler or the error-and-UI handler. Unlike TradeCallbackConsumer, no kind is ignored: the
 * default branch still delivers the item, so every item reaches invoke exactly once.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel;

import com.obvator.poloniex.main.nts.markets.ResultHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Forwards each emitted item to the wrapped callback; kind selects the callback's concrete type.
public final class TradeEventConsumer implements Consumer {
	/**
	 * Fixed at construction and read on each item, so one instance always routes items the same
	 * way.
	 */
	public final int kind;
	/**
	 * Must be an instance of the type named for kind; a mismatch makes accept throw
	 * ClassCastException.
	 */
	public final Function1 function;

	public TradeEventConsumer(int kind, Function1 function) {
		this.kind = kind;
		this.function = function;
	}

	/**
	 * Worked case: kind 21 with an OrderBooksResultHandler forwards the item, while kind 21 with a
	 * TradeViewModelHandler fails the cast before invoke runs. The value invoke returns is
	 * discarded.
	 */
	@Override
	public final void accept(Object o) {
		// ResultHandler is expected for kinds 1 and 3. OrderBooksResultHandler is expected for kinds 21
		// and 22. TradeErrorAndUiHandler is expected for kinds 8, 10, 14, 18, 20, 26 and 28. Every
		// other value expects TradeViewModelHandler, including any kind outside 0 to 28.
		switch (this.kind) {
			case 0:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 1:
				((ResultHandler) this.function).invoke(o);
				break;
			case 2:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 3:
				((ResultHandler) this.function).invoke(o);
				break;
			// Kinds 4 to 20 bind the cast handler to a local before calling it; this behaves the
			// same as the one-line casts.
			case 4:
				TradeViewModelHandler handler2 = (TradeViewModelHandler) this.function;
				handler2.invoke(o);
				break;
			case 5:
				TradeViewModelHandler handler3 = (TradeViewModelHandler) this.function;
				handler3.invoke(o);
				break;
			case 6:
				TradeViewModelHandler handler4 = (TradeViewModelHandler) this.function;
				handler4.invoke(o);
				break;
			case 7:
				TradeViewModelHandler handler5 = (TradeViewModelHandler) this.function;
				handler5.invoke(o);
				break;
			case 8:
				TradeErrorAndUiHandler handler6 = (TradeErrorAndUiHandler) this.function;
				handler6.invoke(o);
				break;
			case 9:
				TradeViewModelHandler handler7 = (TradeViewModelHandler) this.function;
				handler7.invoke(o);
				break;
			case 10:
				TradeErrorAndUiHandler handler8 = (TradeErrorAndUiHandler) this.function;
				handler8.invoke(o);
				break;
			case 11:
				TradeViewModelHandler handler9 = (TradeViewModelHandler) this.function;
				handler9.invoke(o);
				break;
			case 12:
				TradeViewModelHandler handler10 = (TradeViewModelHandler) this.function;
				handler10.invoke(o);
				break;
			case 13:
				TradeViewModelHandler handler11 = (TradeViewModelHandler) this.function;
				handler11.invoke(o);
				break;
			case 14:
				TradeErrorAndUiHandler handler12 = (TradeErrorAndUiHandler) this.function;
				handler12.invoke(o);
				break;
			case 15:
				TradeViewModelHandler handler13 = (TradeViewModelHandler) this.function;
				handler13.invoke(o);
				break;
			case 16:
				TradeViewModelHandler handler14 = (TradeViewModelHandler) this.function;
				handler14.invoke(o);
				break;
			case 17:
				TradeViewModelHandler handler15 = (TradeViewModelHandler) this.function;
				handler15.invoke(o);
				break;
			case 18:
				TradeErrorAndUiHandler handler16 = (TradeErrorAndUiHandler) this.function;
				handler16.invoke(o);
				break;
			case 19:
				TradeViewModelHandler handler17 = (TradeViewModelHandler) this.function;
				handler17.invoke(o);
				break;
			case 20:
				TradeErrorAndUiHandler handler18 = (TradeErrorAndUiHandler) this.function;
				handler18.invoke(o);
				break;
			case 21:
				((OrderBooksResultHandler) this.function).invoke(o);
				break;
			case 22:
				((OrderBooksResultHandler) this.function).invoke(o);
				break;
			case 23:
				TradeViewModelHandler handler19 = (TradeViewModelHandler) this.function;
				handler19.invoke(o);
				break;
			case 24:
				TradeViewModelHandler handler20 = (TradeViewModelHandler) this.function;
				handler20.invoke(o);
				break;
			case 25:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 26:
				((TradeErrorAndUiHandler) this.function).invoke(o);
				break;
			case 27:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 28:
				((TradeErrorAndUiHandler) this.function).invoke(o);
				break;
			// Reached for negative kinds and kinds above 28. It casts to TradeViewModelHandler as
			// kind 0 does, so those items are still handled rather than dropped.
			default:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
		}
	}
}
