/*
 * Handles an action picked on a whitelist address item, as a three-argument Kotlin function: the
 * second argument is an action code, the third the address item, and the first is not read.
 * Depending on the code, the item's id goes to the update sheet, to the fragment, or to the delete
 * sheet, each reached through the fragment's fields. A null item or an unknown code does nothing,
 * and Unit is returned in every case.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet;
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public final class AddressActionHandler implements Function3 {
    public final WithdrawalSettingsFragment fragment;

    public AddressActionHandler(WithdrawalSettingsFragment withdrawalSettingsFragment) {
        this.fragment = withdrawalSettingsFragment;
    }

    @Override
    public final Object invoke(Object num, Object action, Object item) {
        // Unboxing throws if the action is null; the item cast lets null through, and each branch
        // checks for it.
        int intValue = (Integer) action;
        AddressData addressData = (AddressData) item;
        WithdrawalSettingsFragment fragment = this.fragment;
        // 0 opens the update sheet, 1 hands the id to the fragment, 2 opens the delete sheet
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue == 2 && addressData != null) {
                    // The item's id is wrapped in a one-element list before it reaches each
                    // target.
                    int id = addressData.getId();
                    ((AddressDeleteBottomSheet) fragment.emptyState.getValue()).replaceAddressIds(CollectionsKt.listOf(id));
                }
            } else if (addressData != null) {
                fragment.handleAddressIds(CollectionsKt.listOf(addressData.getId()));
            }
        } else if (addressData != null) {
            int id = addressData.getId();
            ((WhitelistAddressUpdateBottomSheet) fragment.addressUpdateSheet.getValue())
                    .setAddressIds(CollectionsKt.listOf(id));
        }
        return Unit.INSTANCE;
    }
}
