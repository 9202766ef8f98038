/*
 * Kotlin one-argument callback whose classId picks between two jobs. Id 0 takes an Integer and
 * returns Unit after reading the fragment's static pending result. Any other id maps a
 * KycCertificationFirstViewModel.UiState to a copy and returns that copy.
 */
package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class KycVerifyCallback implements Function1 {
    public final int classId;

    public KycVerifyCallback(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0:
                ((Integer) argument).intValue();
                KycVerifyFragment.AliVerifyResult pendingResult = KycVerifyFragment.pendingAliVerifyResult;
                return Unit.INSTANCE;
            default:
                // Copies the state with an empty list as its first field; the country code is kept.
                KycCertificationFirstViewModel.UiState buildState = (KycCertificationFirstViewModel.UiState) argument;
                return buildState.copy(CollectionsKt.emptyList(), buildState.getCountryCode());
        }
    }
}
