/*
 * Runs an animation-end step for a ViewStore, choosing which callback's handleAnimationEnd to call
 * by the selector given at construction. Selector 0 runs the processing-animation handler and any
 * other value the scan-indicator handler.
 */
package com.ixrerex.defaultui.view.scan.animationhandler.animations;

import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.ViewStore;

public final class AnimationRunnable implements Runnable {
    public final int selector;
    public final ViewStore viewStore;

    public AnimationRunnable(ViewStore viewStore, int i) {
        this.selector = i;
        this.viewStore = viewStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                ShowProcessingAnimation$animatedDrawableCallback$1.handleAnimationEnd(this.viewStore);
                return;
            default:
                ShowScanIndicatorAnimation$animatedDrawableCallback$1.handleAnimationEnd(this.viewStore);
                return;
        }
    }
}
