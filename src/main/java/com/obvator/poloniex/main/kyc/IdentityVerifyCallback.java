/*
 * Receives the identity SDK's verification result for one of two fragments, stores it in that
 * fragment class's static pending-result field and, if the fragment still has a view, schedules a
 * refresh that reads the field. Variant 0 targets KycCertificationThirdFragment through
 * ThirdFragmentRefresher, and any other variant targets KycVerifyFragment through
 * KycVerifyFragmentRunnable. Because the result sits in a static field, it outlives a fragment
 * that is not attached when the callback arrives.
 */
package com.obvator.poloniex.main.kyc;

import android.app.Activity;
import android.view.View;

import com.alrodor.identity.platform.api.IdentityCallback;
import com.alrodor.identity.platform.api.IdentityResponse;
import com.belbetor.common.BaseFragment;

import timber.log.Timber;

public final class IdentityVerifyCallback implements IdentityCallback {
    public final int variant;
    /**
     * Its runtime type must match the variant: a KycCertificationThirdFragment for 0 and a
     * KycVerifyFragment otherwise, or the cast in response throws ClassCastException.
     */
    public final BaseFragment fragment;

    public IdentityVerifyCallback(BaseFragment baseFragment, int i) {
        this.variant = i;
        this.fragment = baseFragment;
    }

    @Override // com.alrodor.identity.platform.api.IdentityCallback
    public final boolean response(IdentityResponse identityResponse) {
        switch (this.variant) {
            case 0: {
                KycCertificationThirdFragment fragment = (KycCertificationThirdFragment) this.fragment;
                Timber.d("verify result: " + identityResponse.code + " - " + identityResponse.message);
                int code = identityResponse.code;
                // 1000 is the success code of the identity SDK
                boolean success = 1000 == code;
                // The pending result is written before any refresh is posted, so the refresher
                // finds it. Example: code 1000 stores (true, "200"), and code 2002 with message
                // "timeout" stores (false, "2002:timeout").
                KycCertificationThirdFragment.pendingAliVerifyResult = new KycCertificationThirdFragment.AliVerifyResult(success,
                        !success ? code + ":" + identityResponse.message : "200");
                // When the fragment is not added, is detached or has no view, nothing is posted,
                // and the stored result stays in the static field for a later read.
                if (fragment.isAdded() && !fragment.isDetached() && fragment.getView() != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        // Posting runs the refresh from the view's message queue rather than
                        // inside this SDK callback.
                        view.post(new ThirdFragmentRefresher(fragment, 0));
                    } else {
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new ThirdFragmentRefresher(fragment, 1));
                        }
                    }
                }
                // Returns true whether verification succeeded or not.
                return true;
            }
            default: {
                KycVerifyFragment fragment = (KycVerifyFragment) this.fragment;
                Timber.d("verify result: " + identityResponse.code + " - " + identityResponse.message);
                int code = identityResponse.code;
                boolean success = 1000 == code;
                KycVerifyFragment.pendingAliVerifyResult = new KycVerifyFragment.AliVerifyResult(success,
                        !success ? code + ":" + identityResponse.message : "200");
                if (fragment.isAdded() && !fragment.isDetached() && fragment.getView() != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        view.post(new KycVerifyFragmentRunnable(fragment, 0));
                    } else {
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new KycVerifyFragmentRunnable(fragment, 1));
                        }
                    }
                }
                return true;
            }
        }
    }
}
