/*
 * Acts as a no-argument Kotlin function bound to one FuturesMyTrader and the
 * FuturesCTMyTraderAdapter that holds the handlers. When invoked, the selector picks cancel (0),
 * add (1) or edit (any other value). The chosen handler is read from the adapter at that moment
 * and called with the trader if it is set. Each path returns Unit.INSTANCE, so callers get a
 * non-null result even when no handler ran.
 */
package app.trade.listeners;

import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader;
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTMyTraderAdapter;
import com.obvator.poloniex.main.futures.ralvovo.follower.MyTraderActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of the adapter's trader handlers, chosen by classId.
public final class FuturesTraderActionTask implements Function0 {
    /**
     * Example: 2, 5 and -1 all reach the edit handler.
     */
    public final int classId;
    public final FuturesCTMyTraderAdapter adapter;
    public final FuturesMyTrader trader;

    public FuturesTraderActionTask(FuturesCTMyTraderAdapter futuresCTMyTraderAdapter, FuturesMyTrader futuresMyTrader, int i) {
        this.classId = i;
        this.adapter = futuresCTMyTraderAdapter;
        this.trader = futuresMyTrader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        FuturesMyTrader trader = this.trader;
        FuturesCTMyTraderAdapter adapter = this.adapter;
        switch (classId) {
            case 0:
                // Handlers are fetched on every invoke rather than stored, so replacing one on the
                // adapter also affects tasks already created.
                MyTraderActionHandler cancelHandler = adapter.getCancelHandler();
                if (cancelHandler != null) {
                    cancelHandler.invoke(trader);
                }
                return unit;
            case 1:
                MyTraderActionHandler addHandler = adapter.getAddHandler();
                if (addHandler != null) {
                    addHandler.invoke(trader);
                }
                return unit;
            default:
                MyTraderActionHandler editHandler = adapter.getEditHandler();
                if (editHandler != null) {
                    editHandler.invoke(trader);
                }
                return unit;
        }
    }
}
