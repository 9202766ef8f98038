/*
 * Forwards to hashStringWith, passing start and max first and view last, which is a different
 * order from its own parameters.
 */
package ixrerex.core;

import com.obvator.poloniex.main.futures.trade.FuturesTradeUtilsKtKt;

public abstract class IndexLookup {
    public static int findIndex(String view, int start, int max) {
        return FuturesTradeUtilsKtKt.hashStringWith(start, max, view);
    }
}
