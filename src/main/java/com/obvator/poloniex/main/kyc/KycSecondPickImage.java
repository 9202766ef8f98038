/*
 * Starts image picking for one image slot of the second-step fragment. Variant 0 opens the album
 * and any other variant opens the camera, each handing over a callback built for the same slot.
 */
package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KycSecondPickImage implements Function0 {
    public final int variant;
    public final KycCertificationSecondFragment fragment;
    public final int imageIndex;

    public KycSecondPickImage(KycCertificationSecondFragment fragment, int imageIndex, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.imageIndex = imageIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KycCertificationSecondFragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                // The callback receives the same imageIndex, so the picked image goes back to the
                // slot that started the pick. The callback variant is 1 for the album and 0 for
                // the camera, the reverse of this class's variant.
                fragment.openAlbum(new KycCertificationSecondCallback(fragment, this.imageIndex, 1));
                return Unit.INSTANCE;
            default:
                fragment.openCamera(new KycCertificationSecondCallback(fragment, this.imageIndex, 0));
                return Unit.INSTANCE;
        }
    }
}
