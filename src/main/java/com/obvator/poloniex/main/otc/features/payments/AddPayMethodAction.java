/*
 * A no-argument action on AddPayMethodFragment whose behaviour depends on kind. Kind 0 builds the
 * payment field adapter. Any other kind re-checks the form and enables or disables the save
 * button. The adapter built by kind 0 receives a kind 1 action on the same fragment as its second
 * argument, which links the adapter to the save-button check.
 */
package com.obvator.poloniex.main.otc.features.payments;

import android.view.View;

import com.velrivex.poloniex.domain.model.OtcPaymentModelField;
import com.obvator.poloniex.databinding.FragmentAddPaymentMethodBinding;
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher;
import com.obvator.poloniex.main.otc.features.adapter.AddPaymentMethodAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddPayMethodAction implements Function0 {
    public final int kind;
    public final AddPayMethodFragment fragment;

    public AddPayMethodAction(AddPayMethodFragment addPayMethodFragment, int kind) {
        this.kind = kind;
        this.fragment = addPayMethodFragment;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            int defaultStateIndex = AddPayMethodFragment.initialFlag;
            return new AddPaymentMethodAdapter(new ObservedValueDispatcher(this.fragment, 18),
                    new AddPayMethodAction(this.fragment, 1));
        } else {
            int defaultStateIndex2 = AddPayMethodFragment.initialFlag;
            View submitButton = ((FragmentAddPaymentMethodBinding) this.fragment.getBinding()).btSave;
            // The fragment's adapter must already exist when this runs, and each item is cast to
            // OtcPaymentModelField, so an item of another type throws ClassCastException.
            Iterable items = this.fragment.getAdapter().getItems();
            ArrayList requiredFields = new ArrayList<>();
            for (Object item : items) {
                if (((OtcPaymentModelField) item).getRequired()) {
                    requiredFields.add(item);
                }
            }
            // Enabled only when every required field has a non-empty value
            boolean missingValue = false;
            // With no required fields the loop is skipped and the button is enabled. Example:
            // required A = "x" and required B = null gives missingValue true, so the button is
            // disabled; empty optional fields never count.
            if (!requiredFields.isEmpty()) {
                for (OtcPaymentModelField field : (ArrayList<OtcPaymentModelField>) requiredFields) {
                    String value = field.getValue();
                    if (value == null || value.length() == 0) {
                        missingValue = true;
                        break;
                    }
                }
            }
            submitButton.setEnabled(!missingValue);
            return Unit.INSTANCE;
        }
    }
}
