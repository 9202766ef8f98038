/*
 * Raw Comparator over GlobalSearchMarketListBean items; the mode fixed at construction picks which
 * text field is scored against the query. Both modes subtract the two StringsKt.z results,
 * computed with the same query and arguments. They fall back to a string comparison only when that
 * difference is zero.
 */
package com.obvator.poloniex.main.search;

import com.obvator.poloniex.main.search.bean.GlobalSearchMarketListBean;

import java.util.Comparator;

import kotlin.text.StringsKt;

/* Orders beans by where the query matches, ties broken by the compared text. */
public final class MarketSearchComparator implements Comparator {

    public final int mode;

    public final String query;

    public MarketSearchComparator(String query, int mode) {
        this.mode = mode;
        this.query = query;
    }

    @Override
    public final int compare(Object first, Object second) {
        int mode = this.mode;
        // The casts are unchecked, so comparing any other element type throws ClassCastException.
        GlobalSearchMarketListBean firstBean = (GlobalSearchMarketListBean) first;
        GlobalSearchMarketListBean secondBean = (GlobalSearchMarketListBean) second;
        switch (mode) {
            case 0:
                String firstName = firstBean.name;
                String secondName = secondBean.name;
                String query = this.query;
                int diff = StringsKt.z(firstName, query, 0, true, 2) - StringsKt.z(secondName, query, 0, true, 2);
                // Mode 0 scores by name but breaks ties by comparing the StringsKt.M results of
                // the two symbols, not the names themselves.
                return diff == 0 ? StringsKt.M(firstBean.symbol, "_", "/").compareTo(StringsKt.M(secondBean.symbol, "_", "/")) : diff;
            default:
                String firstDisplayName = firstBean.displayName;
                String secondDisplayName = secondBean.displayName;
                String queryText = this.query;
                int diff2 = StringsKt.z(firstDisplayName, queryText, 0, true, 2) - StringsKt.z(secondDisplayName, queryText, 0, true, 2);
                return diff2 == 0 ? firstDisplayName.compareTo(secondDisplayName) : diff2;
        }
    }
}
