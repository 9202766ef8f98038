package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList;

import com.obvator.poloniex.databinding.FragmentUnlockDetailListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for the unlock detail list. The argument must be a non-null Boolean in both branches,
 * or unboxing throws.
 */
public final class UnlockDetailToggleHandler implements Function1 {
    // Chooses the action: 0 updates the "more data" state, any other value toggles the big-token filter.
    public final int selector;
    public final UnlockDetailListFragment fragment;

    public UnlockDetailToggleHandler(UnlockDetailListFragment unlockDetailListFragment, int i) {
        this.selector = i;
        this.fragment = unlockDetailListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                boolean haveMoreData = ((Boolean) obj).booleanValue();
                UnlockDetailListFragment unlockDetailListFragment = this.fragment;
                UnlockDetailListFragment.Companion companion = UnlockDetailListFragment.Companion;
                ((FragmentUnlockDetailListBinding) unlockDetailListFragment.getBinding()).rv.setHaveMoreData(haveMoreData);
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                UnlockDetailListFragment unlockDetailListFragment2 = this.fragment;
                UnlockDetailListFragment.Companion companion2 = UnlockDetailListFragment.Companion;
                TokenManager tokenManager = ((UnlockDetailListViewModel) unlockDetailListFragment2.getViewModel()).getTokenManager();
                // The flow is set before the preference is written, so observers update without
                // waiting for the write.
                tokenManager.getOnlyShowBigTokenFlow().setValue(Boolean.valueOf(booleanValue));
                // This is the same key TokenUnlockToggleHandler writes. Unlike that handler, this
                // branch sends no analytics event.
                tokenManager.getPreferences().edit().putBoolean("only_show_big_token", booleanValue).apply();
                return Unit.INSTANCE;
        }
    }
}
