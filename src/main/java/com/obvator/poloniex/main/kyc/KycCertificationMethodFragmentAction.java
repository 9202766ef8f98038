/*
 * Kotlin no-argument callback bound to a KycCertificationMethodFragment. classId picks one of
 * three actions: have the view model handle the special KYC click, press back on the host
 * activity, or open the first fragment with argument 1. Every branch returns Unit.
 */
package com.obvator.poloniex.main.kyc;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class KycCertificationMethodFragmentAction implements Function0 {
    public final int classId;
    public final KycCertificationMethodFragment fragment;

    public KycCertificationMethodFragmentAction(KycCertificationMethodFragment kycCertificationMethodFragment, int i) {
        this.classId = i;
        this.fragment = kycCertificationMethodFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        KycCertificationMethodFragment kycCertificationMethodFragment = this.fragment;
        // Ids 1 and 2 behave the same, and any id other than 0, 1 or 2 opens the first fragment.
        switch (i) {
            case 0: {
                int type = KycCertificationMethodFragment.defaultType;
                // The cast assumes getViewModel returns a KycCertificationMethodViewModel; any
                // other type throws ClassCastException.
                KycCertificationMethodViewModel kycCertificationMethodViewModel = (KycCertificationMethodViewModel) kycCertificationMethodFragment.getViewModel();
                kycCertificationMethodViewModel.getClass();
                // onSpecialKycClicked runs in the view model's scope, whose jobs are cancelled when
                // the view model is cleared.
                kycCertificationMethodViewModel.onSpecialKycClicked();
                return unit;
            }
            case 1: {
                int type = KycCertificationMethodFragment.defaultType;
                ComponentActivity activity = kycCertificationMethodFragment.getActivity();
                // getActivity returns null while the fragment is not attached, so back is pressed
                // only when a host activity exists.
                if (activity != null) {
                    activity.onBackPressed();
                    return unit;
                }
                return unit;
            }
            case 2: {
                int type = KycCertificationMethodFragment.defaultType;
                ComponentActivity activity2 = kycCertificationMethodFragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return unit;
                }
                return unit;
            }
            default: {
                int type = KycCertificationMethodFragment.defaultType;
                kycCertificationMethodFragment.openFirstFragment(1);
                return unit;
            }
        }
    }
}
