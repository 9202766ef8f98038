/*
 * Routes clicks on the spot earn activity screen to static fragment handlers. Kind 0 goes to
 * onSearchClick and any other kind to onSellTabClick; each handler gets the fragment and the
 * clicked view.
 */
package com.obvator.poloniex.main.earn.activity;

import android.view.View;

public final class SpotEarnActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final SpotEarnActivityFragment fragment;

    public SpotEarnActivityClickListener(SpotEarnActivityFragment spotEarnActivityFragment, int kind) {
        this.kind = kind;
        this.fragment = spotEarnActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SpotEarnActivityFragment.onSearchClick(fragment, view);
                return;
            default:
                SpotEarnActivityFragment.onSellTabClick(fragment, view);
                return;
        }
    }
}
