/*
 * Handles two callbacks for the chat screen: the result of a media picker and window inset
 * changes. A picked URI is sized through its file descriptor, rejected with a toast above 60 MB,
 * and otherwise uploaded as video or image according to its MIME type; other types are only
 * logged. An inset change stores the top system-bar inset on the fragment and pads the root layout
 * so content sits below the status bar and above the keyboard or bottom bar. When the keyboard is
 * open and auto-scroll is on, it also scrolls the message list.
 */
package com.obvator.poloniex.main.me.cs

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentChatBinding
import timber.log.Timber

class ChatFragmentListener(private val fragment: ChatFragment) :
    ActivityResultCallback<Uri?>,
    OnApplyWindowInsetsListener {
    override fun onActivityResult(uri: Uri?) {
        // A null URI, as delivered when the picker is dismissed, is ignored.
        if (uri != null) {
            // Same 60MB limit as Note page, check file size
            val fileSize = try {
                fragment.requireContext().contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                    pfd.statSize
                } ?: 0L
            } catch (e: Exception) {
                // A failure to open the descriptor counts as size 0, so the file passes the size
                // check and goes on to the type check.
                0L
            }
            // The comparison is strict, so a file of exactly the limit is accepted, and the
            // product stays within Int range.
            if (fileSize > 60 * 1024 * 1024) { // 60MB = 62,914,560 bytes
                val context = fragment.requireContext()
                PoloToast.showResource(context, R.string.file_size_exceed_limit, PoloToast.Duration.SHORT)
            } else {
                val mimeType = fragment.requireContext().contentResolver.getType(uri)
                when {
                    mimeType?.startsWith("video/") == true -> {
                        fragment.uploadLocalFile(uri.toString(), "video")
                    }
                    mimeType?.startsWith("image/") == true -> {
                        fragment.uploadLocalFile(uri.toString(), "image")
                    }
                    else -> {
                        Timber.w("Unsupported mime type: ${mimeType}")
                    }
                }
            }
        }
    }
    
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This holds the top system-bar inset, which becomes the root layout's top padding.
        val navigationBarHeight = systemBarInsets.top
        this.fragment.statusBarHeight = navigationBarHeight
        var paddingBottomValue = systemBarInsets.bottom
        // The keyboard height replaces the bottom bar inset rather than adding to it, so keyboard
        // 800 and bar 48 give a padding of 800.
        val bottomPadding = if (imeHeight > 0) imeHeight else paddingBottomValue
        val v = 0
        // The binding is read only while the fragment's view exists.
        if (this.fragment.view != null) {
            val t = this.fragment.binding as FragmentChatBinding
            t.rootLayout.setPadding(v, this.fragment.statusBarHeight, v, bottomPadding)
        }
        if (imeHeight > 0) {
            // Posting defers the scroll until after this inset callback returns.
            if (this.fragment.shouldAutoScroll) {
                (this.fragment.binding as FragmentChatBinding).messageList.post(ChatFragmentRunner(this.fragment))
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
