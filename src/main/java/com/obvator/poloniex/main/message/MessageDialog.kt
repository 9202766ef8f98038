/*
 * Shows a notification as a non-focusable banner at the top of the screen with its title and
 * content, and passes the notification to onClicked when the banner is tapped or swiped away.
 * onCreate sets up the window, then fills the views through updateNotification, which can be
 * called again later to swap in newer content. Each update cancels the pending auto-dismiss and,
 * while the dialog is showing, schedules a new one three seconds out.
 */
package com.obvator.poloniex.main.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.velrivex.poloniex.domain.model.Notification
import com.velrivex.poloniex.domain.utils.extensions.setOnClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutNotificationBinding
import com.obvator.poloniex.main.BaseActivityHandler

class MessageDialog constructor(
    context: Context,
    private val notification: Notification,
    private val onClicked: BaseActivityHandler
) : Dialog(context, R.style.dialog_message_top) {
    companion object {
        const val defaultValue = 0
    }


    private val binding: LayoutNotificationBinding =
        LayoutNotificationBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_notification, null, false)
        )
    /**
     * The auto-dismiss is the only task posted to this main-looper handler, so clearing all its
     * callbacks cancels just that timer.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    fun updateNotification(newNotification: Notification) {
        // Without this, a timer left from an earlier notification could close the new one before
        // its full three seconds.
        handler.removeCallbacksAndMessages(null)
        with(binding) {
            title.text = newNotification.title
            content.text = newNotification.content
            container.setOnClick {
                onClicked(newNotification)
                dismiss()
            }

            if (isShowing) {
                handler.postDelayed({
                    dismiss()
                }, 3000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            setContentView(root)
            window?.setGravity(Gravity.TOP)
            val wlp = window?.attributes
            wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning flags replaces any flags already set; a non-focusable window sends key
            // input to the window behind it.
            wlp?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            window?.attributes = wlp
            window?.setWindowAnimations(R.style.dialog_animation)
            setCanceledOnTouchOutside(false)
            // A swipe reports the notification given at construction, while a tap reports the one
            // from the latest update.
            container.onSwapOut = { onClicked(notification) }
            updateNotification(notification)
        }
    }
}
