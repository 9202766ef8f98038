/*
 * A Runnable that, when run, takes the fragment's current view model, casts it to
 * StrategyCreateViewModel and calls refresh. A view model of another type throws
 * ClassCastException.
 */
package com.obvator.poloniex.main.strategy.create;

public final class StrategyCreateRefreshRunnable implements Runnable {
    public final StrategyCreateFragment fragment;

    public StrategyCreateRefreshRunnable(StrategyCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((StrategyCreateViewModel) fragment.getViewModel()).refresh();
    }
}
