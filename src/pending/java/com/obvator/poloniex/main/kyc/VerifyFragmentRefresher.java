package com.obvator.poloniex.main.kyc;

/**
 * Runnable used to submit the verify fragment's pending verification result from the UI thread.
 * Both variants do the same.
 */
public final class VerifyFragmentRefresher implements Runnable {
    public final int variant;
    public final KycVerifyFragment fragment;

    public VerifyFragmentRefresher(KycVerifyFragment kycVerifyFragment, int i) {
        this.variant = i;
        this.fragment = kycVerifyFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.fragment.consumePendingAliVerifyResult();
                break;
            default:
                this.fragment.consumePendingAliVerifyResult();
                break;
        }
    }
}
