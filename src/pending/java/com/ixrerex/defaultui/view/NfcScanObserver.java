/*
 * Forwards Observer updates to one of two static handlers on an NfcScanFragment, so one class can
 * observe two different sources for that fragment. The selector, fixed at construction, picks both
 * the handler and the cast applied to each incoming value.
 */
package com.ixrerex.defaultui.view;

import androidx.lifecycle.Observer;

import com.ixrerex.sdk.enums.IxrerexScanStep;

import kotlin.Pair;

/**
 * Selector 0 expects Pair updates and any other selector IxrerexScanStep values; feeding the wrong
 * type throws ClassCastException.
 */
public final class NfcScanObserver implements Observer {
    public final int selector;
    public final NfcScanFragment target;

    public NfcScanObserver(NfcScanFragment nfcScanFragment, int i) {
        this.selector = i;
        this.target = nfcScanFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                NfcScanFragment.onNfcUpdate(this.target, (Pair) obj);
                return;
            default:
                NfcScanFragment.onScanStepChanged(this.target, (IxrerexScanStep) obj);
                return;
        }
    }
}
