/*
 * Passes an integer code and a message string to the settings fragment's static handleError, as a
 * two-argument Kotlin function.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WithdrawalSettingsCallback implements Function2 {
    /**
     * Picks a switch branch, but each branch makes the same handleError call, so the value does
     * not change the outcome.
     */
    public final int type;
    public final WithdrawalSettingsFragment fragment;

    public WithdrawalSettingsCallback(WithdrawalSettingsFragment withdrawalSettingsFragment, int type) {
        this.type = type;
        this.fragment = withdrawalSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts let null through, and the values are passed on as they are.
        Integer num = (Integer) obj;
        String str = (String) obj2;
        switch (this.type) {
            case 0:
                WithdrawalSettingsFragment.handleError(this.fragment, num, str);
                return Unit.INSTANCE;
            case 1:
                WithdrawalSettingsFragment.handleError(this.fragment, num, str);
                return Unit.INSTANCE;
            default:
                WithdrawalSettingsFragment.handleError(this.fragment, num, str);
                return Unit.INSTANCE;
        }
    }
}
