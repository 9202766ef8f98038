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
import com.obvator.poloniex.main.me.MeResultHandler
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CustomerServiceFragment
    : BaseLazyLoadFragment<FragmentCustomerServiceBinding, CustomerServiceViewModel>(FragmentCustomerServiceBinding::inflate) {

    internal var chatSessionId: String? = null
    private var keepSocketOnDestroy = false
    private var socketFallbackJob: Job? = null
    internal var socketFallbackActive = false
    internal var useFallbackSocket = false
    @Inject
    lateinit var navigationManager: NavigationManager
    // Stays -1 until the first socket event arrives.
    private var lastQueuePosition: Int = -1
    companion object {
        fun create(): CustomerServiceFragment {
            return CustomerServiceFragment().apply {
                // Sets an empty Bundle so arguments is never null.
                arguments = Bundle()
            }
        }
        const val DEFAULT_INT = 0
    }

    // Spins about the view's centre once per second, forever, at constant speed.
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
        viewModel.errorFlow.mapNotNull { it.getContentIfNotHandled() }
            .launchAndCollectIn(this, Lifecycle.State.STARTED) {
                binding.tvTopMessage.text =
                    if (!AppUtils.isNetworkAvailable()) {
                        getString(R.string.error_no_network)
                    } else {
                        it.msg
                    }
                binding.clQueueInfo.visibility = View.VISIBLE
                binding.tvPosition.visibility = View.GONE
                binding.tvCancelQueue.visibility = View.VISIBLE
                hideLoading()
            }
        viewModel.ticketDetailFlow.launchAndCollectIn(
            this,
            Lifecycle.State.STARTED
        ) {
            lifecycleScope.launch {
                // Hides the queue panel only when it is showing and the ticket has left the queue.
                if (!it.isQueue && binding.clQueueInfo.visibility == View.VISIBLE) {
                    binding.clQueueInfo.visibility = View.GONE
                    binding.tvPosition.visibility = View.GONE
                    binding.tvCancelQueue.visibility = View.GONE
                }
            }

        }
        viewModel.ticketNotFoundFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            binding.clQueueInfo.visibility = View.GONE
            binding.tvCancelQueue.visibility = View.GONE
        }
        // getContentIfNotHandled consumes each event once, so loading is driven at most once per
        // state; the collectors below use peekContent and still see the same state.
        viewModel.state.mapNotNull { it.getContentIfNotHandled() }.distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) {
                if (!it.isSuccess) {
                    if (it.isLoading) {
                        // Hiding first means showLoading always starts from the hidden state, even
                        // when loading is reported again.
                        hideLoading()
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        viewModel.state.map { it.peekContent() }.distinctUntilChanged().launchAndCollectIn(this, Lifecycle.State.STARTED) {
            when (it.meResultHandler) {
                MeResultHandler.ChangeQueuePosition -> {
                    chatSessionId = it.chatSessionId
                    binding.clQueueInfo.visibility = View.VISIBLE
                    binding.tvCancelQueue.visibility = View.VISIBLE
                    binding.tvPosition.text = it.queuePosition.toString()
                    // The tip and note appear only past position 10: 11 shows them, 10 hides them.
                    // showQueueInfo applies the same rule, so keep both in step.
                    val aboveThreshold = it.queuePosition > 10
                    binding.queueOverloadTip.visibility =
                        if (aboveThreshold) View.VISIBLE else View.GONE
                    binding.tvNote.visibility =
                        if (aboveThreshold) View.VISIBLE else View.GONE
                }
                MeResultHandler.QueueCancel -> {
                    binding.tvCancelQueue.visibility = View.GONE
                    startSocketFallbackTimeout(useFallback = false)
                }

                MeResultHandler.UserBeBanned -> {
                    binding.tvCancelQueue.visibility = View.GONE
                }
                else -> {}
            }
        }
        viewModel.state.map { it.peekContent().isConnecting }.distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) {
                binding.clConnecting.visibility = if (it) View.VISIBLE else View.GONE
            }
        viewModel.state.mapNotNull { it.peekContent().topMessage }.distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) {
                binding.tvTopMessage.text = it
            }
        viewModel.socketEventFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            lastQueuePosition = it
            binding.tvPosition.text = it.toString()
        }
        viewModel.ticketPollFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            it?.let { position ->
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
    }

    private fun showQueueInfo(position: Int) {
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
        binding.root.setPadding(0, top, 0, bottom)
    }

    // Restarts the coroutine that takes over when the socket connection does not come up
    private fun startSocketFallbackTimeout(useFallback: Boolean) {
        // Only one fallback job may run at a time, so the previous one is cancelled and its flag
        // cleared before a new one starts.
        socketFallbackJob?.cancel()
        socketFallbackActive = false
        useFallbackSocket = useFallback
        socketFallbackJob = lifecycleScope.launch {
            // An already connected socket ends the job without reconnecting, leaving
            // socketFallbackActive false.
            if (viewModel.isSocketConnected.value) {
                return@launch
            }
            socketFallbackActive = true
            viewModel.connectSocket(useFallback)
        }
    }

    // Clears all fallback state and the view model's job, so no queue work continues after
    // leaving.
    private fun cancelQueueWait() {
        socketFallbackJob?.cancel()
        socketFallbackJob = null
        socketFallbackActive = false
        useFallbackSocket = false
        viewModel.job?.cancel()
        viewModel.job = null
    }

    // Socket teardown is skipped once the finish or cancel-queue button has been tapped, since
    // both set keepSocketOnDestroy before this runs.
    override fun onDestroy() {
        if (!keepSocketOnDestroy) {
            cancelQueueWait()
            viewModel.socketManager.disconnect()
            viewModel.updateState(MeResultHandler.TransfedService)
        }
        super.onDestroy()
    }

    override fun setUpViews() {
        binding.finish.setOnClickListener {
            // The flag is set for any tag, even when the tag is not DEFAULT_INT.
            keepSocketOnDestroy = true
            when(it.tag) {
                // Only a tag equal to DEFAULT_INT (0) closes the screen; a null or other tag does
                // nothing.
                DEFAULT_INT -> {
                    binding.clQueueInfo.visibility = View.GONE
                    binding.tvPosition.visibility = View.GONE
                    binding.tvCancelQueue.visibility = View.GONE
                    activity?.finish()
                    navigationManager.openCustomerServiceChat(chatSessionId = "")
                }
                else -> {}
            }
        }

        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.tvNote.setOnClickListener {
            checkEmailCanClick()
        }

        binding.tvCancelQueue.setOnClickListener {
            keepSocketOnDestroy = true
            AlertUtils.popupDialog(requireActivity(), getString(R.string.cancel), getString(R.string.are_you_sure), alertType = 0, showCancel = true,
                sureFun = {
                    cancelQueueWait()
                    viewModel.cancelQueue()
                    binding.clQueueInfo.visibility = View.GONE
                    binding.tvPosition.visibility = View.GONE
                    binding.tvCancelQueue.visibility = View.GONE
                    loadingAnimation.cancel()
                    binding.ivLoading.clearAnimation()
                    binding.ivLoading.visibility = View.GONE
                    activity?.finish()
                }, cancelFun = {

                })
        }
    }
}
