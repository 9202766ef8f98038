/*
 * Function object that writes a chosen string into an auth input widget and moves the cursor to
 * the end of the text.
 */
package com.belbetor.authentication.thirdparty

import com.velrivex.design.widgets.AuthInputWidget

internal class ThirdBindAuthInputSetter(private val authInputWidget: AuthInputWidget) : (String) -> Unit {
    override fun invoke(string: String) {
        authInputWidget.authInput.setText(string)
        authInputWidget.authInput.viewInput.setSelection(authInputWidget.authInput.viewInput.text.length)
    }
}
