/*
 * Handles the country picker's activity result for the new-login screen. Results with any other
 * code, such as a cancel, are ignored. Otherwise it reads the country from the result and passes
 * it to that screen's view model through setCountryCode.
 */
package com.obvator.poloniex.main.htxauth

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belbetor.commonui.country.CountrySelectionActivity

class HTXBindNewLoginCountryCallback(
    private val fragment: HTXBindNewLoginFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only results with this code carry a selected country.
        if (result.resultCode != 251) return
        val countryCode = CountrySelectionActivity.getCountryResult(result)
        (fragment.viewModel as HTXBindNewLoginViewModel).setCountryCode(countryCode)
    }
}
