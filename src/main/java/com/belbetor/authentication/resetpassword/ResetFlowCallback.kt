/*
 * Holds the reset flow's follow-up actions behind one function type, and branch picks the action:
 * run a callback, start MFA from a pre-check response, dismiss a bottom sheet, or go back to
 * login.
 */
package com.belbetor.authentication.resetpassword

import androidx.navigation.fragment.findNavController
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.belbetor.securityverify.SecurityVerifyActivity

class ResetFlowCallback(
    private val target: Any?,
    private val branch: Int
) : (Any?) -> kotlin.Unit {

    override fun invoke(value: Any?): kotlin.Unit{
        when (branch) {
            // The value is ignored, and a null target makes this a no-op.
            0 -> {
                (target as (() -> kotlin.Unit)?)?.invoke()
            }
            1 -> {
                val self = target as ResetPasswordFragment
                val response = value as PreCheckResponse
                // The token is saved before the MFA check, so NewPasswordNavigator can fall back
                // to it even when no verification screen opens.
                self.mfaToken = response.data?.token
                val mfaList = response.data?.mfas
                // With no MFA list, only the token is kept and nothing is launched.
                if (mfaList != null) {
                    val context = self.requireContext()
                    val ext =
                        mapOf("email" to (response.data?.email ?: ""), "phone" to (response.data?.phone ?: ""))
                    self.securityVerifyLauncher.launch(
                        SecurityVerifyActivity.newIntent(
                            context,
                            mfaList,
                            BizType.RESET_PASSWORD,
                            extraParam = mapOf("token" to (response.data?.token ?: "")),
                            returnCode = true,
                            userParam = ext
                        )
                    )
                }
            }
            2 -> {
                (target as PopUpBottomSheet).dismiss()
            }
            else -> {
                (target as ResetSuccessFragment).findNavController()
                    .navigate(com.belbetor.authentication.R.id.action_reset_to_login)
            }
        }
    }
}
