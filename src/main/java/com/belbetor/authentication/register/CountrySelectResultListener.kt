/*
 * Acts as the sign-up fragment's callback for the country picker result and pushes the chosen
 * country into the view model. Its keyboard visibility callback does nothing.
 */
package com.belbetor.authentication.register

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belbetor.commonui.country.CountrySelectionActivity
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class CountrySelectResultListener(private val fragment: SignUpFragment) : KeyboardVisibilityEventListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only result code 251 is handled. Any other code leaves the country unchanged.
        if (result.resultCode == 251) {
            val countryInfo = CountrySelectionActivity.getCountryResult(result)
            fragment.viewModel.updateCountryCode(countryInfo)
        }
    }

    override fun onVisibilityChanged(isOpen: Boolean) {
    }
}
