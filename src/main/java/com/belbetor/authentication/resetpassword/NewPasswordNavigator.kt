/*
 * Opens the new-password screen, packing the account identifier, the collected verification codes
 * and a token into navigation arguments.
 */
package com.belbetor.authentication.resetpassword

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.AuthType

class NewPasswordNavigator(
    private val fragment: ResetPasswordFragment
) : (BizType, String?, String?, String?, String?) -> kotlin.Unit {

    override fun invoke(
        _bizType: BizType, emailCode: String?, smsCode: String?, googleCode: String?, token: String?
    ): kotlin.Unit{
        val state = fragment.viewModel.state.value
        val args = Bundle().apply {
            // Only the key matching the chosen auth type holds userInfo; the other is stored as
            // null.
            putString("ARG_EMAIL", if (AuthType.Email == state.authType) state.userInfo else null)
            putString("ARG_PHONE", if (AuthType.Phone == state.authType) state.userInfo else null)
            putString("ARG_EMAIL_CODE", emailCode)
            putString("ARG_SMS_CODE", smsCode)
            putString("ARG_GOOGLE_CODE", googleCode)
            // The token falls back to the fragment's mfaToken, which ResetFlowCallback saves from
            // the pre-check, and then to an empty string.
            putString("ARG_TOKEN", token ?: fragment.mfaToken ?: "")
        }
        fragment.findNavController().navigate(com.belbetor.authentication.R.id.newPasswordAction, args)
    }
}
