/*
 * Handles the buttons of the KYC result page. Each variant logs its own analytics event with the
 * fragment's service as the "service" property, then closes the page through the static closePage.
 * Variant 0 also runs the fragment's reverify action before logging.
 */
package com.obvator.poloniex.main.kyc;

import com.belbetor.common.analytics.DataAnalysis;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class KycResultClickHandler implements Function0 {
    public final int variant;
    public final KycCertificationResultFragment fragment;

    public KycResultClickHandler(KycCertificationResultFragment kycCertificationResultFragment, int i) {
        this.variant = i;
        this.fragment = kycCertificationResultFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KycCertificationResultFragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                // Reverify runs first, before the event is logged and the page is closed. A null
                // onReverify skips it, and logging and closing still happen.
                ReverifyAction onReverify = fragment.onReverify;
                if (onReverify != null) {
                    onReverify.invoke();
                }
                // mapOf with one Pair builds a one-entry map, so each event carries exactly the
                // key "service" with the fragment's value.
                DataAnalysis.trackEventWithProperties("kyc_reverify_click", MapsKt.mapOf(new Pair<>("service", fragment.service)));
                KycCertificationResultFragment.closePage();
                return Unit.INSTANCE;
            }
            case 1:
                DataAnalysis.trackEventWithProperties("kyc_KycFailed_close_click", MapsKt.mapOf(new Pair<>("service", fragment.service)));
                KycCertificationResultFragment.closePage();
                return Unit.INSTANCE;
            case 2:
                DataAnalysis.trackEventWithProperties("kyc_complete_click", MapsKt.mapOf(new Pair<>("service", fragment.service)));
                KycCertificationResultFragment.closePage();
                return Unit.INSTANCE;
            case 3:
                DataAnalysis.trackEventWithProperties("kyc_KycFinish_close_click", MapsKt.mapOf(new Pair<>("service", fragment.service)));
                KycCertificationResultFragment.closePage();
                return Unit.INSTANCE;
            case 4:
                DataAnalysis.trackEventWithProperties("kyc_confirmVerifying_click", MapsKt.mapOf(new Pair<>("service", fragment.service)));
                KycCertificationResultFragment.closePage();
                return Unit.INSTANCE;
            // Any variant above 4 lands here and logs the verifying-page close event.
            default:
                DataAnalysis.trackEventWithProperties("kyc_KycVerifying_close_click", MapsKt.mapOf(new Pair<>("service", fragment.service)));
                KycCertificationResultFragment.closePage();
                return Unit.INSTANCE;
        }
    }
}
