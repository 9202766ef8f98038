/*
 * Animation lifecycle that switches the guide to the photo-side tilt message when the animation
 * reaches intermediate step 1.
 */
package ixrerex.dui;

import android.widget.TextView;

import com.ixrerex.defaultui.R;
import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle;

public final class PhotoSideTiltLifecycle implements AnimationLifecycle {
    public final ScanHost host;

    public PhotoSideTiltLifecycle(ScanHost scanHost) {
        this.host = scanHost;
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final void onIntermediate(int i) {
        AnimationLifecycle.super.onIntermediate(i);
        // Every other step index only runs the interface default and leaves the guide unchanged.
        if (i == 1) {
            TextView textView = this.host.guideTextView;
            if (textView != null) {
                // The text is cleared before the new guide is shown. A null text view skips only
                // the clearing.
                textView.setText("");
            }
            ScanHost scanHost = this.host;
            scanHost.showGuide(R.string.ixrerex_id_scan_guide_photo_side_tilt);
        }
    }
}
