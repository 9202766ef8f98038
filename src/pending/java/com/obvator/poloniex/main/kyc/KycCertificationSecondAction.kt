/*
 * Runs one step of the ID-upload stage of KYC, chosen by an integer code. Code 0 submits the
 * country and ID type from the fragment's arguments and passes a new instance with code 1 as the
 * success callback, so code 1 runs only after the submit succeeds. Code 1 then picks the next
 * screen from the "type" argument. The remaining codes continue processing, go back, confirm
 * cancellation, or open photo selection for slot 1 or 2.
 */
package com.obvator.poloniex.main.kyc

import android.os.Bundle
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.widget.ConfirmCancelDialog
import com.belbetor.common.analytics.DataAnalysis

class KycCertificationSecondAction(
    fragment: KycCertificationSecondFragment,
    private val action: Int,
) : (() -> Unit) {

    private val fragment = fragment

    override fun invoke() {
        when(action) {

            // submit the selected country and id type
            0 -> {
                // The default -1 marks a missing value; with no arguments both ids are -1, so
                // nothing is submitted and no event is tracked.
                val countryId = fragment.arguments?.getInt("countryId", -1) ?: -1
                val idType = fragment.arguments?.getInt("cardType", -1) ?: -1

                // May be null; it is then tracked as a null country selection.
                val countryCode = fragment.arguments?.getString("countryCode")

                if (countryId >= 0 && idType >= 0) {

                    DataAnalysis.trackEvent("kyc_submit_click", mapOf(
                        "country_selection" to countryCode,
                        "id_type" to KycExt.idTypeName(idType)
                    ))

                    fragment.viewModel.cardSubmuit(countryId, idType, fragment.defaultOnError,
                        KycCertificationSecondAction(fragment, 1))
                }
            }

            // continue once the card has been submitted
            1 -> {
                // A null result, when there are no arguments, falls to the else branch and opens
                // the result screen.
                when (fragment.arguments?.getInt("type")) {
                    0 -> {
                        fragment.openThirdStep()
                    }
                    2 -> {
                        fragment.viewModel.getKycAuthStatus(fragment.defaultOnError, KycFragmentAction(fragment, 5))
                    }
                    else -> {
                        val resultFragment = KycCertificationResultFragment().apply {
                            arguments = Bundle().apply {
                                putInt("resultCode", 2)
                            }
                        }

                        // If addFragment is unset, the result screen is never shown.
                        CommonController.addFragment?.invoke(resultFragment)
                    }
                }

            }

            2 -> {
                // Ignores repeated taps while an earlier run is still in progress.
                if (!fragment.isProcessing) {
                    fragment.continueProcess()
                }
            }

            3 -> {
                fragment.activity?.onBackPressed()
            }

            // ask before cancelling the certification
            4 -> {
                DataAnalysis.trackSimpleEvent("kyc_KycIdUpload_close_click")
                // Confirming is handled by KycDialogAction with code 2; this branch only shows the
                // dialog.
                ConfirmCancelDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.kyc_confirm_cancel_certification_title),
                    fragment.getString(R.string.kyc_confirm_cancel_certification_content),
                    KycDialogAction(2)
                ).dialog.show()
            }

            5 -> {
                fragment.selectPhoto(1)
            }

            else -> {
                // Every code other than 0 to 5 selects slot 2, for example 6.
                fragment.selectPhoto(2)
            }
        }
    }

}
