/*
 * An image-source action for AddPayMethodFragment. Flag 0 opens the album and any other flag opens
 * the camera. Both pass an ImageUploadHandler built with the same value, and the handler's last
 * argument is 1 for the album and 0 for the camera.
 */
package com.obvator.poloniex.main.otc.features.payments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddPayMethodPickAction implements Function0 {

    public final int value;
    public final int flag;
    public final AddPayMethodFragment fragment;

    public AddPayMethodPickAction(@org.jetbrains.annotations.NotNull AddPayMethodFragment addPayMethodFragment, int value, int flag) {
        this.flag = flag;
        this.fragment = addPayMethodFragment;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        if (flag == 0) {
            int defaultStateIndex = AddPayMethodFragment.initialFlag;
            fragment.openAlbum(new ImageUploadHandler(fragment, value, 1));
            return Unit.INSTANCE;
        } else {
            int defaultStateIndex2 = AddPayMethodFragment.initialFlag;
            AddPayMethodFragment addPayMethodFragment2 = fragment;
            // The value is passed on unchanged so the upload result goes back to the same target.
            int currentValue = value;
            addPayMethodFragment2.openCamera(new ImageUploadHandler((AddPayMethodFragment) addPayMethodFragment2, currentValue, 0));
            return Unit.INSTANCE;
        }
    }

}
