/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so that a stream's items reach a
 * handler chosen when the consumer is built. The int kind fixes which handler type accept casts
 * the stored function to. The item then passes unchanged to that handler's invoke, and whatever
 * invoke returns is dropped. One class serves handlers of the trade view model, the deposit coin
 * list, global search and the address-book action dispatcher.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel;

import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListCallback;
import com.obvator.poloniex.main.search.GlobalSearchStateCallback;
import com.obvator.poloniex.main.search.result.MultiActionFunction;
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Forwards each emitted item to the wrapped callback; kind selects the callback's concrete type.
public final class TradeCallbackConsumer implements Consumer {
	/**
	 * Set once in the constructor and read on every accept. It must match the runtime type of
	 * function, or the cast throws ClassCastException on the first item.
	 */
	public final int kind;
	/**
	 * Raw Function1, so the item type is not checked here and the handler receives the item as an
	 * Object.
	 */
	public final Function1 function;

	public TradeCallbackConsumer(int kind, Function1 function) {
		this.kind = kind;
		this.function = function;
	}

	/**
	 * A null function passes the cast but fails with NullPointerException at invoke, except for
	 * kinds the switch ignores. For example, kind 18 with a DepositCoinListCallback calls it once
	 * per item, while kind 18 with a GlobalSearchStateCallback throws ClassCastException.
	 */
	@Override
	public final void accept(Object o) {
		// TradeViewModelHandler is expected for kinds 0 to 3, 5, 7 and 10. TradeErrorAndUiHandler
		// is expected for kinds 4, 6, 15 and 17. TradeOrderCallback is expected for kinds 8, 9, 11
		// to 14 and 16. The remaining kinds expect: 18 DepositCoinListCallback, 19 to 22
		// GlobalSearchStateCallback, 23, 24, 26 and 27 MultiActionFunction, 25 ActionDispatcher.
		switch (this.kind) {
			case 0:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 1:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 2:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 3:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 4:
				TradeErrorAndUiHandler handler5 = (TradeErrorAndUiHandler) this.function;
				handler5.invoke(o);
				break;
			case 5:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 6:
				((TradeErrorAndUiHandler) this.function).invoke(o);
				break;
			case 7:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 8:
				((TradeOrderCallback) this.function).invoke(o);
				break;
			case 9:
				((TradeOrderCallback) this.function).invoke(o);
				break;
			case 10:
				((TradeViewModelHandler) this.function).invoke(o);
				break;
			case 11:
				((TradeOrderCallback) this.function).invoke(o);
				break;
			case 12:
				((TradeOrderCallback) this.function).invoke(o);
				break;
			case 13:
				((TradeOrderCallback) this.function).invoke(o);
				break;
			case 14:
				((TradeOrderCallback) this.function).invoke(o);
				break;
			case 15:
				((TradeErrorAndUiHandler) this.function).invoke(o);
				break;
			case 16:
				((TradeOrderCallback) this.function).invoke(o);
				break;
			case 17:
				TradeErrorAndUiHandler handler18 = (TradeErrorAndUiHandler) this.function;
				handler18.invoke(o);
				break;
			case 18:
				((DepositCoinListCallback) this.function).invoke(o);
				break;
			case 19:
				((GlobalSearchStateCallback) this.function).invoke(o);
				break;
			case 20:
				((GlobalSearchStateCallback) this.function).invoke(o);
				break;
			case 21:
				((GlobalSearchStateCallback) this.function).invoke(o);
				break;
			case 22:
				((GlobalSearchStateCallback) this.function).invoke(o);
				break;
			case 23:
				((MultiActionFunction) this.function).invoke(o);
				break;
			case 24:
				((MultiActionFunction) this.function).invoke(o);
				break;
			case 25:
				((ActionDispatcher) this.function).invoke(o);
				break;
			case 26:
				((MultiActionFunction) this.function).invoke(o);
				break;
			case 27:
				((MultiActionFunction) this.function).invoke(o);
				break;
			// Kind 28 and any kind outside 0 to 28 (the coupon-centre callback of another version of
			// CouponCenterHandler, which nothing here builds) are left out.
			default:
				// An item that arrives with such a kind is consumed and discarded without error,
				// so a wrong kind here fails silently instead of with a cast exception.
				break;
		}
	}
}
