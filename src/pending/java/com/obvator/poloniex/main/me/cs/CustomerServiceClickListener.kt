/*
 * Routes clicks on the customer-service screen by action code. Codes 0 and 1 both confirm before
 * leaving an open session: with a session id they show a dialog whose buttons get callbacks 0/1 or
 * 2/3, and without one they just leave the screen. Code 2 opens the note screen. Any other code
 * cancels queueing: it hides the connecting and queue views, shows the contact entry and welcome
 * text, stops the fragment's wait and closes the ticket if a session exists. Every click is
 * reported to the analytics tracker after the branch runs.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentCustomerServiceBinding
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CustomerServiceClickListener(
    private val fragment: CustomerServiceFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                // Close chat dialog
                if (this.fragment.chatSessionId != null) {
                    val context = this.fragment.requireContext()
                    // Callback 0 leaves the screen, and callback 1 closes the ticket with a !! on
                    // the session id, which is why the id is checked just above.
                    PoloCommonDialog(
                        context,
                        this.fragment.requireContext().getString(R.string.close_chat),
                        this.fragment.requireContext().getString(R.string.close_chat_tip),
                        this.fragment.requireContext().getString(R.string.close_chat),
                        this.fragment.requireContext().getString(R.string.just_leave),
                        CustomerServiceCallback(this.fragment, 0),
                        CustomerServiceCallback(this.fragment, 1)
                    ).show()
                } else {
                    this.fragment.activity?.onBackPressed()
                }
            }
            1 -> {
                // Close chat dialog
                if (this.fragment.chatSessionId != null) {
                    val context = this.fragment.requireContext()
                    // This is the same dialog as code 0 but with callback codes 2 and 3, which
                    // behave exactly like 0 and 1.
                    PoloCommonDialog(
                        context,
                        this.fragment.requireContext().getString(R.string.close_chat),
                        this.fragment.requireContext().getString(R.string.close_chat_tip),
                        this.fragment.requireContext().getString(R.string.close_chat),
                        this.fragment.requireContext().getString(R.string.just_leave),
                        CustomerServiceCallback(this.fragment, 2),
                        CustomerServiceCallback(this.fragment, 3)
                    ).show()
                } else {
                    this.fragment.activity?.onBackPressed()
                }
            }
            2 -> {
                // Open the note screen
                this.fragment.navigationManager.emitRouterScreen(RouterScreen.Note)
            }
            else -> {
                // Leave the queue and show the contact entry again
                val binding = this.fragment.binding as FragmentCustomerServiceBinding
                binding.ivConnecting.clearAnimation()
                // 8 is View.GONE, and the 0 below is View.VISIBLE.
                val isGone = 8
                binding.clConnecting.visibility = isGone
                binding.tvCancelQueue.visibility = isGone
                binding.clQueueInfo.visibility = isGone
                binding.contactCustomerService.visibility = 0
                binding.tvTopMessage.text = this.fragment.getString(R.string.top_message_welcom)
                this.fragment.cancelQueueWait()
                // A local copy lets the null check smart-cast, so the check and the call use the
                // same value.
                val chatSessionId = this.fragment.chatSessionId
                if (chatSessionId != null) {
                    val viewModel = this.fragment.viewModel as CustomerServiceViewModel
                    viewModel.closeTicket(chatSessionId)
                }
            }
        }
        // This runs after every branch, including the dialog ones, so tracking records the click
        // rather than the dialog's outcome.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
