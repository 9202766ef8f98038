/*
 * Runs one of three actions of the first certification step, chosen by actionIndex: index 0 logs a
 * close event and goes back, index 1 opens country selection for a result, and any other index
 * logs the chosen country and ID type and then adds the second step fragment. That fragment's
 * arguments come from this fragment's own arguments, the view model's current state and the card
 * adapter's selected auth type.
 */
package com.obvator.poloniex.main.kyc

import android.os.Bundle
import com.belbetor.commonui.country.CountrySelectionActivity
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.analytics.DataAnalysis

class KycCertificationFirstAction(
    private val fragment: KycCertificationFirstFragment,
    private val actionIndex: Int
) : Function0<Unit> {

    override fun invoke(): Unit {
        when (actionIndex) {
            0 -> {
DataAnalysis.trackEvent("kyc_KycChooseIdType_close_click", mapOf())
fragment.activity?.onBackPressed()
}
            1 -> {
val intent = CountrySelectionActivity.newIntent(fragment.requireContext(), fragment.kycSource)
fragment.startActivityForResult(intent, 101)

}
            else -> {
val cardType = fragment.cardAdapter
val countryCode = (fragment.viewModel as KycCertificationFirstViewModel).state.value.countryCode
// With no country chosen the click does nothing, not even the event.
if (countryCode != null) {
    DataAnalysis.trackEvent("kyc_verifyNext_click", mapOf("country_selection" to countryCode.countryCode, "id_type" to KycExt.idTypeName(cardType.selectedAuthType)))
    val addAction = CommonController.addFragment
    if (addAction != null) {
        val nextFragment = KycCertificationSecondFragment()
        val bundle = Bundle()
        bundle.putInt("type", fragment.arguments?.getInt("type") ?: 0)
        bundle.putInt("way", fragment.arguments?.getInt("way") ?: 1)
        bundle.putInt("countryId", countryCode.countryId)
        bundle.putString("countryCode", countryCode.countryCode)
        bundle.putInt("cardType", cardType.selectedAuthType)
        nextFragment.arguments = bundle
        addAction.invoke(nextFragment)
    }
}
}
        }
    }
}
