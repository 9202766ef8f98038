/*
 * Dispatches the chat screen's actions by index as a no-argument function that returns Any. Index
 * 0 sends the typed text, 2 opens the order page, 3 goes back, 4 toggles the menu, 5 opens the
 * album and any other index opens the camera. Actions that only cause effects return Unit. Image
 * taps from the adapter go to OtcChatFragmentCallback index 0, camera results to index 1 and album
 * results to index 2.
 */
package com.obvator.poloniex.main.otc.chat

import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.OtcOrderExt
import kotlinx.coroutines.launch

// Runs one of the chat screen's actions, chosen by index; index 1 creates the message adapter.
class OtcChatFragmentAction(private val fragment: OtcChatFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                ViewUtils.hideKeyboard(fragment.binding.input)
                val content = fragment.binding.input.text.toString()
                // Empty input only hides the keyboard. The field is cleared as soon as the send is
                // queued, not when it succeeds, so a failed send leaves the field empty and
                // reports through the fragment's default error handler.
                if (content.isNotEmpty()) {
                    (fragment.viewModel as OtcChatVM).apply {
                        val errCallback = fragment.defaultOnError
                        // When there is no orderId the text is not sent, but the field is still
                        // cleared below.
                        orderId?.let {
                            viewModelScope.launch {
                                sendText(content, errCallback)
                            }
                        }
                    }
                    fragment.binding.input.setText("")
                }
                Unit
            }
            1 -> {
                OtcChatAdapter(OtcChatFragmentCallback(fragment, 0))
            }
            2 -> {
                (fragment.viewModel as OtcChatVM).state.value.orderDetail?.let {
                    CommonController.openFragment?.invoke(
                        OtcOrderExt.newOrderFragment(
                            it.orderInfo.orderStatus,
                            it.orderInfo.orderId.toString(),
                            it.orderInfo.isBuy()
                        )
                    )
                }
                Unit
            }
            3 -> {
                // activity is null once the fragment is detached, and then the call is skipped.
                fragment.activity?.onBackPressed()
                Unit
            }
            4 -> {
                fragment.toggleMenuVisibility()
                Unit
            }
            5 -> {
                fragment.openAlbum(OtcChatFragmentCallback(fragment, 2))
                Unit
            }
            else -> {
                fragment.openCamera(OtcChatFragmentCallback(fragment, 1))
                Unit
            }
        }
    }
}
