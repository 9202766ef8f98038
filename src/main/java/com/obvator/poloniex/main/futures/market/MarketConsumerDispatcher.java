package com.obvator.poloniex.main.futures.market;

import app.action.DispatchLambda;

import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler;
import com.obvator.poloniex.main.futures.trade.TradeResultHandler;
import com.obvator.poloniex.main.futures.trade.more.FuturePreferenceResultHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Forwards consumed values to the wrapped callback, cast by the case index. */
public final class MarketConsumerDispatcher implements Consumer {
        public final int caseIndex;
        public final Function1 function;

        public MarketConsumerDispatcher(int caseIndex, Function1 function) {
            this.caseIndex = caseIndex;
            this.function = function;
        }

        @Override
        public void accept(Object value) {
            // This index only chooses the cast for function. It is separate from the callback's
            // own caseIndex, which picks the branch inside that callback. The cast must match the
            // object actually passed, or accept throws ClassCastException. Indexes 0-2 expect
            // FavoriteMarketCallback. Indexes 4-7, 9-15 and 17 expect MarketCallback. Indexes 3,
            // 16 and 22 expect FollowerResultHandler.
            switch (caseIndex) {
                // Each branch calls the same Function1.invoke, so the cast acts only as a type
                // check. The value invoke returns is discarded.
                case 0:
                    ((FavoriteMarketCallback) function).invoke(value);
                    break;
                case 1:
                    ((FavoriteMarketCallback) function).invoke(value);
                    break;
                case 2:
                    ((FavoriteMarketCallback) function).invoke(value);
                    break;
                case 3:
                    ((FollowerResultHandler) function).invoke(value);
                    break;
                case 4:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 5:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 6:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 7:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 8:
                    ((DispatchLambda) function).invoke(value);
                    break;
                case 9:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 10:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 11:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 12:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 13:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 14:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 15:
                    ((MarketCallback) function).invoke(value);
                    break;
                case 16:
                    ((FollowerResultHandler) function).invoke(value);
                    break;
                case 17:
                    ((MarketCallback) function).invoke(value);
                    break;
                // Indexes 18 to 21 (a SlideFutureAllMarketCallback of another slide view model,
                // which nothing here builds) are left out.
                case 22:
                    ((FollowerResultHandler) function).invoke(value);
                    break;
                // Index 23 (a MarginDialogCallback, which nothing here builds) is left out.
                case 24:
                    ((TradeResultHandler) function).invoke(value);
                    break;
                case 25:
                    ((FuturePreferenceResultHandler) function).invoke(value);
                    break;
                case 26:
                    ((FuturePreferenceResultHandler) function).invoke(value);
                    break;
                case 27:
                    ((FuturePreferenceResultHandler) function).invoke(value);
                    break;
                case 28:
                    ((FuturePreferenceResultHandler) function).invoke(value);
                    break;
                // Reached by 29, anything higher, and negative indexes, all of which are treated
                // as FuturePreferenceResultHandler.
                default:
                    ((FuturePreferenceResultHandler) function).invoke(value);
                    break;
            }
        }
    }
