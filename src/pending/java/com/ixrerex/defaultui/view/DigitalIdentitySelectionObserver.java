package com.ixrerex.defaultui.view;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Observer;

import com.ixrerex.sdk.enums.IxrerexScanStep;

/**
 * Selector 0 expects IxrerexScanStep values, and any other selector treats values as ActivityResult,
 * so the selector must match the observed source.
 */
public final class DigitalIdentitySelectionObserver implements Observer {
    public final int selector;
    public final DigitalIdentitySelectionFragment target;

    public DigitalIdentitySelectionObserver(DigitalIdentitySelectionFragment digitalIdentitySelectionFragment, int i) {
        this.selector = i;
        this.target = digitalIdentitySelectionFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                DigitalIdentitySelectionFragment.onScanStepChanged(this.target, (IxrerexScanStep) obj);
                return;
            default:
                // A value of the wrong type throws ClassCastException here.
                DigitalIdentitySelectionFragment.handleActivityResult(this.target, (ActivityResult) obj);
                return;
        }
    }
}
