package com.obvator.poloniex.main.me.cs

class ChatFragmentEvaluateCallback(
    private val fragment: ChatFragment
) : (Int, String) -> Unit {
    override fun invoke(rating: Int, content: String) {
        // Ratings above 3 map to rank 2, the rest to rank 1.
        val rank = if (rating > 3) 2L else 1L
        val chatViewModel = fragment.viewModel
        // Read when invoked, so a ticket id set after construction is still used.
        val ticketId = fragment.ticketId
        chatViewModel.evaluateTicket(ticketId, rank, content)
    }
}
