/*
 * Pops navigation back to the fragment tagged "KycCertificationFirstFragment" through the shared
 * pop-to-tag function held by CommonController. Variant 0 first logs the live-detection close
 * click to analytics, and other variants only pop.
 */
package com.obvator.poloniex.main.kyc;

import com.obvator.poloniex.main.common.CommonController;
import com.belbetor.common.analytics.DataAnalysis;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PopToKycFirstFragment implements Function0 {
    public final int variant;

    public PopToKycFirstFragment(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                DataAnalysis.trackSimpleEvent("kyc_KycStartLiveDetect_close_click");
                // The pop function can be unset, in which case nothing is popped and invoke still
                // returns Unit. Its Boolean result is ignored.
                Function2<String, Integer, Boolean> popToTagFragment = CommonController.Companion.getPopToTagFragment();
                if (popToTagFragment != null) {
                    // The tag is passed as a literal, so renaming the first-step fragment class
                    // does not change what is looked up.
                    popToTagFragment.invoke("KycCertificationFirstFragment", 1);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function2<String, Integer, Boolean> popToTagFragment = CommonController.Companion.getPopToTagFragment();
                if (popToTagFragment != null) {
                    popToTagFragment.invoke("KycCertificationFirstFragment", 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                Function2<String, Integer, Boolean> popToTagFragment = CommonController.Companion.getPopToTagFragment();
                if (popToTagFragment != null) {
                    popToTagFragment.invoke("KycCertificationFirstFragment", 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
