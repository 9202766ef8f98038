/*
 * Handles results passed back to the chat screen, chosen by index. Index 0 shows a tapped image
 * full screen, 1 and 2 compress and upload a picture from the camera or the album, and any other
 * index shows a countdown after the release status text. The argument comes in as Any and each
 * branch casts it, so an argument of the wrong type throws ClassCastException.
 */
package com.obvator.poloniex.main.otc.chat

import android.os.Environment
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.image.ImageUtils
import java.io.File

class OtcChatFragmentCallback(private val fragment: OtcChatFragment, private val index: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (index) {
            0 -> {
                ViewUtils.hideKeyboard(fragment.binding.root)
                ImageUtils.newViewImageFragment(p1 as String, true)
            }
            1 -> {
                val src = p1 as String
                // The target file is named after the current millisecond, so each upload writes to
                // a new file in the app's external DCIM directory.
                val dst =
                    fragment.binding.root.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                (fragment.viewModel as OtcChatVM).compressAndUploadImage(fragment.requireContext(), src, dst)
                fragment.toggleMenuVisibility()

            }
            2 -> {
                val src = p1 as String
                val dst =
                    fragment.binding.root.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                (fragment.viewModel as OtcChatVM).compressAndUploadImage(fragment.requireContext(), src, dst)
                fragment.toggleMenuVisibility()
            }
            else -> {
                // This cast sits outside runCatching, so a non-Long argument still throws.
                val defaultContent = p1 as Long
                // runCatching swallows failures inside the block, such as getString on a fragment
                // that is no longer attached.
                runCatching {
                    val statusText = fragment.getString(R.string.otc_chat_status_release)
                    // The value is read as seconds, so 125 gives 125/60=2 and 125%60=5, which
                    // formats as "02:05". Minutes have no upper limit, so 6000 gives "100:00".
                    val timeText = String.format(
                        "%02d:%02d",
                        defaultContent / 60, defaultContent % 60
                    )
                    fragment.binding.tvChatStatus.text = "$statusText $timeText"
                }
            }
        }
    }
}
