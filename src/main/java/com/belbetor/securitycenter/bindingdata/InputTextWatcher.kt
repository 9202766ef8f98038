/*
 * Watches an auth input on the binding screen. After each edit it clears the error text, and for
 * email binding or rebinding it sends the typed text to a mail suggestion popup. The popup is
 * created on the first such edit and stored on the fragment, so later edits reuse that one
 * instance.
 */
package com.belbetor.securitycenter.bindingdata

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.widgets.AuthInputWidget
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.commonui.popup.MailPopupWindow

internal class InputTextWatcher(
    private val fragment: BindingDataFragment,
    private val inputWidget: AuthInputWidget,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // An edit clears any earlier error, so a shown error stays only until the user types
        // again.
        fragment.binding.userInfoContainer.setErrorText("")
        if (fragment.viewModel.state.value.bizType == BizType.BIND_EMAIL ||
            fragment.viewModel.state.value.bizType == BizType.REBIND_EMAIL
        ) {
            if (fragment.mailPopupWindow == null) {
                fragment.mailPopupWindow = MailPopupWindow(
                    inputWidget.context,
                    fragment.binding.userInfoContainer
                ).apply {
                    onSelected = { email ->
                        inputWidget.authInput.apply {
                            setText(email)
                            viewInput.setSelection(email.length)
                        }
                    }
                }
            }
            fragment.mailPopupWindow?.updateSuggestions(editable.toString())
        }
    }

}
