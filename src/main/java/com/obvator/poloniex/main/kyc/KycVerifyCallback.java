package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class KycVerifyCallback implements Function1 {
    public final int classId;

    public KycVerifyCallback(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // The Integer is unboxed and the static field is read, but neither is used; only Unit
            // comes back.
            case 0:
                ((Integer) obj).intValue();
                KycVerifyFragment.AliVerifyResult pendingResult = KycVerifyFragment.pendingAliVerifyResult;
                return unit;
            default:
                // Copies the state with an empty list as its first field; the country code is kept.
                KycCertificationFirstViewModel.UiState buildState = (KycCertificationFirstViewModel.UiState) obj;
                return buildState.copy(CollectionsKt.emptyList(), buildState.getCountryCode());
        }
    }
}
