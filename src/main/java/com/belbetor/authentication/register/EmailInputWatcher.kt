/*
 * After each edit, clears the user info error. In email mode only, it also passes the text to a
 * mail suggestion popup stored on the fragment.
 */
package com.belbetor.authentication.register

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.widgets.AuthInputWidget
import com.belbetor.common.AuthType
import com.belbetor.commonui.popup.MailPopupWindow

class EmailInputWatcher(
    val fragment: SignUpFragment,
    val inputWidget: AuthInputWidget
) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
        fragment.viewModel.updateUserInfoError(null)
        if (fragment.viewModel.state.value.authType != AuthType.Email) {
            return
        }
        // The popup is built on the first edit made in email mode and reused after that.
        if (fragment.mailPopupWindow == null) {
            fragment.mailPopupWindow = MailPopupWindow(
                inputWidget.context,
                fragment.binding.userInfoContainer,
            ).apply {
                // A picked suggestion replaces the input text and moves the cursor to its end.
                onSelected = {
                    inputWidget.authInput.setText(it)
                    inputWidget.authInput.viewInput.setSelection(it.length)
                }
            }
        }
        // A null Editable reaches the popup as the string "null", because toString is called on a
        // nullable value.
        fragment.mailPopupWindow?.updateSuggestions(p0.toString())
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
