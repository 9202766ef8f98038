package com.obvator.poloniex.main.htxauth

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class PasswordTextWatcher(private val fragment: HTXBindNewLoginFragment) : TextWatcher {

  override fun afterTextChanged(s: Editable?) {
    fragment.viewModel.setPassword(s.toString())
    // Editing the password also clears any user info error.
    fragment.viewModel.mutableState.update { it.copy(userInfoError = null) }

    // A changed password invalidates any earlier verification: the captcha result and the MFA
    // token are dropped, so the next login is checked again.
    val viewModel = fragment.viewModel
    viewModel.resetState()
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
