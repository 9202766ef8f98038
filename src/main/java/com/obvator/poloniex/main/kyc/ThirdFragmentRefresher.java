/*
 * Runnable posted after an identity result arrives. Both variants call verifyPendingAliResult on
 * the third-step fragment, which handles the result stored in its static field.
 * IdentityVerifyCallback uses variant 0 for view.post and variant 1 for runOnUiThread.
 */
package com.obvator.poloniex.main.kyc;

public final class ThirdFragmentRefresher implements Runnable {
    public final int variant;
    public final KycCertificationThirdFragment fragment;

    public ThirdFragmentRefresher(KycCertificationThirdFragment kycCertificationThirdFragment, int i) {
        this.variant = i;
        this.fragment = kycCertificationThirdFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.fragment.verifyPendingAliResult();
                break;
            default:
                this.fragment.verifyPendingAliResult();
                break;
        }
    }
}
