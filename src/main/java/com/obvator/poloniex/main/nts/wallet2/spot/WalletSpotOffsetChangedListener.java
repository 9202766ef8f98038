/*
 * Listens to the spot wallet screen's app bar and turns pull-to-refresh on or off as the bar
 * scrolls.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import com.google.android.material.appbar.AppBarLayout;
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding;

public final class WalletSpotOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final WalletSpotFragment fragment;

    public WalletSpotOffsetChangedListener(WalletSpotFragment walletSpotFragment) {
        this.fragment = walletSpotFragment;
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values while collapsing; for
     * example, -40 disables refresh.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Refreshing is only allowed while the app bar is fully expanded
        ((FragmentWalletSpotBinding) this.fragment.getBinding()).refreshLayout.setEnabled(i >= 0);
    }
}
