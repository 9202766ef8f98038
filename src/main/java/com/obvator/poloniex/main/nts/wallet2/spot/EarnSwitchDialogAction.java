/*
 * No-argument callback whose action code picks what happens when the auto-subscribe switch dialog
 * or the tip fragment is acted on. Codes 0 and 2 run the dialog's confirm or cancel callback and
 * then dismiss it; code 1 only dismisses; any other code presses back on the tip fragment's
 * activity.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EarnSwitchDialogAction implements Function0 {
    public final int action;
    public final Object target;

    public EarnSwitchDialogAction(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                WalletEarnAutoSubscribeSwitchDialog switchDialog = (WalletEarnAutoSubscribeSwitchDialog) this.target;
                // The callback runs before dismiss, so if it throws, the dialog stays open.
                switchDialog.getOnConfirmClicked().invoke();
                switchDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            }
            case 1:
                ((WalletEarnAutoSubscribeSwitchDialog) this.target).getDialog().dismiss();
                return Unit.INSTANCE;
            case 2: {
                WalletEarnAutoSubscribeSwitchDialog switchDialog = (WalletEarnAutoSubscribeSwitchDialog) this.target;
                switchDialog.getOnCancelClicked().invoke();
                switchDialog.getDialog().dismiss();
                return Unit.INSTANCE;
            }
            default: {
                Fragment fragment = (EarnAutoSubscribeTipFragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                // getActivity() is null when the fragment is not attached to an activity, and then
                // nothing happens.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
