/*
 * Zero-argument callback tied to a strategy trade-bot adapter and one rank item. It passes the
 * item to the adapter's copy-click handler with a flag: true when actionId is 0 and false for any
 * other value. It then returns Unit, as Function0 requires.
 */
package app.strategy.adapter;

import com.velrivex.poloniex.domain.strategy.RankItem;
import com.obvator.poloniex.main.strategy.adapter.StrategyTradeBotAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StrategyTradeBotCallback implements Function0 {
    public final int actionId;
    public final StrategyTradeBotAdapter adapter;
    public final RankItem item;

    public StrategyTradeBotCallback(StrategyTradeBotAdapter strategyTradeBotAdapter, RankItem rankItem, int i) {
        this.actionId = i;
        this.adapter = strategyTradeBotAdapter;
        this.item = rankItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionId;
        RankItem rankItem = this.item;
        StrategyTradeBotAdapter strategyTradeBotAdapter = this.adapter;
        switch (i) {
            case 0:
                // The handler is fetched from the adapter each time the callback runs, not
                // captured when it is built, so a handler replaced later is still the one called.
                strategyTradeBotAdapter.getOnCopyClick().invoke(rankItem, Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                strategyTradeBotAdapter.getOnCopyClick().invoke(rankItem, Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
