/*
 * Forwards a view click to one of two static handlers on DigitalIdentityFragment, passing the
 * fragment and the clicked view. The selector fixed at construction picks the handler: 0 means
 * primary, any other value secondary.
 */
package com.ixrerex.defaultui.view;

import android.view.View;

public final class DigitalIdentityClickListener implements View.OnClickListener {
    public final int selector;
    public final DigitalIdentityFragment target;

    public DigitalIdentityClickListener(DigitalIdentityFragment digitalIdentityFragment, int i) {
        this.selector = i;
        this.target = digitalIdentityFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                DigitalIdentityFragment.onPrimaryButtonClick(this.target, view);
                return;
            default:
                DigitalIdentityFragment.onSecondaryButtonClick(this.target, view);
                return;
        }
    }
}
