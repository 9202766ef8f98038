/*
 * Reacts to each change of the view model's binding state: a login success shows a dialog with its
 * message, a link success pops this screen, linking shows a toast, and null does nothing.
 */
package com.obvator.poloniex.main.htxauth

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun HTXBindNewLoginFragment.observeInitialState() {
  viewModel.state
    .distinctUntilChangedBy { it.bindingState }
    .collectLatest {
      when (val bindingState = it.bindingState) {
        is LinkHTXState.LoginSuccess -> {
          showLoginSuccessDialog(bindingState.message)
        }
        is LinkHTXState.LinkSuccess -> {
          findNavController().popBackStack()
        }
        LinkHTXState.Linking -> {
          toast("正在连接HTXAPI")
        }
        null -> Unit
      }
    }
}
