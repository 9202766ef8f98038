/*
 * Adapts AddressBookEditFragment to Kotlin's two-argument function type, so code that expects an
 * (Integer, String) callback can pass an error code and message to showSecurityError.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddressBookEditAction implements Function2<Integer, String, Unit> {
    public final int type;
    public final AddressBookEditFragment fragment;

    public AddressBookEditAction(AddressBookEditFragment addressBookEditFragment, int type) {
        this.type = type;
        this.fragment = addressBookEditFragment;
    }

    // every variant forwards to the fragment in the same way
    @Override
    public final Unit invoke(Integer errorCode, String errorMsg) {
        this.fragment.showSecurityError(errorCode, errorMsg);
        // Kotlin's Function2 must return a value, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
