/*
 * Handles the country picker's result: on the picked-country code it stores the chosen country in
 * the view model's state, and it ignores any other result.
 */
package com.belbetor.securitycenter.bindingdata

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belbetor.commonui.country.CountrySelectionActivity
import kotlinx.coroutines.flow.update

internal class CountryResultHandler(private val fragment: BindingDataFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Result code returned when a country was picked
        if (result.resultCode == 251) {
            val countryInfo = CountrySelectionActivity.getCountryResult(result)
            // update retries the copy against the latest value, so other fields changed at the
            // same time are kept.
            fragment.viewModel.mutableState.update { old -> old.copy(countryInfo = countryInfo) }
        }
    }

}
