/*
 * One Function1 serving three callbacks, chosen by kind. Kind 0 appends a loaded list page to a
 * view model. Kind 1 replaces the loaded page through the refresh helper. Any other kind passes a
 * search-result PairBean to the fragment.
 */
package com.obvator.poloniex.main.earn.activity;

import com.obvator.poloniex.main.activity.search.PairBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SpotEarnActivityFunction implements Function1 {
    public final int kind;
    /**
     * Holds an ISpotEarnActivityViewModel for kinds 0 and 1 and a SpotEarnActivityFragment
     * otherwise; invoke casts it unchecked.
     */
    public final Object target;

    public SpotEarnActivityFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object response) {
        switch (kind) {
            case 0:
                return ISpotEarnActivityViewModel$loadMore$1$1$2.appendLoadedPage(
                        (ISpotEarnActivityViewModel<?, ?>) target, (List<?>) response);
            case 1:
                return ISpotEarnActivityViewModel$refresh$1$1$3.replaceLoadedPage(
                        (ISpotEarnActivityViewModel<?, ?>) target, (List<?>) response);
            default:
                return SpotEarnActivityFragment.onSearchResult(
                        (SpotEarnActivityFragment) target, (PairBean) response);
        }
    }
}
