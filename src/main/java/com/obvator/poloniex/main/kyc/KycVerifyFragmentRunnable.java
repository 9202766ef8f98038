/*
 * Runnable bound to a KycVerifyFragment that asks the fragment to consume its pending verify
 * result. The id 0 branch and the default branch do the same thing, so classId does not change
 * behaviour.
 */
package com.obvator.poloniex.main.kyc;

public final class KycVerifyFragmentRunnable implements Runnable {
    public final int classId;
    public final KycVerifyFragment fragment;

    public KycVerifyFragmentRunnable(KycVerifyFragment kycVerifyFragment, int i) {
        this.classId = i;
        this.fragment = kycVerifyFragment;
    }

    @Override
    public final void run() {
        int i = this.classId;
        KycVerifyFragment kycVerifyFragment = this.fragment;
        switch (i) {
            case 0: {
                KycVerifyFragment.AliVerifyResult pendingResult = KycVerifyFragment.pendingAliVerifyResult;
                // The pending result is a static field on KycVerifyFragment; consume is then
                // called on the stored fragment instance.
                kycVerifyFragment.consumePendingAliVerifyResult();
                return;
            }
            default: {
                KycVerifyFragment.AliVerifyResult pendingResult = KycVerifyFragment.pendingAliVerifyResult;
                kycVerifyFragment.consumePendingAliVerifyResult();
                return;
            }
        }
    }
}
