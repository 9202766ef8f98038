/*
 * Applies the outcome of the country picker screen to the reset-password view model's state,
 * replacing only its country information.
 */
package com.belbetor.authentication.resetpassword

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belbetor.commonui.country.CountrySelectionActivity
import kotlinx.coroutines.flow.update

class CountryResultCallback(
    private val fragment: ResetPasswordFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(it: ActivityResult) {
        // Any other result code, such as a cancelled pick, leaves the state untouched.
        if (it.resultCode == 251) {
            val result = CountrySelectionActivity.getCountryResult(it)
            fragment.viewModel.mutableState.update { it.copy(countryInfo = result) }
        }
    }
}
