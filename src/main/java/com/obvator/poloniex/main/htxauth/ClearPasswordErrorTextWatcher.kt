/*
 * Clears the view model's password error whenever the watched field's text changes, so a stale
 * error goes away as soon as the user edits.
 */
package com.obvator.poloniex.main.htxauth

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class ClearPasswordErrorTextWatcher(private val fragment: HTXBindNewLoginFragment) : TextWatcher {

  override fun afterTextChanged(s: Editable?) {
    // update applies the copy atomically, so every other state field keeps its current value.
    fragment.viewModel.mutableState.update { it.copy(passwordError = null) }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
