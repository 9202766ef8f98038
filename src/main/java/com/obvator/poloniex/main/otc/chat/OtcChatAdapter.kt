/*
 * Shows the messages of an OTC chat in a RecyclerView, picking one of seven layouts for each
 * message from its chatType, its chatContentType and whether its sender matches currentUid. The
 * owner assigns chats and currentUid and then tells the adapter what changed; DiffCallback
 * compares the old and new lists by message id for this. When a message follows the previous one
 * within two minutes on the same day, its timestamp is hidden. A long press on a text bubble opens
 * a one-item copy menu, handled by the two listener classes, which call back into copyText.
 * Tapping an image bubble passes its content to callback.
 */
package com.obvator.poloniex.main.otc.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.BubbleMenuView
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.otc.OtcChat
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOtcChatPicReceivedBinding
import com.obvator.poloniex.databinding.ItemOtcChatPicSendBinding
import com.obvator.poloniex.databinding.ItemOtcChatServiceBinding
import com.obvator.poloniex.databinding.ItemOtcChatTextReceivedBinding
import com.obvator.poloniex.databinding.ItemOtcChatTextSendBinding
import com.obvator.poloniex.databinding.ItemOtcChatTipBinding
import com.obvator.poloniex.databinding.ItemOtcChatWarnBinding
import com.obvator.poloniex.main.image.OtcChatGlideUrl
import com.obvator.poloniex.main.otc.setLabel
import java.text.SimpleDateFormat
import org.json.JSONObject

class OtcChatAdapter constructor(
    val callback: OtcChatFragmentCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var counter = 0
    /**
     * Compared with each message's sendUid in getItemViewType; while this is null, a message
     * counts as the user's own only if its sendUid is also null.
     */
    var currentUid: String? = null
    /**
     * Assigning this list does not notify RecyclerView by itself; a notify call or a dispatched
     * DiffCallback result must follow, or the screen keeps showing the old list.
     */
    var chats: List<OtcChat> = emptyList()

    /**
     * Both formatters use the device's default time zone and locale; dateTimeFormat fills the
     * visible timestamp, and dateFormat only serves to compare calendar days in onBindViewHolder.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun getItemCount(): Int {
        return chats.size
    }

    /**
     * Tips, warnings and assistant messages map to fixed layouts whoever sent them, and user
     * messages split into image or text by chatContentType. Any other chatType yields -1, which
     * onCreateViewHolder turns into a text-send bubble; for example, chatType 3 ends up bound as
     * plain text with a read state.
     */
    override fun getItemViewType(position: Int): Int {
        val chat = chats[position]
        val isSender = chat.sendUid == currentUid
        return when (chat.chatType) {
            CHAT_TYPE_TIPS -> VIEW_TYPE_TIP
            CHAT_TYPE_WARN -> VIEW_TYPE_WARN
            CHAT_TYPE_ASSISTANT -> VIEW_TYPE_SERVICE
            // a message whose sender matches currentUid uses the "received" layouts
            CHAT_TYPE_USER -> when (chat.chatContentType) {
                // A chatContentType of 1 means image here, a separate set of codes from chatType,
                // where 1 means a user message.
                CHAT_TYPE_IMAGE -> if (isSender) VIEW_TYPE_PIC_RECEIVED else {
                    VIEW_TYPE_PIC_SEND
                }

                else -> if (isSender) VIEW_TYPE_TEXT_RECEIVED else {
                    VIEW_TYPE_TEXT_SEND
                }
            }

            else -> -1
        }
    }

    /**
     * Each view type gets its own binding class, so onBindViewHolder picks its branch by the
     * holder's class and not by the view type number.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TIP -> TipViewHolder(
                ItemOtcChatTipBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_WARN -> WarnViewHolder(
                ItemOtcChatWarnBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_SERVICE -> ServiceViewHolder(
                ItemOtcChatServiceBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_TEXT_SEND -> TextSendViewHolder(
                ItemOtcChatTextSendBinding.inflate(
                    inflater,
                    parent
                )
            )

            VIEW_TYPE_TEXT_RECEIVED -> TextReceivedViewHolder(
                ItemOtcChatTextReceivedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_PIC_SEND -> PicSendViewHolder(
                ItemOtcChatPicSendBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_PIC_RECEIVED -> PicReceivedViewHolder(
                ItemOtcChatPicReceivedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> TextSendViewHolder(ItemOtcChatTextSendBinding.inflate(inflater, parent))
        }
    }

    /**
     * Timestamp visibility depends on the message just before this one in chats, so binding
     * depends on list order. The gap is taken as current minus previous, so a negative gap from
     * items out of time order counts as under two minutes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chat = chats[position]
        val preChat = chats.getOrNull(position - 1)
        // 与前一个消息是否超过2分钟
        val moreTwoMinute = preChat?.let {
            // Works in milliseconds: a previous message at 10:00:00 and this one at 10:01:30 give
            // 90 000, under 120 000, so no new timestamp; at 10:02:00 the gap reaches 120 000 and
            // the time shows.
            chat.gmtCreate - preChat.gmtCreate >= 2 * 60 * 1000
        } ?: true
        // 这一条消息是否为新的一天
        val diffDay = preChat?.let {
            // Catches day boundaries the two-minute check misses: 23:59:30 followed by 00:00:10 is
            // only 40 seconds apart, but the two format to different dates, so the time is shown.
            dateFormat.format(chat.gmtCreate) != dateFormat.format(preChat.gmtCreate)
        } ?: true
        // For the first item preChat is null and both checks already default to true; tips and
        // warnings always show their time, whatever the gap.
        val showTime = moreTwoMinute || diffDay || position == 0 || chat.chatType == CHAT_TYPE_TIPS || chat.chatType == CHAT_TYPE_WARN
        when (holder) {
            is TipViewHolder -> {
                holder.binding.apply {
                    if (showTime) {
                        time.visibility = View.VISIBLE
                        time.text = dateTimeFormat.format(chat.gmtCreate)
                    } else time.visibility = View.GONE
                    content.text = chat.chatContent
                }
            }
            is WarnViewHolder -> {
                holder.binding.apply {
                    if (showTime) {
                        time.visibility = View.VISIBLE
                        time.text = dateTimeFormat.format(chat.gmtCreate)
                    } else time.visibility = View.GONE
                    // Warning content may be a JSON object whose content field holds the text; if
                    // parsing fails or the field is missing, the raw string is shown instead.
                    content.text = runCatching {
                        JSONObject(chat.chatContent).getString("content")
                    }.getOrElse { chat.chatContent }
                }
            }
            is ServiceViewHolder -> {
                holder.binding.apply {
                    if (showTime) {
                        time.visibility = View.VISIBLE
                        time.text = dateTimeFormat.format(chat.gmtCreate)
                    } else time.visibility = View.GONE
                    content.text = chat.chatContent
                }
            }
            is TextSendViewHolder -> {
                holder.binding.apply {
                    if (showTime) {
                        time.visibility = View.VISIBLE
                        time.text = dateTimeFormat.format(chat.gmtCreate)
                    } else time.visibility = View.GONE
                    content.text = chat.chatContent
                    bindReadState(chat.readState, read)
                    // The listener is attached again on every bind, so a recycled view copies the
                    // message bound now and not an earlier one. Returning true consumes the long
                    // press. The menu has a single entry, so index 0 in the listener means copy.
                    root.setOnLongClickListener {
                        BubbleMenuView.showMenu(
                            it.context,
                            arrayOf(it.context.getString(R.string.copy)),
                            content,
                            TextSendItemClickListener(this@OtcChatAdapter, holder, chat)
                        )
                        true
                    }
                }
            }
            is TextReceivedViewHolder -> {
                holder.binding.apply {
                    if (showTime) {
                        time.visibility = View.VISIBLE
                        time.text = dateTimeFormat.format(chat.gmtCreate)
                    } else time.visibility = View.GONE
                    content.text = chat.chatContent
                    // The avatar label is the first character of the sender's name, drawn on a
                    // fixed gray.
                    header.setLabel(chat.sendUserName.first(), "#555555")
                    root.setOnLongClickListener {
                        BubbleMenuView.showMenu(
                            it.context,
                            arrayOf(it.context.getString(R.string.copy)),
                            content,
                            TextReceivedItemClickListener(this@OtcChatAdapter, holder, chat)
                        )
                        true
                    }
                }
            }
            is PicSendViewHolder -> {
                holder.binding.apply {
                    if (showTime) {
                        time.visibility = View.VISIBLE
                        time.text = dateTimeFormat.format(chat.gmtCreate)
                    } else time.visibility = View.GONE
                    // The image is requested through OtcChatGlideUrl, built from the whole
                    // message, and Glide replaces any load still pending on a recycled pic view.
                    Glide.with(root.context).load(OtcChatGlideUrl(chat)).into(pic)
                    bindReadState(chat.readState, read)
                    // A tap hands the message's chatContent to the fragment callback; nothing is
                    // opened here.
                    ViewUtils.onClick(pic) { callback(chat.chatContent) }
                }
            }
            is PicReceivedViewHolder -> {
                holder.binding.apply {
                    if (showTime) {
                        time.visibility = View.VISIBLE
                        time.text = dateTimeFormat.format(chat.gmtCreate)
                    } else time.visibility = View.GONE
                    Glide.with(root.context).load(OtcChatGlideUrl(chat)).into(pic)
                    header.setLabel(chat.sendUserName.first(), "#555555")
                    ViewUtils.onClick(pic) { callback(chat.chatContent) }
                }
            }
        }
    }

    /**
     * Puts the text on the clipboard as a plain-text clip with an empty label and confirms with a
     * short toast. Both text-bubble menu listeners call this for their copy entry.
     */
    fun copyText(context: Context, text: String) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clipData)
        PoloToast.showResource(
            context,
            R.string.copy_successful,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
    }

    /**
     * Any nonzero state counts as read and is shown in gray; zero is unread and takes the theme's
     * green line color.
     */
    private fun bindReadState(state: Int, read: TextView) {
        val context = read.context
        if (state != 0) {
            read.setTextColor(ContextCompat.getColor(context, R.color.design_gray500))
            read.text = context.getString(R.string.have_read)
        } else {
            // If the theme does not resolve the attribute, the text color is not changed here.
            context.getThemeColorOrNull(R.attr.design_greenLine)?.let { intColor ->
                read.setTextColor(intColor)
            }
            read.text = context.getString(R.string.unread)
        }
    }

    /**
     * Each holder keeps its generated binding, so onBindViewHolder can reach the child views
     * directly.
     */
    inner class TextSendViewHolder(val binding: ItemOtcChatTextSendBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TextReceivedViewHolder(val binding: ItemOtcChatTextReceivedBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PicSendViewHolder(val binding: ItemOtcChatPicSendBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PicReceivedViewHolder(val binding: ItemOtcChatPicReceivedBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TipViewHolder(val binding: ItemOtcChatTipBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class WarnViewHolder(val binding: ItemOtcChatWarnBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ServiceViewHolder(val binding: ItemOtcChatServiceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Identity is the message id, so an update to an existing message rebinds it in place and is
     * not animated as a removal plus an insertion.
     */
    class DiffCallback(
        private val oldList: List<OtcChat>,
        private val newList: List<OtcChat>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Only these five fields trigger a rebind; a change to sendUid or sendUserName alone
         * leaves the old view as drawn.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.chatContent == newItem.chatContent
                    && oldItem.chatContentType == newItem.chatContentType
                    && oldItem.chatType == newItem.chatType
                    && oldItem.readState == newItem.readState
                    && oldItem.gmtCreate == newItem.gmtCreate
        }
    }

    /**
     * Chat type codes 0, 1, 2 and 4 come from message data, while the view type numbers 0 to 6
     * belong to this adapter and only have to be distinct.
     */
    companion object {
        private const val CHAT_TYPE_TIPS = 0
        private const val CHAT_TYPE_USER = 1
        private const val CHAT_TYPE_ASSISTANT = 2
        private const val CHAT_TYPE_WARN = 4

        private const val CHAT_TYPE_IMAGE = 1

        private const val VIEW_TYPE_TIP = 0
        private const val VIEW_TYPE_WARN = 1
        private const val VIEW_TYPE_SERVICE = 2
        private const val VIEW_TYPE_TEXT_SEND = 3
        private const val VIEW_TYPE_TEXT_RECEIVED = 4
        private const val VIEW_TYPE_PIC_SEND = 5
        private const val VIEW_TYPE_PIC_RECEIVED = 6
    }
}
