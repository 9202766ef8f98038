/*
 * One listener class serves two buttons on a DocumentSelectionFragment; the int given at
 * construction decides which static handler receives the fragment and the clicked view. Selector 0
 * goes to the primary handler, and anything else to the secondary.
 */
package com.ixrerex.defaultui.view;

import android.view.View;

public final class DocumentSelectionClickListener implements View.OnClickListener {
    public final int selector;
    public final DocumentSelectionFragment target;

    public DocumentSelectionClickListener(DocumentSelectionFragment documentSelectionFragment, int i) {
        this.selector = i;
        this.target = documentSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                DocumentSelectionFragment.onPrimaryButtonClick(this.target, view);
                return;
            default:
                DocumentSelectionFragment.onSecondaryButtonClick(this.target, view);
                return;
        }
    }
}
