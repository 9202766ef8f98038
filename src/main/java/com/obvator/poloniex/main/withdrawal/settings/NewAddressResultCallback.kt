/*
 * Handles activity results for the add-address flow, where the action code decides both what the
 * target is and how the result is read. Action 0 passes a country selection to the fragment's view
 * model; any other code hands a parcelable currency to a callback.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velrivex.poloniex.domain.model.NewCurrency
import com.belbetor.commonui.country.CountrySelectionActivity

class NewAddressResultCallback(val target: Any, val action: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                val fragment = target as NewAddressFragment
                // 251 is the result code of a completed country selection
                if (result.resultCode == 251) {
                    val countryResult = CountrySelectionActivity.getCountryResult(result)
                    fragment.viewModel.setCountry(countryResult)
                }
            }
            else -> {
                // Any other action expects target to be a function taking NewCurrency?. A result
                // that is not RESULT_OK, missing data or a missing "currency" extra returns
                // without calling it.
                val function = target as (NewCurrency?) -> Unit
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val selectedCurrency: NewCurrency = data?.getParcelableExtra("currency") ?: return
                    function.invoke(selectedCurrency)
                }
            }
        }
    }
}
