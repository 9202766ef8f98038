/*
 * Binds three flows to the fragment's lifecycle and routes each value to a private handler that
 * updates the screen. Each collector uses repeatOnLifecycle, so collection runs while the owner is
 * at least the given state and restarts when it gets back there. The first-ticket handler shows
 * the queue UI and asks the view model to poll ticket details. The detail handler keeps ticketId,
 * status and remain current, and on status 1 stops the queue and opens the chat. The connection
 * handler turns a code and optional message into a busy prompt or a toast.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.CsTicketBean
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

// ===============================
// CustomerServiceFragment - LazyLoad Methods (Extension Functions)
// ===============================

internal suspend fun CustomerServiceFragment.collectTicketDetails(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<CsTicketBean>) =
    owner.repeatOnLifecycle(state) {
        // repeatOnLifecycle only returns once the owner is destroyed, so the coroutine that calls
        // this stays suspended until then.
        flow.collectLatest { bean -> onTicketDetailPolled(bean) }
    }

internal suspend fun CustomerServiceFragment.collectTicketFirst(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<CsTicketBean>) =
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { bean -> onTicketFirstPolled(bean) }
    }

internal suspend fun CustomerServiceFragment.collectConnectionPairs(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<String, String?>>
) = owner.repeatOnLifecycle(state) {
    flow.collectLatest { pair -> onConnectionPair(pair) }
}

// region LazyLoad method bodies
private fun CustomerServiceFragment.onTicketDetailPolled(
    bean: CsTicketBean
) {
    Timber.i("CS polling ticket detail: status=${bean.status}, remain=${bean.remain}")
    // ticketId is stored before the status check, so the Chat route uses this bean's id, and a
    // null id becomes an empty string there.
    ticketId = bean.ticketId
    status = bean.status
    onRemainChanged(bean.remain)
    // Status 1: the ticket has been picked up, open the chat
    if (bean.status == 1) {
        stopPolling = true
        stopQueue()
        navigationManager.navigate(RouterScreen.Chat(ticketId ?: "", null))
    }
}

private fun CustomerServiceFragment.onTicketFirstPolled(
    bean: CsTicketBean
) {
    ticketId = bean.ticketId
    status = bean.status
    binding.contactCustomerService.visibility = View.GONE
    binding.clQueueInfo.visibility = View.VISIBLE
    binding.tvRemain.text = bean.remain.toString()
    onRemainChanged(bean.remain)
    binding.clConnecting.visibility = View.VISIBLE
    binding.tvTopMessage.text = getString(R.string.top_message_welcom)
    binding.ivLoading.startAnimation(loadingAnimation)
    binding.tvNote.visibility = View.GONE
    binding.btnBottom.visibility = View.GONE
    // Detail polling is requested only after the first ticket bean has arrived and the queue UI is
    // shown.
    viewModel.pollTicketDetail()
    setIdleState(false)
}

private fun CustomerServiceFragment.onConnectionPair(
    pair: Pair<String, String?>
) {
    // "10001": customer service is busy, offer to leave a note instead
    if (pair.first == "10001") {
        binding.tvTopMessage.text = requireContext().getString(R.string.top_message_customer_busy)
        binding.btnBottom.text = requireContext().getString(R.string.go_to_note)
        // setOnClickListener replaces any earlier listener, so repeated busy codes leave one
        // listener on the button.
        binding.btnBottom.setOnClickListener(GoToNoteClickListener(this))
    } else {
        PoloToast.show(
            requireContext(),
            pair.second ?: getString(R.string.network_error),
            PoloToast.Duration.SHORT
        )
    }
}
// endregion
