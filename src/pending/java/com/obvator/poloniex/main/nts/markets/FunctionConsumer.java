/*
 * Forwards each value that an RxJava stream hands to accept into a Kotlin Function1 and ignores
 * its result. The caseId given at construction fixes which type the function must have. The switch
 * casts to that type and then calls invoke with the same argument, so the value itself is never
 * inspected or changed here. Whoever builds the consumer must pair the caseId with a function of
 * the right type.
 */
package com.obvator.poloniex.main.nts.markets;

import com.ixrerex.liveness.a_2;
import com.obvator.poloniex.main.me.MeResultHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final int caseId;
    public final Function1 function;

    public FunctionConsumer(int caseId, Function1 function1) {
        this.caseId = caseId;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Most cases expect a SpotMarketDetailCallback, including the default for a caseId above
        // 28 or below 0. Only the cases commented below expect something else.
        switch (this.caseId) {
            case 0:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            // Case 1 is the only one that expects a MeResultHandler.
            case 1:
                ((MeResultHandler) this.function).invoke(obj);
                return;
            case 2:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 3:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            // Cases 4, 6, 13, 15, 22 and 27 expect a ResultHandler.
            case 4:
                ((ResultHandler) this.function).invoke(obj);
                return;
            case 5:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 6:
                ((ResultHandler) this.function).invoke(obj);
                return;
            case 7:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 8:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            // Case 9 is the only one that expects a SpotKLineSubscriber.
            case 9:
                ((SpotKLineSubscriber) this.function).invoke(obj);
                return;
            case 10:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            // Case 11 casts the function to a_2.
            case 11:
                ((a_2) this.function).invoke(obj);
                return;
            case 12:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 13:
                ((ResultHandler) this.function).invoke(obj);
                return;
            case 14:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 15:
                ((ResultHandler) this.function).invoke(obj);
                return;
            case 16:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 17:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 18:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            // Cases 19 and 20 both expect a KLineQueryCallback. Its own caseId then decides
            // between merging klines and logging an error.
            case 19:
                ((KLineQueryCallback) this.function).invoke(obj);
                return;
            case 20:
                ((KLineQueryCallback) this.function).invoke(obj);
                return;
            case 21:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 22:
                ((ResultHandler) this.function).invoke(obj);
                return;
            case 23:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 24:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 25:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 26:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            case 27:
                ((ResultHandler) this.function).invoke(obj);
                return;
            case 28:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
            // If the function does not match the cast for its caseId, ClassCastException leaves
            // accept before invoke runs, so the value never reaches the function.
            default:
                ((SpotMarketDetailCallback) this.function).invoke(obj);
                return;
        }
    }
}
