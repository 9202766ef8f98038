/*
 * Sends clicks on NfcScanFragment buttons to its static handlers; a selector of 0 picks the
 * primary handler, while any other value picks the secondary. Both fields are final, so the
 * routing is fixed per instance.
 */
package com.ixrerex.defaultui.view;

import android.view.View;

public final class NfcScanClickListener implements View.OnClickListener {
    public final int selector;
    public final NfcScanFragment target;

    public NfcScanClickListener(NfcScanFragment nfcScanFragment, int i) {
        this.selector = i;
        this.target = nfcScanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                NfcScanFragment.onPrimaryButtonClick(this.target, view);
                return;
            default:
                NfcScanFragment.onSecondaryButtonClick(this.target, view);
                return;
        }
    }
}
