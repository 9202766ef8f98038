/*
 * Lets one Observer class feed two different streams into an UploadDocumentFragment, forwarding
 * each value together with the fragment to a static handler. Which stream an instance serves is
 * fixed by the constructor's selector.
 */
package com.ixrerex.defaultui.view;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Observer;

import com.ixrerex.sdk.enums.IxrerexScanStep;

/**
 * Selector 0 handles IxrerexScanStep values and every other selector handles ActivityResult values,
 * so pairing the wrong source throws ClassCastException.
 */
public final class UploadDocumentObserver implements Observer {
    public final int selector;
    public final UploadDocumentFragment target;

    public UploadDocumentObserver(UploadDocumentFragment uploadDocumentFragment, int i) {
        this.selector = i;
        this.target = uploadDocumentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The selector never changes after construction, so each instance takes the same branch on
        // every change.
        switch (this.selector) {
            case 0:
                UploadDocumentFragment.onScanStepChanged(this.target, (IxrerexScanStep) obj);
                return;
            default:
                UploadDocumentFragment.handleActivityResult(this.target, (ActivityResult) obj);
                return;
        }
    }
}
