/*
 * Runs as a no-argument callback: action codes 0 and 2 leave the screen, and any other code closes
 * the session ticket.
 */
package com.obvator.poloniex.main.me.cs

class CustomerServiceCallback(
    private val fragment: CustomerServiceFragment,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.action) {
            0, 2 -> {
                // Leave the screen
                this.fragment.activity?.onBackPressed()
            }
            else -> {
                // Close the current session
                val viewModel = this.fragment.viewModel as CustomerServiceViewModel
                // The !! throws if no session id is set; the click listener creates these
                // callbacks only after checking the id.
                viewModel.closeTicket(this.fragment.chatSessionId!!)
            }
        }
    }
}
