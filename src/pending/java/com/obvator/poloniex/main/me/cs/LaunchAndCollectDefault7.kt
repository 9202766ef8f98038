/*
 * Shows login-dependent content while the owner is in the given state. A logged-in value loads the
 * ticket detail; otherwise the screen switches to a login prompt.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CustomerServiceFragment.`launchAndCollectDefault-7`(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { loggedIn ->
                if (loggedIn) {
                    viewModel.getTicketDetail()
                } else {
                    // When not logged in, the top message and bottom button prompt a login, and
                    // the button gets a LoginClickListener bound to this fragment. The contact
                    // customer service view is hidden.
                    binding.tvTopMessage.text = requireContext().getString(R.string.top_message_no_login)
                    binding.btnBottom.text =
                        requireContext().getString(R.string.go_to_login)
                    binding.btnBottom.setOnClickListener(LoginClickListener(this@`launchAndCollectDefault-7`))
                    binding.btnBottom.visibility = View.VISIBLE
                    binding.contactCustomerService.visibility = View.GONE
                }
            }
        }
    }
}
