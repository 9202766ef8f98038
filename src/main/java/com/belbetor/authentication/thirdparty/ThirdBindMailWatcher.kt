/*
 * TextWatcher for the email field that clears the user-info error after each edit and feeds the
 * text to a mail suggestion popup, which it creates on the fragment the first time and reuses
 * afterwards.
 */
package com.belbetor.authentication.thirdparty

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.widgets.AuthInputWidget
import com.belbetor.commonui.popup.MailPopupWindow
import kotlinx.coroutines.flow.update

class ThirdBindMailWatcher(
    private val fragment: ThirdBindFragment,
    private val authInputWidget: AuthInputWidget
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.setUserInfoError(null)
        if (null == fragment.mailPopupWindow) {
            // Anchored to the user info container, and picking a suggestion writes it back into
            // this same widget.
            fragment.mailPopupWindow = MailPopupWindow(authInputWidget.context,
                fragment.binding.userInfoContainer).apply { onSelected = ThirdBindAuthInputSetter(authInputWidget) }
        }
        fragment.mailPopupWindow?.updateSuggestions(s.toString())
    }
}
