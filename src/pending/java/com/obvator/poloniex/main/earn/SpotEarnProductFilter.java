/*
 * Wraps a SpotEarnUiReducer as a java.util.function.Predicate. test calls the reducer and unboxes
 * its result, which must be a non-null Boolean.
 */
package com.obvator.poloniex.main.earn;

import java.util.function.Predicate;

public final class SpotEarnProductFilter implements Predicate {
    public final SpotEarnUiReducer reducer;

    public SpotEarnProductFilter(SpotEarnUiReducer spotEarnUiReducer) {
        this.reducer = spotEarnUiReducer;
    }

    @Override
    public final boolean test(Object obj) {
        int defaultValue = SpotEarnProductAdapter.DEFAULT_VALUE;
        return ((Boolean) this.reducer.invoke(obj)).booleanValue();
    }
}
