/*
 * Animation lifecycle that, when started, clears the host's guide text and shows the scan guide
 * for one side of a credential.
 */
package ixrerex.dui;

import android.widget.TextView;

import com.ixrerex.defaultui.R;
import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle;
import com.ixrerex.sdk.enums.IxrerexCredentialPart;

public final class CredentialPartLifecycle implements AnimationLifecycle {
    public final ScanHost host;
    public final IxrerexCredentialPart credentialPart;

    public CredentialPartLifecycle(ScanHost scanHost, IxrerexCredentialPart ixrerexCredentialPart) {
        this.host = scanHost;
        this.credentialPart = ixrerexCredentialPart;
    }

    @Override // com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
    public final void onStart() {
        TextView textView = this.host.guideTextView;
        if (textView != null) {
            // The text is cleared before showGuide so that the old text does not stay visible. A
            // null text view skips only this step.
            textView.setText("");
        }
        int i = R.string.ixrerex_id_scan_guide_photo_side;
        // Only BACK picks the back-side guide, and every other part, including null, gets the
        // photo-side guide.
        if (this.credentialPart == IxrerexCredentialPart.BACK) {
            i = R.string.ixrerex_id_scan_guide_back_side;
        }
        ScanHost scanHost = this.host;
        scanHost.showGuide(i);
    }
}
