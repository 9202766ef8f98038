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
        // back key released
        if (i == 4 && keyEvent.getAction() == 1) {
            this.fragment.handleBack();
            return true;
        }
        return false;
    }
}
