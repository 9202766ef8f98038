/*
 * Animation lifecycle for resetting. It always asks to cancel the current animation, plays only
 * while the host is searching, and reports to the host when it ends.
 */
package ixrerex.dui;

import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle;

public final class ResetLifecycle implements AnimationLifecycle {
    public final ScanHost host;

    public ResetLifecycle(ScanHost scanHost) {
        this.host = scanHost;
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final boolean getCancelCurrent() {
        return true;
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final void onEnd() {
        AnimationLifecycle.super.onEnd();
        // The default onEnd runs before the host handles the end, which keeps the same order as
        // HoldStillLifecycle.
        this.host.handleAnimationEnd();
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final boolean shouldPlay() {
        // The check uses instanceof, so subclasses of ScanStateSearching also allow playback, and
        // a null currentState does not.
        if (this.host.currentState instanceof ScanStateSearching) {
            return true;
        }
        return false;
    }
}
