/*
 * Reports a failed request as a toast on the new-password view model or as an auth error on the
 * reset-password fragment, chosen by branch.
 */
package com.belbetor.authentication.resetpassword

import com.belbetor.commonui.utils.showAuthError

class ErrorDisplayCallback(
    private val target: Any?,
    private val branch: Int
) : (Int, String?) -> kotlin.Unit {

    override fun invoke(code: Int, msg: String?): kotlin.Unit{
        when (branch) {
            0 -> {
                val model = target as NewPasswordViewModel
                // The code is dropped here, and a null message becomes empty.
                model.sendToastError(msg.orEmpty())
            }
            else -> {
                val self = target as ResetPasswordFragment
                val context = self.requireContext()
                showAuthError(context, code, msg, false, self.errorBottomSheet)
            }
        }
    }
}
