/*
 * Adapts a Kotlin Function1 into an RxJava Consumer so a stored function can receive the items of
 * a stream. accept casts the stored function to the concrete class chosen by the type tag and
 * forwards the item to its invoke, dropping whatever invoke returns. The tag and the function are
 * fixed together at construction and must agree: a tag naming a class the function is not an
 * instance of makes the cast throw ClassCastException on the first item. Several tags share one
 * class, so for those tags the tag only selects the cast, and the behaviour comes from the
 * function's own state.
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher;
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher;
import com.obvator.poloniex.main.me.MeResultHandler;
import com.obvator.poloniex.main.newhome.search.HomeSearchStateFunction;
import com.obvator.poloniex.main.newhome.search.HomeSearchValueHandler;
import com.obvator.poloniex.main.newhome.search.SuperCardInfoFunction;
import com.obvator.poloniex.main.nts.markets.ResultHandler;
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisTabHandler;
import com.obvator.poloniex.main.nts.markets.analysis.DataAnalysisCallback;
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerListener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * The raw Consumer type means accept takes a plain Object, and each case casts as needed.
 */
public final class CallbackConsumer implements Consumer {
    /**
     * Selects the cast in accept: values 0 to 28 have their own cases, and any other value,
     * including a negative one, reaches the default.
     */
    public final int type;
    /**
     * Held as the Function1 interface and narrowed on each call; it is not checked for null, so a
     * null here only fails once an item arrives.
     */
    public final Function1 callback;

    public CallbackConsumer(int i, Function1 function) {
        this.type = i;
        this.callback = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Each case returns straight after invoking, so no case falls through into the next.
        switch (this.type) {
            case 0:
                ((NtsMarketCallback) this.callback).invoke(obj);
                return;
            case 1:
                ((NtsMarketCallback) this.callback).invoke(obj);
                return;
            case 2:
                ((NtsMarketCallback) this.callback).invoke(obj);
                return;
            case 3:
                ((NtsMarketCallback) this.callback).invoke(obj);
                return;
            case 4:
                ((LambdaDispatcher) this.callback).invoke(obj);
                return;
            case 5:
                ((HomeSearchStateFunction) this.callback).invoke(obj);
                return;
            case 6:
                ((HomeSearchValueHandler) this.callback).invoke(obj);
                return;
            case 7:
                ((SuperCardInfoFunction) this.callback).invoke(obj);
                return;
            case 8:
                ((SuperCardInfoFunction) this.callback).invoke(obj);
                return;
            case 9:
                ((HomeSearchValueHandler) this.callback).invoke(obj);
                return;
            case 10:
                ((MeResultHandler) this.callback).invoke(obj);
                return;
            case 11:
                ((DataAnalysisTabHandler) this.callback).invoke((kotlin.Pair<Integer, Boolean>) obj);
                return;
            case 12:
                ((DataAnalysisTabHandler) this.callback).invoke((kotlin.Pair<Integer, Boolean>) obj);
                return;
            case 13:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 14:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 15:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 16:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 17:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 18:
                ((DataAnalysisCallback) this.callback).invoke(obj);
                return;
            case 19:
                ((DataAnalysisCallback) this.callback).invoke(obj);
                return;
            case 20:
                ((DataAnalysisCallback) this.callback).invoke(obj);
                return;
            case 21:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 22:
                ((DataAnalysisCallback) this.callback).invoke(obj);
                return;
            case 23:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 24:
                ((DataAnalysisCallback) this.callback).invoke(obj);
                return;
            case 25:
                ((LambdaDispatcher) this.callback).invoke(obj);
                return;
            case 26:
                ((ResultHandler) this.callback).invoke(obj);
                return;
            case 27:
                ((MarketDetailContainerListener) this.callback).invoke(obj);
                return;
            case 28:
                ((LambdaDispatcher) this.callback).invoke(obj);
                return;
            default:
                ((ObservedValueDispatcher) this.callback).invoke(obj);
                return;
        }
    }
}
