/*
 * Wraps one of two actions on the average-entry-price fragment behind the Kotlin no-argument
 * function type, chosen by the type code given at construction. The type-0 instance builds a
 * position adapter and gives it a type-1 instance bound to the same fragment.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import app.consumers.MultiActionFunction;

import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorPositionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvgEntryPriceFunction implements Function0 {
    public final int type;
    public final FutureCalculatorAvgEntryPriceFragment fragment;

    public AvgEntryPriceFunction(FutureCalculatorAvgEntryPriceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // Type 0 builds the position adapter, any other type refreshes the calculate button
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Each call builds a new adapter, and with it a new type-1 function that refreshes
                // this fragment's calculate button.
                return new FutureCalculatorPositionAdapter(new MultiActionFunction(this.fragment, 22), new AvgEntryPriceFunction(this.fragment, 1));
            default:
                this.fragment.updateCalculateButton();
                // Returns Unit because the interface's invoke must return an Object.
                return Unit.INSTANCE;
        }
    }
}
