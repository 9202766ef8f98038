/*
 * Submits an MFA code by hiding the keyboard and passing the token, device, code and time to the
 * view model's MFA login.
 */
package com.belbetor.authentication.login

import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.authentication.databinding.FragmentLoginBinding

class MfaSubmitAction(
    val fragment: LoginFragment,
) : (BizType, String?, String?, String?, String?) -> Unit {
    override fun invoke(authType: BizType, code: String?, time: String?, device: String?, mfaToken: String?) {
        // 隐藏软键盘
        val binding = fragment.binding as FragmentLoginBinding
        // The cast needs the fragment's binding to be a FragmentLoginBinding, or it throws.
        ViewUtils.hideKeyboard(binding.loginButton)
        // 没有传入 mfaToken 时使用页面保存的 mfaToken
        fragment.viewModel.loginMfa(mfaToken ?: fragment.mfaToken, device, code, time)
    }
}
