/*
 * Stores a SecurityItems result in a NewAddressVM field, as a one-argument Kotlin function that
 * can be handed over as a callback.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import com.velrivex.poloniex.domain.model.SecurityItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SecurityItemsSetter implements Function1 {
    // selects which security items field of the view model is set
    public final int type;
    public final NewAddressVM viewModel;

    public SecurityItemsSetter(NewAddressVM newAddressVM, int type) {
        this.type = type;
        this.viewModel = newAddressVM;
    }

    @Override
    public final Object invoke(Object obj) {
        SecurityItems securityItems = (SecurityItems) obj;
        // Type 0 writes securityItems and any other value writes lastSecurityItems; a null
        // argument leaves the field with its previous value, and Unit is returned either way.
        switch (this.type) {
            case 0:
                if (securityItems != null) {
                    this.viewModel.securityItems = securityItems;
                }
                return Unit.INSTANCE;
            default:
                if (securityItems != null) {
                    this.viewModel.lastSecurityItems = securityItems;
                }
                return Unit.INSTANCE;
        }
    }
}
