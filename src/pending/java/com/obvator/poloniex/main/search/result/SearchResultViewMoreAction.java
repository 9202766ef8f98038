/*
 * Function0 callback behind the view-more buttons on the All results tab. Each invocation logs one
 * click event, then pushes a tab index into the search manager's selectedTabSubject, and returns
 * Unit. Action 0 means spot and 1 means futures; any other code falls to earn, so an unexpected
 * code still selects the earn tab.
 */
package com.obvator.poloniex.main.search.result;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/* Tracks the "ViewMore" click and switches to the matching result tab (1 spot, 2 futures, 3 earn). */
public final class SearchResultViewMoreAction implements Function0 {

    public final int action;

    public final SearchResultFragment fragment;

    public SearchResultViewMoreAction(SearchResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        SearchResultFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int defaultValue = SearchResultFragment.DEFAULT_VALUE;
                // The event map always carries tab "All" and button_name "ViewMore"; only type
                // varies with the action.
                SearchResultFragment.trackSearchClick(MapsKt.j(new Pair<>("tab", "All"), new Pair<>("type", "Spot"), new Pair<>("button_name", "ViewMore")));
                // Action 0 pushes index 1 and action 1 pushes 2, while every other code pushes 3.
                fragment.getSearchManager().selectedTabSubject.onNext(1);
                break;
            case 1:
                int defaultValue2 = SearchResultFragment.DEFAULT_VALUE;
                SearchResultFragment.trackSearchClick(MapsKt.j(new Pair<>("tab", "All"), new Pair<>("type", "Futures"), new Pair<>("button_name", "ViewMore")));
                fragment.getSearchManager().selectedTabSubject.onNext(2);
                break;
            default:
                int defaultValue3 = SearchResultFragment.DEFAULT_VALUE;
                SearchResultFragment.trackSearchClick(MapsKt.j(new Pair<>("tab", "All"), new Pair<>("type", "Earn"), new Pair<>("button_name", "ViewMore")));
                fragment.getSearchManager().selectedTabSubject.onNext(3);
                break;
        }
        return Unit.INSTANCE;
    }
}
