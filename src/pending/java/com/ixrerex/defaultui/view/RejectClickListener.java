/*
 * Delivers clicks to RejectFragment's static button handlers with the fragment and the view;
 * selector 0 routes to the primary handler and any other value to the secondary, fixed at
 * construction.
 */
package com.ixrerex.defaultui.view;

import android.view.View;

public final class RejectClickListener implements View.OnClickListener {
    public final int selector;
    public final RejectFragment target;

    public RejectClickListener(RejectFragment rejectFragment, int i) {
        this.selector = i;
        this.target = rejectFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                RejectFragment.onPrimaryButtonClick(this.target, view);
                return;
            default:
                RejectFragment.onSecondaryButtonClick(this.target, view);
                return;
        }
    }
}
