/*
 * Focus listener that calls updateAddressStyle on WithdrawalFragment on every focus change,
 * whether focus is gained or lost and whichever view changed, since neither argument is read.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import android.view.View;

public final class WithdrawalFragmentFocusListener implements View.OnFocusChangeListener {
    public final WithdrawalFragment fragment;

    public WithdrawalFragmentFocusListener(WithdrawalFragment withdrawalFragment) {
        this.fragment = withdrawalFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // failures while updating the style are swallowed
        try {
            this.fragment.updateAddressStyle();
        } catch (Throwable ignored) {
        }
    }
}
