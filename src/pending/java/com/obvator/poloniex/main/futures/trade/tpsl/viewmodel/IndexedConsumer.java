/*
 * RxJava Consumer adapter that hands each emitted value to a wrapped Kotlin function. The stored
 * index picks which concrete function class the target is cast to before its invoke runs, so the
 * index and the target's real class must agree. The value returned by invoke is discarded, because
 * Consumer.accept returns nothing, and any exception from invoke propagates to the RxJava caller.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel;

import com.obvator.poloniex.main.futures.trade.TradeResultHandler;
import com.obvator.poloniex.main.home.HomeEventHandler;
import com.obvator.poloniex.main.markets.newtradesys.discovery.TickerUpdateHandler;
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentItemClickHandler;
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListFragment;
import com.obvator.poloniex.main.markets.newtradesys.discovery.ranks.RankListViewModelAction;
import com.obvator.poloniex.main.markets.newtradesys.model.NTSAllMarketsCallback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Forwards each value to the wrapped function; the index tells which function type it holds. */
public final class IndexedConsumer implements Consumer {
    /**
     * Chooses the cast in accept; values 0 to 28 have explicit cases, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int index;
    /**
     * The wrapped function; its runtime class must be the one the index selects, or accept throws
     * ClassCastException.
     */
    public final Function1 target;

    public IndexedConsumer(int index, Function1 target) {
        this.index = index;
        this.target = target;
    }

    /**
     * The value is forwarded unchanged and is not checked here; the receiving function does its
     * own casting. For example, an index of 12 with a TradeResultHandler target invokes that
     * handler once per item.
     */
    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.target;
        switch (this.index) {
            case 0: {
                ((FutureAllPositionTpSlStateUpdater) function1).invoke(obj);
                return;
            }
            case 1: {
                ((TradeResultHandler) function1).invoke(obj);
                return;
            }
            // Indexes 2 to 9, 11 and 13 to 15 all cast to PartPositionTpSlConsumer, so any of them
            // accepts the same target.
            case 2: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 3: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 4: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 5: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 6: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 7: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 8: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 9: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            // Index 10 alone expects a LambdaDispatcher, and index 16 alone an
            // ObservedValueDispatcher.
            case 10: {
                ((LambdaDispatcher) function1).invoke(obj);
                return;
            }
            case 11: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            // Indexes 1, 12 and 17 each expect a TradeResultHandler.
            case 12: {
                ((TradeResultHandler) function1).invoke(obj);
                return;
            }
            case 13: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 14: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 15: {
                ((PartPositionTpSlConsumer) function1).invoke(obj);
                return;
            }
            case 16: {
                ((ObservedValueDispatcher) function1).invoke(obj);
                return;
            }
            case 17: {
                ((TradeResultHandler) function1).invoke(obj);
                return;
            }
            case 18: {
                ((TickerUpdateHandler) function1).invoke(obj);
                return;
            }
            case 19: {
                ((HomeEventHandler) function1).invoke(obj);
                return;
            }
            // Indexes 20 and 21 both expect a ContentItemClickHandler and read
            // ContentListFragment.companion before invoking it; the value read is not passed to
            // the handler.
            case 20: {
                ContentItemClickHandler contentItemClickHandler = (ContentItemClickHandler) function1;
                ContentListFragment.Companion companion = ContentListFragment.companion;
                contentItemClickHandler.invoke(obj);
                return;
            }
            case 21: {
                ContentItemClickHandler contentItemClickHandler2 = (ContentItemClickHandler) function1;
                ContentListFragment.Companion companion2 = ContentListFragment.companion;
                contentItemClickHandler2.invoke(obj);
                return;
            }
            // Indexes 22 and 24 expect a RankListViewModelAction; indexes 19, 23 and 25 a
            // HomeEventHandler.
            case 22: {
                ((RankListViewModelAction) function1).invoke(obj);
                return;
            }
            case 23: {
                ((HomeEventHandler) function1).invoke(obj);
                return;
            }
            case 24: {
                ((RankListViewModelAction) function1).invoke(obj);
                return;
            }
            case 25: {
                ((HomeEventHandler) function1).invoke(obj);
                return;
            }
            // Indexes 26 to 28 and the default branch all expect an NTSAllMarketsCallback, so an
            // index of 29 or -1 also casts the target to that type.
            case 26: {
                ((NTSAllMarketsCallback) function1).invoke(obj);
                return;
            }
            case 27: {
                ((NTSAllMarketsCallback) function1).invoke(obj);
                return;
            }
            case 28: {
                ((NTSAllMarketsCallback) function1).invoke(obj);
                return;
            }
            default: {
                ((NTSAllMarketsCallback) function1).invoke(obj);
                return;
            }
        }
    }
}
