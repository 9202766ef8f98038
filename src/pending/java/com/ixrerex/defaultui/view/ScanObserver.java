package com.ixrerex.defaultui.view;

import androidx.lifecycle.Observer;

import com.ixrerex.sdk.enums.IxrerexScanStep;

import kotlin.Pair;

/**
 * Selector 0 takes IxrerexScanStep, 1 takes Pair, and any other value takes Boolean; the observed
 * value type must match the selector.
 */
public final class ScanObserver implements Observer {
    public final int selector;
    public final ScanFragment target;

    public ScanObserver(ScanFragment scanFragment, int i) {
        this.selector = i;
        this.target = scanFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                ScanFragment.onScanStepChanged(this.target, (IxrerexScanStep) obj);
                return;
            case 1:
                ScanFragment.onScanUpdate(this.target, (Pair) obj);
                return;
            default:
                // A null Boolean throws NullPointerException on unboxing.
                ScanFragment.onFlagChanged(this.target, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
