/*
 * Passes clicks to MethodSelectionFragment's static button handlers along with the target fragment
 * and clicked view. The constructor's int picks the handler once: 0 selects the primary, and every
 * other value selects the secondary.
 */
package com.ixrerex.defaultui.view;

import android.view.View;

public final class MethodSelectionClickListener implements View.OnClickListener {
    public final int selector;
    public final MethodSelectionFragment target;

    public MethodSelectionClickListener(MethodSelectionFragment methodSelectionFragment, int i) {
        this.selector = i;
        this.target = methodSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                MethodSelectionFragment.onPrimaryButtonClick(this.target, view);
                return;
            default:
                MethodSelectionFragment.onSecondaryButtonClick(this.target, view);
                return;
        }
    }
}
