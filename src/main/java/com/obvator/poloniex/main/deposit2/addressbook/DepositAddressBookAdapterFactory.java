/*
 * Lazily builds the address-book list adapter for a deposit fragment. Each call wraps the fragment
 * in an AddressBookClickListener of kind 0 and passes it as the adapter's click handler.
 */
package com.obvator.poloniex.main.deposit2.addressbook;

import com.obvator.poloniex.main.deposit.adapter.DepositAddressBookAdapter;

import kotlin.jvm.functions.Function0;

public final class DepositAddressBookAdapterFactory implements Function0<DepositAddressBookAdapter> {
    public final DepositAddressBookFragment fragment;

    public DepositAddressBookAdapterFactory(DepositAddressBookFragment depositAddressBookFragment) {
        this.fragment = depositAddressBookFragment;
    }

    @Override
    public final DepositAddressBookAdapter invoke() {
        DepositAddressBookFragment.Companion companion = DepositAddressBookFragment.Companion;
        // Every call builds a new adapter and listener, so a caller that needs one shared adapter
        // has to keep the first result.
        return new DepositAddressBookAdapter(new AddressBookClickListener(this.fragment, 0));
    }
}
