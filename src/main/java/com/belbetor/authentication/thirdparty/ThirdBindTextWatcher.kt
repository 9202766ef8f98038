/*
 * TextWatcher that copies a field's final text into the view model's user info after every edit,
 * while its other two callbacks do nothing.
 */
package com.belbetor.authentication.thirdparty

import android.text.Editable
import android.text.TextWatcher

class ThirdBindTextWatcher(private val fragment: ThirdBindFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.setUserInfo(s.toString())
    }
}
