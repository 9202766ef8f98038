/*
 * Serves the chat screen's buttons through one listener class. It reads ChatFragment's binding and
 * view model state and calls the fragment to scroll, close or leave, attach media, evaluate or
 * send text. Every branch ends by reporting the click to the analytics autotrack helper.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentChatBinding
import com.obvator.poloniex.main.me.cs.dialog.EvaluateCustomerServiceDialog
import com.obvator.poloniex.widget.dialog.AddPhotoDialog
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// actionType selects the chat screen button this listener serves.
class ViewClickListener(
    private val fragment: ChatFragment, private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            // Jumps to the newest message and hides the new-message indicator tvNew.
            0 -> {
                fragment.scrollToLatestMessage()
                fragment.binding.tvNew.visibility = View.GONE
            }

            1 -> {
                // An already closed session just leaves. Otherwise a dialog offers to close the
                // ticket or only to leave.
                if (fragment.viewModel.state.value.isSessionClosed) {
                    fragment.activity?.onBackPressed()
                } else {
                    PoloCommonDialog(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.close_chat),
                        fragment.requireContext().getString(R.string.close_chat_tip),
                        fragment.requireContext().getString(R.string.close_chat),
                        fragment.requireContext().getString(R.string.just_leave),
                        {
                            fragment.activity?.onBackPressed()
                        },
                        {
                            fragment.viewModel.closeTicket(fragment.ticketId)
                        }).show()
                }
            }

            2 -> {
                fragment.activity?.onBackPressed()
            }

            3 -> {
                AddPhotoDialog(fragment.requireContext(), {
                    // The cast relies on action 1 of ChatUpdateFunction taking the captured photo
                    // path as a String and returning Unit. That action starts an image upload
                    // through ChatFragment.uploadLocalFile.
                    fragment.openCamera(ChatUpdateFunction(fragment, 1) as Function1<String, Unit>)
                }, {
                    // The picker is limited to image and video MIME types.
                    fragment.filePickerLauncher.launch(arrayOf("image/*", "video/*"))
                }).show()
            }

            4 -> {
                // A missing ticket bean counts as evaluationStatus 0, so the evaluation dialog
                // opens. Any nonzero status shows the already-evaluated toast.
                val csTicketBean = fragment.viewModel.state.value.csTicketBean
                if (csTicketBean?.evaluationStatus ?: 0 == 0) {
                    EvaluateCustomerServiceDialog(fragment.requireContext(), ChatFragmentEvaluateCallback(fragment)).show()
                } else {
                    PoloToast.showResource(
                        fragment.requireContext(), R.string.has_evaluate_tip, PoloToast.Duration.SHORT
                    )
                }
            }

            else -> {
                // Blank input shows a please-input toast. Text over 3000 characters shows an error
                // toast and stays in the field. Anything else is sent and the field is cleared.
                // For example, 3000 characters are sent and 3001 are not.
                var content = fragment.binding.etMessage.text?.toString() ?: ""
                if (content.isNotBlank()) {
                    if (content.length > 3000) {
                        PoloToast.show(
                            fragment.binding.rootLayout.context,
                            fragment.getString(R.string.over_max_msg_length),
                            PoloToast.Duration.SHORT,
                            R.drawable.design_svg_polotoast_negative
                        )
                    } else {
                        fragment.sendTextMessage(content)
                        fragment.binding.etMessage.text?.clear()
                    }

                } else {
                    PoloToast.show(
                        fragment.binding.rootLayout.context,
                        fragment.getString(R.string.please_input_msg),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
            }
        }
        // Runs after every branch, including those that only show a toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
