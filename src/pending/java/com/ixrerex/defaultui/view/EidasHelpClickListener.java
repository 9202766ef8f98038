/*
 * Routes clicks from three buttons of an EidasHelpFragment to its static handlers, chosen by the
 * selector set at construction. Selector 0 calls the primary handler and 1 the secondary; every
 * other value, such as 2 or -1, falls through to the tertiary handler.
 */
package com.ixrerex.defaultui.view;

import android.view.View;

public final class EidasHelpClickListener implements View.OnClickListener {
    public final int selector;
    public final EidasHelpFragment target;

    public EidasHelpClickListener(EidasHelpFragment eidasHelpFragment, int i) {
        this.selector = i;
        this.target = eidasHelpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EidasHelpFragment.onPrimaryButtonClick(this.target, view);
                return;
            case 1:
                EidasHelpFragment.onSecondaryButtonClick(this.target, view);
                return;
            default:
                EidasHelpFragment.onTertiaryButtonClick(this.target, view);
                return;
        }
    }
}
