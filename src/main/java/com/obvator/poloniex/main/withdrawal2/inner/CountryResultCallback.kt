/*
 * Receives the country selection activity's result and, for the result code that carries a
 * country, stores the chosen country in the view model's state; any other code leaves the state
 * untouched.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belbetor.commonui.country.CountrySelectionActivity
import kotlinx.coroutines.flow.update

class CountryResultCallback(
    private val fragment: WithDrawlInnerTransferFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Result code that carries a selected country
        if (result.resultCode == 251) {
            val data = CountrySelectionActivity.getCountryResult(result)
            fragment.viewModel.mutableState.update {
                it.copy(countryInfo = data)
            }
        }
    }
}
