/*
 * Feeds images to HTML-rendered chat text. Each getDrawable call returns a fixed-size gallery
 * placeholder at once and starts an asynchronous Glide load. The loaded image is handed to a
 * SpanImageTarget, which is given the text view, URL, shared counter, row position, adapter and
 * session and message ids to update the span later.
 */
package app.chat.image

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.obvator.poloniex.main.me.cs.adapter.MessageChatAdapter
import com.obvator.poloniex.main.me.cs.adapter.SpanImageTarget
import java.util.concurrent.atomic.AtomicInteger

class ChatImageGetter(
    val textView: TextView,
    val counter: AtomicInteger,
    val position: Int,
    val adapter: MessageChatAdapter,
    val sessionId: String,
    val messageId: String
) : Html.ImageGetter {

    override fun getDrawable(url: String?): Drawable {
        val resources = textView.context.resources

        // Placeholder returned right away; Glide delivers the real image to the target
        val imageDrawable: Drawable = resources.getDrawable(
            android.R.drawable.ic_menu_gallery,
            null
        ).mutate()

        // A drawable inside a text span draws at its bounds, so the placeholder always takes a
        // 200×200 box.
        val width = 200
        val height = 200
        imageDrawable.setBounds(0, 0, width, height)

        // The load finishes after this method has returned, so the TextView first shows the
        // placeholder.
        Glide.with(textView.context)
            .load(url)
            .into(
                SpanImageTarget(
                    textView,
                    url.orEmpty(),
                    counter,
                    position,
                    adapter,
                    sessionId,
                    messageId
                )
            )

        return imageDrawable
    }

}
