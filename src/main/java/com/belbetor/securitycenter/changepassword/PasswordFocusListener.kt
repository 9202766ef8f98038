/*
 * Forwards each focus change on a password field to the PasswordInputWidget in the fragment's
 * binding, and looks up the widget from binding again on every call instead of holding it.
 */
package com.belbetor.securitycenter.changepassword

import android.view.View
import com.velrivex.design.view.inputs.PasswordInputWidget

// kind 为 0 时对应密码输入框，其余对应确认密码输入框
class PasswordFocusListener(val fragment: ChangePasswordFragment, val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val passwordInput: PasswordInputWidget = when (kind) {
            0 -> fragment.binding.newPasswordInput.passwordInput
            else -> fragment.binding.confirmPasswordInput.passwordInput
        }
        passwordInput.onFocusChange(view, hasFocus)
    }
}
