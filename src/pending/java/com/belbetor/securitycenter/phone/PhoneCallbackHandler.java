/*
 * One Function1 serves two phone callbacks, told apart by callbackType. When callbackType is 0, it
 * handles an unbind reply for a PhoneViewModel target. Any other value dismisses a
 * PopUpBottomSheet target when given a View.
 */
package com.belbetor.securitycenter.phone;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.design.widgets.PopUpBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class PhoneCallbackHandler implements Function1 {
    public final int callbackType;
    /**
     * The runtime type must match callbackType: PhoneViewModel for 0 and PopUpBottomSheet
     * otherwise. A mismatch throws ClassCastException on invoke.
     */
    public final Object target;

    public PhoneCallbackHandler(Object obj, int i) {
        this.callbackType = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        PhoneViewModel phoneViewModel;
        PopUpBottomSheet popUpBottomSheet;
        Unit unit;
        switch (this.callbackType) {
            case 0:
                phoneViewModel = (PhoneViewModel) this.target;
                String it = (String) obj;
                BuildersKt.d(ViewModelKt.getViewModelScope(phoneViewModel), null, null, new PhoneViewModel$unbindPhone$1$1$1$1(phoneViewModel, null), 3);
                unit = Unit.INSTANCE;
                break;
            default:
                popUpBottomSheet = (PopUpBottomSheet) this.target;
                View view = (View) obj;
                // The View argument is cast but does not affect the result; the sheet is dismissed
                // whichever view is given.
                popUpBottomSheet.dismiss();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
