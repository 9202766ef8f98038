/*
 * Handles a choice from the bubble menu on a chat message. Item 0 strips the HTML from the message
 * text, puts the plain result on the system clipboard and shows a short success toast; any other
 * index does nothing.
 */
package com.obvator.poloniex.main.me.cs.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.view.View

import com.velrivex.design.view.BubbleMenuView
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class LongPressCopyListener(
    adapter: MessageChatAdapter,
    private val view: View,
    private val text: String
) : BubbleMenuView.OnItemClickedListener {
    override fun onItemClicked(index: Int) {
        if (index == 0){
            val context = view.context
            copy(context,text)
            PoloToast.showResource(context,R.string.copy_successful, PoloToast.Duration.SHORT,R.drawable.design_svg_polotoast_positive)
        }
    }
    private fun copy(context: Context, text: String){
        // Html.fromHtml drops tags and decodes entities, so "<b>Hi</b> &amp; bye" is copied as "Hi
        // & bye"; trim removes leading and trailing whitespace, such as newlines left by block
        // tags.
        val result = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString().trim()
        val cm =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData =
            ClipData.newPlainText("", result)
        cm.setPrimaryClip(mClipData)
    }
}
