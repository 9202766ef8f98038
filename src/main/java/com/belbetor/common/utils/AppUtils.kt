/*
 * Keeps process-wide mutable values in one object and reads plain text from the clipboard.
 */
package com.belbetor.common.utils

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import kotlin.properties.Delegates

object AppUtils {
    /**
     * Reading this before it is assigned throws IllegalStateException, as Delegates.notNull
     * requires.
     */
    var appContext: Context by Delegates.notNull()
    var pendingCount: Int = 0
    var retryCount: Int = 0
    var cachedText1: String = ""
    var cachedText2: String = ""
    var cachedText3: String = ""
    var cachedText4: String = ""
    var cachedText5: String = ""
    var cachedText6: String = ""
    var cachedText7: String = ""
    var cachedText8: String = ""
    var statusBarHeight: Int = 0
    var navigationBarHeight: Int = 0
    var currentCookie: String? = null
    var vToken: String = ""

    // 获取剪贴板内容
    fun getClipboardText(context: Context): String {
        val clipboard =
            context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var text = ""
        // The && checks left to right, so the description is read only once a primary clip exists;
        // only the clip's first item is read.
        if (clipboard.hasPrimaryClip() && clipboard.primaryClipDescription!!.hasMimeType("text/plain")) {
            val clip = clipboard.primaryClip
            val item = clip?.getItemAt(0)
            if (item?.text != null) {
                text = item.text.toString()
                if (!TextUtils.isEmpty(text)) {
                    return text
                }
            }
        }
        // Returns an empty string when there is no clip, the clip is not text/plain, or its first
        // item has no text.
        return text
    }
}
