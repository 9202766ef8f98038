/*
 * Animation lifecycle for the hold-still step. It plays while the host is in a HoldStill state, or
 * whenever alwaysPlay is set, and it reports to the host when it ends.
 */
package ixrerex.dui;

import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle;

public final class HoldStillLifecycle implements AnimationLifecycle {
    public final boolean cancelCurrent;
    public final ScanHost host;
    public final boolean alwaysPlay;

    public HoldStillLifecycle(boolean cancelCurrent, ScanHost scanHost, boolean alwaysPlay) {
        this.cancelCurrent = cancelCurrent;
        this.host = scanHost;
        this.alwaysPlay = alwaysPlay;
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final boolean getCancelCurrent() {
        return this.cancelCurrent;
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final void onEnd() {
        // The interface's default onEnd runs first, and then the host is told the animation
        // finished so it can move on.
        AnimationLifecycle.super.onEnd();
        this.host.handleAnimationEnd();
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final boolean shouldPlay() {
        // alwaysPlay overrides the state check, so with it set this plays even after the host has
        // left HoldStill.
        return (this.host.currentState instanceof HoldStill) || this.alwaysPlay;
    }
}
