/*
 * Runs one of several fragment actions as a no-argument function, chosen by the integer mode given
 * at construction. The actions are: paste clipboard text as the phone code, open a reset-security
 * page through the fragment's provider, go back (mode 3 first tracks an analytics event), or offer
 * the unused MFA types in a SwitchAuthenticatorDialog. Each branch casts the fragment's viewModel
 * to SecurityVerifyFragmentViewModel, so that cast must hold. The dialog's choice comes back
 * through SecurityVerifyCallback in mode 0, which replaces the selected MFA types.
 */
package com.belbetor.securityverify.verify

import com.velrivex.poloniex.domain.mfa.MFAType
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.AppUtils
import java.lang.ref.WeakReference

class SecurityVerifyAction(private val fragment: SecurityVerifyFragment, private val mode: Int) :
    () -> Unit{
    override fun invoke() {
        when (mode) {
            0 -> {
                val clipboardText =
                    AppUtils.getClipboardText(fragment.requireContext())
                // Empty clipboard text is ignored, so an existing phone code is never overwritten
                // with an empty value.
                if (clipboardText.isNotEmpty()) {
                    (fragment.viewModel as SecurityVerifyFragmentViewModel).setPhoneCode(
                        clipboardText
                    )
                }
            }
            // The activity is passed inside a WeakReference, and the URL is built from the view
            // model's mobileBaseUrl.
            1 -> fragment.provider.bindView(
                WeakReference(fragment.activity),
                "${(fragment.viewModel as SecurityVerifyFragmentViewModel).mobileBaseUrl}/support/reset-security"
            )
            2 -> {
                fragment.activity?.onBackPressed()
            }
            3 -> {
                DataAnalysis.trackEvent(
                    "uc_code_verifySwitch_click",
                    fragment.getBizTypeParams()
                )
                fragment.activity?.onBackPressed()
            }
            else -> {
                // Modes other than 0 to 3 land here. A type is offered only when securityItems
                // enables it and it is not already selected. If securityItems is null, the list
                // stays empty and the dialog is still shown.
                val mfaTypes = arrayListOf<MFAType>()
                val state = (fragment.viewModel as SecurityVerifyFragmentViewModel).state.value
                val selectedMfaTypeList = state.selectedMfaTypes
                val securityItems = state.securityItems
                if (securityItems != null) {
                    if ((securityItems.email) && !selectedMfaTypeList.contains(
                            MFAType.EMAIL
                        )
                    ) {
                        mfaTypes.add(MFAType.EMAIL)
                    }

                    if ((securityItems.phone) && !selectedMfaTypeList.contains(
                            MFAType.PHONE
                        )
                    ) {
                        mfaTypes.add(MFAType.PHONE)
                    }

                    if ((securityItems.google) && !selectedMfaTypeList.contains(
                            MFAType.GOOGLE
                        )
                    ) {
                        mfaTypes.add(MFAType.GOOGLE)
                    }
                }
                SwitchAuthenticatorDialog(
                    fragment.requireContext(),
                    mfaTypes,
                    SecurityVerifyCallback(fragment, 0)
                ).dialog.show()
            }
        }
    }
}
