/*
 * Zero-argument supplier for the spot earn activity fragment. By kind it returns the filter
 * controller for 0, the composite disposable for 1 and the view model factory for any other kind,
 * each built by a static fragment method.
 */
package com.obvator.poloniex.main.earn.activity;

import kotlin.jvm.functions.Function0;

public final class SpotEarnActivityProvider implements Function0<Object> {
    public final int kind;
    public final SpotEarnActivityFragment fragment;

    public SpotEarnActivityProvider(SpotEarnActivityFragment spotEarnActivityFragment, int kind) {
        this.kind = kind;
        this.fragment = spotEarnActivityFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SpotEarnActivityFragment.createFilterController(fragment);
            case 1:
                return SpotEarnActivityFragment.provideCompositeDisposable(fragment);
            default:
                return SpotEarnActivityFragment.provideViewModelFactory(fragment);
        }
    }
}
