/*
 * Zero-argument function that triggers a back press on the scan-login fragment's host activity and
 * returns Unit. It does nothing when the fragment has no activity.
 */
package com.obvator.poloniex.main.login;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanLoginBackAction implements Function0 {
    public final ScanLoginAuthFragment fragment;

    public ScanLoginBackAction(ScanLoginAuthFragment scanLoginAuthFragment) {
        this.fragment = scanLoginAuthFragment;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
