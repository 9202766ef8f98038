/*
 * Handles the country picker's activity result. Only result code 251 passes the picked country to
 * the fragment's view model, and any other code is ignored.
 */
package com.belbetor.authentication.thirdparty

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belbetor.commonui.country.CountrySelectionActivity

class CountryResultCallback(val ref: ThirdBindFragment) :
    ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            251 -> {
                ref.viewModel.setCountryCode(CountrySelectionActivity.getCountryResult(result))
            }
            else -> {}
        }
    }

}
