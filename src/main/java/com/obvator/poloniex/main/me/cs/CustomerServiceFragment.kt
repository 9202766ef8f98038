/*
 * Runs a customer-service queue screen: tapping contact shows a spinner, asks the view model for a
 * ticket and starts a socket connection, and the queue panel then follows the position reported by
 * the ticket, socket events and ticket polling. Every view-model flow is collected in loadLazily
 * only while the fragment is at least STARTED, and each collector writes straight into the
 * binding. chatSessionId is filled from the ticket and from socket events, and the cancel dialog
 * reads it to close the ticket. keepSocketOnDestroy is set by the finish and cancel-queue taps and
 * decides whether onDestroy cancels the pending socket and view-model jobs.
 */
package com.obvator.poloniex.main.me.cs

import com.belbetor.common.utils.launchAndCollectIn
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentCustomerServiceBinding
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.velrivex.poloniex.domain.model.RouterScreen
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CustomerServiceFragment
    : BaseLazyLoadFragment<FragmentCustomerServiceBinding, CustomerServiceViewModel>(FragmentCustomerServiceBinding::inflate) {

    // Ticket id of the current session; it stays null until a ticket or a socket event with a
    // non-empty id arrives, and while null the cancel dialog closes no ticket.
    internal var chatSessionId: String? = null
    // Only the finish and cancel-queue taps set this, so leaving the screen any other way makes
    // onDestroy call cancelQueueWait.
    internal var keepSocketOnDestroy = false
    private var socketFallbackJob: Job? = null
    internal var socketFallbackActive = false
    internal var useFallbackSocket = false
    @Inject
    lateinit var navigationManager: NavigationManager
    // Position from the latest socket event that carried one; it stays -1 until then.
    private var lastQueuePosition: Int = -1
    // Guards startTicketDetailPolling so it is requested once per fragment, even if several
    // distinct tickets arrive.
    private var ticketDetailPollingStarted = false
    companion object {
        fun create(): CustomerServiceFragment {
            return CustomerServiceFragment().apply {
                // Arguments start as an empty Bundle.
                arguments = Bundle()
            }
        }
        const val DEFAULT_INT = 0
    }

    // One full turn per second around the view's centre, repeated until hideLoading cancels it.
    private val loadingAnimation: RotateAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }

    override fun loadLazily() {
        viewModel.closeTicketFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            activity?.onBackPressed()
        }
        // The error pair is (code, message); the message is shown over the queue panel.
        viewModel.errorFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            // A null message falls back to the no-network text; the position is hidden but cancel
            // stays available so the user can leave the queue.
            binding.tvTopMessage.text = it.second?.toString() ?: getString(R.string.no_network)
            binding.clQueueInfo.visibility = View.VISIBLE
            binding.tvPosition.visibility = View.GONE
            binding.tvCancelQueue.visibility = View.VISIBLE
            hideLoading()
        }
        viewModel.ticketDetailFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            // Status 1: the ticket has been picked up, so it has left the queue; the queue panel
            // is hidden only when it is showing.
            if (it.status == 1 && binding.clQueueInfo.visibility == View.VISIBLE) {
                binding.clQueueInfo.visibility = View.GONE
                binding.tvPosition.visibility = View.GONE
                binding.tvCancelQueue.visibility = View.GONE
            }
        }
        viewModel.ticketNotFoundFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            binding.clQueueInfo.visibility = View.GONE
            binding.tvCancelQueue.visibility = View.GONE
        }
        viewModel.state.map { it.isSocketConnected }.distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) {
                // The connecting panel is shown by the contact tap and hidden once the socket is up.
                if (it) binding.clConnecting.visibility = View.GONE
            }
        // A socket event carrying a queue position moves the queue panel to it.
        viewModel.socketEventFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) { event ->
            chatSessionId = event.ticketId.ifEmpty { chatSessionId }
            event.data.remain?.let { position ->
                lastQueuePosition = position
                showQueueInfo(position)
            }
        }
        // The first ticket created for this screen puts it in the queue and starts detail polling
        // (every 5 s); later state changes with the same ticket are skipped.
        viewModel.state.mapNotNull { it.csTicketBean }.distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) {
                // Read before the flag changes, so only the first ticket starts polling.
                val first = !ticketDetailPollingStarted
                chatSessionId = it.ticketId
                binding.contactCustomerService.visibility = View.GONE
                showQueueInfo(it.remain)
                if (first) {
                    ticketDetailPollingStarted = true
                    viewModel.startTicketDetailPolling(5000)
                }
            }
        viewModel.ticketPollFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            val position = it.remain
            // A remain of -1 hides the spinner and the position and cancel controls but keeps the
            // panel, leaving only its top message visible.
            if (position == -1) {
                hideLoading()
                binding.clQueueInfo.visibility = View.VISIBLE
                binding.tvPosition.visibility = View.GONE
                binding.tvCancelQueue.visibility = View.GONE
            } else {
                showQueueInfo(position)
            }
        }
    }

    private fun hideLoading() {
        loadingAnimation.cancel()
        binding.ivLoading.clearAnimation()
        binding.ivLoading.visibility = View.GONE
    }

    // Shows the panel with the position; anything above 10 also shows the overload tip and the
    // note link, e.g. 11 shows both and 10 hides both.
    internal fun showQueueInfo(position: Int) {
        binding.tvCancelQueue.visibility = View.VISIBLE
        binding.clQueueInfo.visibility = View.VISIBLE
        binding.tvPosition.text = position.toString()
        val aboveThreshold = position > 10
        binding.queueOverloadTip.visibility = if (aboveThreshold) View.VISIBLE else View.GONE
        binding.tvNote.visibility = if (aboveThreshold) View.VISIBLE else View.GONE
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(top: Int, bottom: Int) {
        // Insets become root padding so content clears the status and navigation bars.
        binding.root.setPadding(0, top, 0, bottom)
    }

    // Restarts the coroutine that takes over when the socket connection does not come up
    private fun startSocketFallbackTimeout(useFallback: Boolean) {
        // Any earlier job is cancelled first, so at most one of these coroutines is active at a
        // time.
        socketFallbackJob?.cancel()
        socketFallbackActive = false
        useFallbackSocket = useFallback
        // The coroutine runs in lifecycleScope, so destroying the fragment cancels it; it reads
        // the connection state when it runs and only connects if the socket is still down.
        socketFallbackJob = lifecycleScope.launch {
            if (viewModel.state.value.isSocketConnected) {
                return@launch
            }
            socketFallbackActive = true
            viewModel.connectCustomerServiceSocket()
        }
    }

    // Cancels the fragment's fallback job and the view model's job, and clears both references so
    // a later start begins fresh.
    internal fun cancelQueueWait() {
        socketFallbackJob?.cancel()
        socketFallbackJob = null
        socketFallbackActive = false
        useFallbackSocket = false
        viewModel.job?.cancel()
        viewModel.job = null
    }

    override fun onDestroy() {
        if (!keepSocketOnDestroy) {
            cancelQueueWait()
        }
        super.onDestroy()
    }

    override fun setUpViews() {
        binding.finish.setOnClickListener {
            keepSocketOnDestroy = true
            // Only a view tag equal to the Int 0 leads anywhere; with any other tag, including
            // none, the tap only sets keepSocketOnDestroy.
            when(it.tag) {
                DEFAULT_INT -> {
                    binding.clQueueInfo.visibility = View.GONE
                    binding.tvPosition.visibility = View.GONE
                    binding.tvCancelQueue.visibility = View.GONE
                    // The activity is finished before the chat route is emitted with an empty
                    // ticket id.
                    activity?.finish()
                    navigationManager.emitRouterScreen(RouterScreen.Chat(ticketId = ""))
                }
                else -> {}
            }
        }

        // Contact: shows the connecting panel, asks for a ticket and brings the socket up.
        binding.contactCustomerService.setOnClickListener {
            it.visibility = View.GONE
            binding.clConnecting.visibility = View.VISIBLE
            binding.ivLoading.visibility = View.VISIBLE
            binding.ivLoading.startAnimation(loadingAnimation)
            viewModel.createCsTicket()
            // Called right after createCsTicket; the coroutine may connect the socket before the
            // ticket arrives.
            startSocketFallbackTimeout(useFallback = false)
        }

        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.tvNote.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Note)
        }

        binding.tvCancelQueue.setOnClickListener {
            // Set before the dialog appears, so the onDestroy that follows activity?.finish()
            // leaves cleanup to the dialog's own cancelQueueWait call.
            keepSocketOnDestroy = true
            PoloCommonDialog(
                requireActivity(), getString(R.string.cancel), "",
                getString(R.string.confirm), getString(R.string.cancel),
                onPositionClick = {
                    cancelQueueWait()
                    chatSessionId?.let { viewModel.closeTicket(it) }
                    binding.clQueueInfo.visibility = View.GONE
                    binding.tvPosition.visibility = View.GONE
                    binding.tvCancelQueue.visibility = View.GONE
                    hideLoading()
                    activity?.finish()
                },
            ).show()
        }
    }
}
