/*
 * Keeps the user info container's email mode in step with the view model's auth type, and reacts
 * only when that type changes.
 */
package com.obvator.poloniex.main.htxauth

import com.belbetor.common.AuthType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun HTXBindNewLoginFragment.observeAuthType() {
  viewModel.state
    .map { it.authType }
    .distinctUntilChanged()
    .collectLatest { value ->
      binding.userInfoContainer.setEmailType(value == AuthType.Email)
    }
}
