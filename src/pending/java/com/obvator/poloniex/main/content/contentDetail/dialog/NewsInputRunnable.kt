/*
 * Runs deferred UI work for the news input dialog; the action code chooses which task runs.
 */
package com.obvator.poloniex.main.content.contentDetail.dialog

import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.DialogControllerNewsInputBinding
import com.belbetor.common.utils.AppUtils

/**
 * 0: 调整底部容器的下内边距；其他: 弹出键盘
 */
@Suppress("UNCHECKED_CAST")
class NewsInputRunnable(
    val activity: NewsInputDialogActivity,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> (activity.binding as DialogControllerNewsInputBinding).clBottomContainer.run {
                // Keeps the left, top and right padding unchanged and sets the bottom padding to
                // AppUtils.retryCount.
                setPadding(paddingLeft, paddingTop, paddingRight, AppUtils.retryCount)
            }
            else -> runCatching {
                ViewUtils.showKeyboard((activity.binding as DialogControllerNewsInputBinding).etInput)
            }
        }
    }
}
