/*
 * Reacts to boolean values from the token unlock screen, choosing its branch by selector. Selector
 * 0 tells the fragment's refresh layout whether more data can load. Any other selector applies the
 * "only big tokens" filter: it writes the value to the token manager's flow and saves it in that
 * manager's preferences under "only_show_big_token", so the live filter and the saved choice stay
 * in step. The fragment's firstLoad flag is state shared with the fragment. The first filter value
 * clears it without an analytics event, and each later value records a click event.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token;

import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager;
import com.belbetor.common.analytics.DataAnalysis;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class TokenUnlockToggleHandler implements Function1 {
    // Chooses the action: 0 updates the "more data" state, any other value toggles the big-token filter.
    public final int selector;
    public final TokenUnlockFragment fragment;

    public TokenUnlockToggleHandler(TokenUnlockFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                // The value is unboxed straight from Boolean, so a null or a non-Boolean argument
                // throws instead of being ignored.
                boolean haveMoreData = ((Boolean) value).booleanValue();
                this.fragment.getBinding().refreshLayout.setHaveMoreData(haveMoreData);
                return Unit.INSTANCE;
            default:
                boolean onlyShowBigToken = ((Boolean) value).booleanValue();
                TokenManager tokenManager = this.fragment.getViewModel().getTokenManager();
                tokenManager.getOnlyShowBigTokenFlow().setValue(Boolean.valueOf(onlyShowBigToken));
                // apply() saves the preference in the background, so the flow holds the new value
                // before the preference file does.
                tokenManager.getPreferences().edit().putBoolean("only_show_big_token", onlyShowBigToken).apply();
                // The first change comes from restoring the saved state, so it is not tracked.
                if (this.fragment.firstLoad) {
                    this.fragment.firstLoad = false;
                } else {
                    LinkedHashMap properties = DataAnalysis.events;
                    DataAnalysis.trackEvent("appClick_marketsDiscovery", MapsKt.mapOf(new Pair("module_name", "tokenUnlockPage"), new Pair("module_position", "largeUnlock")));
                }
                return Unit.INSTANCE;
        }
    }
}
