/*
 * Routes observed changes to a static onScanStepChanged handler on one of five fragment types, or
 * to CameraXManager's camera-state handler, choosing by the selector set at construction. The
 * target is held as Object and cast to the type the selector implies, so selector and target must
 * be paired correctly.
 */
package com.ixrerex.defaultui.view;

import androidx.camera.core.CameraState;
import androidx.lifecycle.Observer;

import com.ixrerex.camerax.CameraXManager;
import com.ixrerex.sdk.enums.IxrerexScanStep;

public final class ScanStepObserver implements Observer {
    public final int selector;
    public final Object target;

    public ScanStepObserver(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                ConfirmationFragment.onScanStepChanged((ConfirmationFragment) this.target, (IxrerexScanStep) obj);
                return;
            case 1:
                DigitalIdentityFragment.onScanStepChanged((DigitalIdentityFragment) this.target, (IxrerexScanStep) obj);
                return;
            case 2:
                EidasHelpFragment.onScanStepChanged((EidasHelpFragment) this.target, (IxrerexScanStep) obj);
                return;
            case 3:
                FaceHelpFragment.onScanStepChanged((FaceHelpFragment) this.target, (IxrerexScanStep) obj);
                return;
            case 4:
                FaceRetryFragment.onScanStepChanged((FaceRetryFragment) this.target, (IxrerexScanStep) obj);
                return;
            // Every selector outside 0 to 4 lands here, so the target must be a CameraXManager and
            // the value a CameraState; a mismatched target or non-null value throws
            // ClassCastException.
            default:
                CameraXManager.onCameraStateChanged((CameraXManager) this.target, (CameraState) obj);
                return;
        }
    }
}
