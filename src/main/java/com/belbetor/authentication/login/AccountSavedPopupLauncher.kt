/*
 * Opens a drop-down of the accounts in the login view model's current state, anchored under the
 * login screen's user-info container. The popup gets an AccountAction as its callback and a
 * LoginActionLambda as its listener before it is shown.
 */
package com.belbetor.authentication.login

import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.AuthInputWidget
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.commonui.popup.AccountSavedPopupWindow

/** 显示已经保存的账号列表 */
class AccountSavedPopupLauncher(
    val fragment: LoginFragment,
    val inputWidget: AuthInputWidget,
) : () -> Unit {
    override fun invoke() {
        val requireContext = fragment.requireContext()
        val binding = fragment.binding as FragmentLoginBinding
        val container = binding.userInfoContainer
        val accounts = fragment.viewModel.state.value.accountSavedList
        AccountSavedPopupWindow(requireContext, container, accounts).apply {
            callback = AccountAction(0, fragment, this)
            listener = LoginActionLambda(inputWidget, 4)
            val popup = popupWindow
            // Skipping an already open popup means it is not resized or anchored again.
            if (!popup.isShowing) {
                popup.width = container.measuredWidth
                popup.showAsDropDown(container, 0, ViewUtils.dpToPixels(4f))
            }
        }
    }
}
