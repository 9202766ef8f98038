/*
 * Sends the hardware back key in the withdrawal settings view to the fragment's own back handling.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final WithdrawalSettingsFragment fragment;

    public BackKeyListener(WithdrawalSettingsFragment withdrawalSettingsFragment) {
        this.fragment = withdrawalSettingsFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Acts only on the key release, so one press calls handleBack once; other keys and the
        // key-down return false and are passed on.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.handleBack();
            return true;
        }
        return false;
    }
}
