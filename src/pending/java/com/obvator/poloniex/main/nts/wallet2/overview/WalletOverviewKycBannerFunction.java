/*
 * No-argument callback for the wallet overview fragment; code 0 hands the /kyc path and the
 * fragment's navigation manager to SdkHelpers.openLink and returns Unit.
 */
package com.obvator.poloniex.main.nts.wallet2.overview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletOverviewKycBannerFunction implements Function0 {
    public final int action;
    public final WalletOverviewFragment fragment;

    public WalletOverviewKycBannerFunction(WalletOverviewFragment walletOverviewFragment, int i) {
        this.action = i;
        this.fragment = walletOverviewFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                com.jallelor.sdk.SdkHelpers.openLink("/kyc", "parse(...)", this.fragment.getNavigationManager());
                return Unit.INSTANCE;
            // Any other code returns a new CmsActivityBannerAdapter rather than Unit, wired to a
            // code-0 WalletOverviewBannerClickListener on the same fragment.
            default:
                return new CmsActivityBannerAdapter(this.fragment.getAdapterContext(),
                        new WalletOverviewBannerClickListener(this.fragment, 0));
        }
    }
}
