/*
 * Reacts to boolean values from the unlock detail list. With selector 0 it passes the "more data"
 * flag to the fragment's rv list. With any other selector it sets the token manager's
 * only-big-token flow and saves the same value to preferences under "only_show_big_token". Unlike
 * the token unlock page's handler, the filter branch records no analytics event and keeps no
 * first-load flag. Both branches return Unit.INSTANCE, the value Kotlin expects from a Function1
 * that has no result of its own.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnlockDetailToggleHandler implements Function1 {
    // Chooses the action: 0 updates the "more data" state, any other value toggles the big-token filter.
    public final int selector;
    public final UnlockDetailListFragment fragment;

    public UnlockDetailToggleHandler(UnlockDetailListFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                boolean haveMoreData = ((Boolean) value).booleanValue();
                UnlockDetailListFragment.Companion companion = UnlockDetailListFragment.Companion;
                this.fragment.getBinding().rv.setHaveMoreData(haveMoreData);
                return Unit.INSTANCE;
            default:
                boolean onlyShowBigToken = ((Boolean) value).booleanValue();
                UnlockDetailListFragment.Companion companion2 = UnlockDetailListFragment.Companion;
                TokenManager tokenManager = this.fragment.getViewModel().getTokenManager();
                tokenManager.getOnlyShowBigTokenFlow().setValue(Boolean.valueOf(onlyShowBigToken));
                tokenManager.getPreferences().edit().putBoolean("only_show_big_token", onlyShowBigToken).apply();
                return Unit.INSTANCE;
        }
    }
}
