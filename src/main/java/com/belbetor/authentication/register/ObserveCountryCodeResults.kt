/*
 * Shows the error bottom sheet when the country code manager emits a success whose value is false;
 * failures and other values are ignored.
 */
package com.belbetor.authentication.register

import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

//region observe states
internal suspend fun SignUpFragment.observeCountryCodeResults() {
    countryCodeManager.flow.distinctUntilChanged().collectLatest {
        if (it is Result.Success<*> && it.value == false) {
            errorBottomSheet.show()
        }
    }
}
//endregion
