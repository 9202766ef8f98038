/*
 * Runs when the user submits an MFA code on the new-login screen. It hides the keyboard from the
 * login button, then asks the view model to finish login with the code, type name, label and a
 * token.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.databinding.FragmentHtxBindNewLoginBinding

class HTXBindNewLoginMfaHandler(
    private val fragment: HTXBindNewLoginFragment,
) : Function5<BizType, String?, String?, String?, String?, Unit> {

    override fun invoke(
        type: BizType,
        typeName: String?,
        typeLabel: String?,
        code: String?,
        mfaToken: String?,
    ) {
        ViewUtils.hideKeyboard((fragment.binding as FragmentHtxBindNewLoginBinding).loginButton)
        val viewModel = fragment.viewModel as HTXBindNewLoginViewModel
        // A token passed in wins, and the fragment's stored mfaToken is used only when it is null.
        val token = mfaToken ?: fragment.mfaToken
        viewModel.loginMfa(token, code, typeName, typeLabel)
    }
}
