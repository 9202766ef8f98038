/*
 * Routes the value of a one-argument Kotlin callback into AddressWhiteListSetViewModel. The type
 * fixed at construction picks which view-model call receives it, so one class serves three
 * different callbacks.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set;

import com.velrivex.poloniex.domain.model.SecurityItems;
import com.obvator.poloniex.main.activity.cm.wallet.WalletStateMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddressWhiteListSetCallback implements Function1<Object, Unit> {
    public final int type;
    public final AddressWhiteListSetViewModel viewModel;

    public AddressWhiteListSetCallback(AddressWhiteListSetViewModel addressWhiteListSetViewModel, int type) {
        this.type = type;
        this.viewModel = addressWhiteListSetViewModel;
    }

    @Override
    public final Unit invoke(Object value) {
        // type picks the target. 0 sets pendingSecurityItems (disabling), 1 sets securityItems (enabling), and any other
        // value expects a Boolean for a state update.
        switch (type) {
            case 0:
                // A value that is not a SecurityItems throws ClassCastException here, while null
                // passes the cast and reaches the setter as null.
                this.viewModel.setPendingSecurityItems((SecurityItems) value);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setSecurityItems((SecurityItems) value);
                return Unit.INSTANCE;
            default: {
                // A non-Boolean value throws ClassCastException, but a null passes the cast and is
                // handed on to WalletStateMapper as null.
                Boolean flag = (Boolean) value;
                WalletStateMapper mapper = new WalletStateMapper(2, flag);
                // WalletStateMapper, built with 2 and the flag, is passed to updateState as a raw
                // Function1, and that class decides how the state changes.
                this.viewModel.updateState((kotlin.jvm.functions.Function1) mapper);
                return Unit.INSTANCE;
            }
        }
    }
}
