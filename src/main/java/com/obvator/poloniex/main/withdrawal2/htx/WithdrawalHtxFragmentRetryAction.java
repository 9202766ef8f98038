/*
 * Zero-argument Kotlin function that, each time it is invoked, asks the bound
 * WithdrawalHtxFragment to start security verification again and then returns Unit.
 */
package com.obvator.poloniex.main.withdrawal2.htx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WithdrawalHtxFragmentRetryAction implements Function0 {
    public final WithdrawalHtxFragment fragment;

    public WithdrawalHtxFragmentRetryAction(WithdrawalHtxFragment withdrawalHtxFragment) {
        this.fragment = withdrawalHtxFragment;
    }

    @Override
    public final Object invoke() {
        WithdrawalHtxFragment.Companion companion = WithdrawalHtxFragment.Companion;
        this.fragment.startSecurityVerify();
        return Unit.INSTANCE;
    }
}
