/*
 * Builds a new UiState from an old one after address validation, for use as a state-update
 * function. The chosen error flag is set to the negation of the matching validation result, so a
 * failed check turns the error on.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import com.velrivex.poloniex.domain.model.AddressValidateResult;

import kotlin.jvm.functions.Function1;

public final class AddressValidateStateUpdate implements Function1 {
    // 0 updates the address error flag, any other value the memo error flag
    public final int type;
    public final AddressValidateResult result;

    public AddressValidateStateUpdate(AddressValidateResult addressValidateResult, int type) {
        this.type = type;
        this.result = addressValidateResult;
    }

    @Override
    public final Object invoke(Object uiState) {
        switch (this.type) {
            case 0:
                // The mask marks which copy arguments keep their current value: 2039 is 2047 with
                // bit 3 cleared, so only the fourth argument is applied; 2031 clears bit 4
                // instead, for the fifth.
                return NewAddressVM.UiState.copy$default((NewAddressVM.UiState) uiState, null, null, null,
                        !this.result.getAddress(), false, false, null, false, null, null, null, 2039);
            default:
                return NewAddressVM.UiState.copy$default((NewAddressVM.UiState) uiState, null, null, null, false,
                        !this.result.getMemo(), false, null, false, null, null, null, 2031);
        }
    }
}
