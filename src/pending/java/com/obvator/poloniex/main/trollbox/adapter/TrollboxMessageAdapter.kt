/*
 * Renders trollbox chat messages in a RecyclerView, picking one of four row layouts from each
 * item's viewType and building each row's text as a styled "sender: message" string.
 * submitMessages diffs the new list against the held one by id and equality and dispatches only
 * the changes. All holders share one link transformation and use a link movement method, so link
 * and sender spans react to taps. In admin, generic and personal rows, tapping the sender calls
 * usernameOnClick. When highlightUsername is set, "@name" mentions are bolded in generic and admin
 * rows.
 */
package com.obvator.poloniex.main.trollbox.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velrivex.design.extensions.bold
import com.velrivex.design.extensions.clickable
import com.velrivex.design.extensions.colorize
import com.velrivex.design.extensions.themeColor
import com.velrivex.design.extensions.themeColorOrNull
import com.velrivex.design.utils.DisplayUtils
import com.velrivex.poloniex.domain.model.TrollboxMessage
import com.ixrerex.nv.R
import com.obvator.poloniex.utils.CustomTabsHelper

import java.util.StringTokenizer

/**
 * customTabsHelper is used only to build the shared transformation; usernameOnClick receives the
 * bare sender name, without the trailing space that admin rows add.
 */
class TrollboxMessageAdapter(
    customTabsHelper: CustomTabsHelper,
    private val usernameOnClick: (username: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * A single instance is shared by every holder's message view.
     */
    private val transformationMethod = LinkTransformationMethod(customTabsHelper)

    /**
     * Read only during bind, so rows already on screen keep their old styling until they are
     * rebound.
     */
    var highlightUsername: String? = null

    /**
     * Replaced only in submitMessages.
     */
    private var items: List<TrollboxItem> = emptyList()

    fun submitMessages(trollboxMessages: List<TrollboxItem>) {
        val diffCallback = TrollboxMessagesDiffCallback(
            this.items,
            trollboxMessages
        )
        // calculateDiff runs synchronously on the calling thread.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Items are swapped before dispatching because the resulting notify calls make
        // RecyclerView read getItemCount and bind from the new list.
        this.items = trollboxMessages
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The item's own viewType is passed through; onCreateViewHolder maps unknown values to the
        // generic layout.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder casts its item to the matching subclass, so an item's viewType must agree
        // with its class or a ClassCastException is thrown. For example, viewType 7 gets a generic
        // holder, so that item must be a GenericItem.
        if (holder is GenericMessageViewHolder) {
            holder.bind(items[position] as TrollboxItem.GenericItem)
        } else if (holder is PersonalMessageViewHolder) {
            holder.bind(items[position] as TrollboxItem.PersonalItem)
        } else if (holder is AdminMessageViewHolder) {
            holder.bind(items[position] as TrollboxItem.AdminItem)
        } else if (holder is BanMessageViewHolder) {
            holder.bind(items[position] as TrollboxItem.BanItem)
        }
    }

    // View types: 0 personal, 1 generic, 2 ban, 3 admin
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with attachToRoot false, because RecyclerView attaches rows itself.
        return when (viewType) {
            0 -> {
                val voterView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trollbox_message_personal, parent, false)
                PersonalMessageViewHolder(voterView)
            }
            3 -> {
                val voterView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trollbox_message_admin, parent, false)
                AdminMessageViewHolder(voterView)
            }
            2 -> {
                val voterView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trollbox_message_ban, parent, false)
                BanMessageViewHolder(voterView)
            }
            1 -> {
                val voterView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trollbox_message_generic, parent, false)
                GenericMessageViewHolder(voterView)
            }
            else -> {
                val voterView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trollbox_message_generic, parent, false)
                GenericMessageViewHolder(voterView)
            }
        }
    }

    /**
     * Admin rows show a white, bold, clickable sender followed by a star icon, and bold mentions
     * without accent color.
     */
    inner class AdminMessageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val messageView: TextView = rootView.findViewById(R.id.message)

        init {
            messageView.transformationMethod = transformationMethod
            // Needed for the clickable sender span and the links to receive taps.
            messageView.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(adminMessage: TrollboxItem.AdminItem) {
            val context = rootView.context
            var message: CharSequence = adminMessage.message.message

            // This is only a cheap pre-check. highlightMentions still requires an exact "@name"
            // token, and passing viewType 3 gives a bold mention with no accent color.
            if (highlightUsername != null && message.contains("@") && message.contains(highlightUsername!!)) {
                message = highlightMentions(
                    messageView.context,
                    adminMessage.message.message,
                    3,
                    highlightUsername!!
                )
            }

            // The trailing space is a placeholder that the star icon replaces below.
            val senderString = adminMessage.message.senderName + " "
            // For senderName "bob", senderString is "bob " and lastCharIndex is 4.
            val lastCharIndex = senderString.length

            val sender = SpannableString(senderString)
                .bold()
                .clickable(composite = false) {
                    usernameOnClick(adminMessage.message.senderName)
                }

            val senderColored = sender
                .colorize(context, Color.WHITE)

            // The sender comes first, so lastCharIndex still points just past the sender's space
            // in the joined text.
            val appendedMessageText = TextUtils.concat(senderColored, ": ", message)

            val appendedMessage = SpannableStringBuilder(appendedMessageText)

            // Covers only index lastCharIndex-1, the trailing space (index 3 for "bob "), so the
            // name itself stays readable.
            appendedMessage.setSpan(
                ImageSpan(rootView.context, R.drawable.ic_tempo_star_white),
                lastCharIndex - 1,
                lastCharIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            messageView.text = appendedMessage
        }
    }

    /**
     * Ban rows style the sender bold only, with no click handling, no color and no mention
     * highlighting, and load an image into gifImageView.
     */
    inner class BanMessageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val messageView: TextView = rootView.findViewById(R.id.message)
        private val gifImageView: ImageView = rootView.findViewById(R.id.thor_gif_image_view)

        init {
            messageView.transformationMethod = transformationMethod
            messageView.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(banMessage: TrollboxItem.BanItem) {
            val message = banMessage.message.message
            val senderString = banMessage.message.senderName + " "
            val lastCharIndex = senderString.length

            val sender = SpannableString(senderString)
                .bold()

            val appendedMessageText = TextUtils.concat(sender, ": ", message)

            val appendedMessage = SpannableStringBuilder(appendedMessageText)

            // A length of one replaces just the trailing space, as in admin rows.
            val mutedUserIcon = 1
            appendedMessage.setSpan(
                ImageSpan(rootView.context, R.drawable.ic_graph_volume_off_24),
                lastCharIndex - mutedUserIcon,
                lastCharIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            messageView.text = appendedMessage

            // Reloads on every bind; Glide replaces any earlier request on the same ImageView. The
            // image is center-cropped, then given corners rounded by 4 dp converted to pixels.
            Glide.with(rootView.context)
                .load(R.raw.trash_kitty)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(4f))))
                .into(gifImageView)
        }
    }

    inner class GenericMessageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val messageView: TextView = rootView.findViewById(R.id.message)

        init {
            messageView.transformationMethod = transformationMethod
            messageView.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(genericMessage: TrollboxItem.GenericItem) {
            val message = genericMessage.message
            // viewType 1 gives the sender the theme's primary text color and gives mentions the
            // accent color.
            bindSenderAndMessage(message, messageView, 1)
        }
    }

    inner class PersonalMessageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val messageView: TextView = rootView.findViewById(R.id.message)

        init {
            messageView.transformationMethod = transformationMethod
            messageView.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(personalMessage: TrollboxItem.PersonalItem) {
            val message = personalMessage.message
            // viewType 0 makes the sender white and skips mention highlighting.
            bindSenderAndMessage(message, messageView, 0)
        }
    }

    /**
     * Unlike admin and ban rows, no trailing space or icon is added. The result is "name:
     * message", and only the name is clickable.
     */
    private fun bindSenderAndMessage(message: TrollboxMessage, view: TextView, viewType: Int) {
        val context = view.context

        val sender = SpannableString(message.senderName)
            .bold()
            .clickable(composite = false) {
                usernameOnClick(message.senderName)
            }

        // Generic messages use the theme's primary text color, others white
        val senderColored = sender
            .colorize(context, if (viewType == 1) {
                context.themeColor(android.R.attr.textColorPrimary)
            } else {
                Color.WHITE
            })

        var theMessage: CharSequence = message.message
        // The same pre-check as in admin rows. For personal rows, highlightMentions returns the
        // text unchanged anyway.
        if (highlightUsername != null && theMessage.contains("@") && theMessage.contains(highlightUsername!!)) {
            theMessage = highlightMentions(view.context, message.message, viewType, highlightUsername!!)
        }

        view.text = TextUtils.concat(senderColored, ": ", theMessage)
    }

    private fun highlightMentions(
        context: Context,
        message: String,
        viewType: Int,
        highlightUsername: String
    ): CharSequence {
        // Personal messages are shown without highlighting
        if (viewType == 0) {
            return message
        }

        // Default delimiters are whitespace only, so punctuation stays attached. "hi @amy," yields
        // the token "@amy,", which fails the case-sensitive equals, and the message comes back
        // unstyled.
        val usageStringTokenizer = StringTokenizer(message)
        var inputUsername: SpannableString? = null
        while (usageStringTokenizer.hasMoreTokens()) {
            val messageToken = usageStringTokenizer.nextToken()
            if (messageToken.equals("@$highlightUsername")) {
                inputUsername = SpannableString(messageToken)
            }
        }

        // No exact token was found, so the plain string is returned.
        if (inputUsername == null) {
            return message
        }

        // Null when the theme does not define accentColor; generic mentions are then only bolded.
        val highlightColor: Int? = context.themeColorOrNull(R.attr.accentColor)

        // Each replacement has the same length as the text it replaces, so indices found in the
        // plain message stay valid in this builder.
        val highlightedUsername = SpannableStringBuilder(message)

        var lastIndexOf = ""
        // Once one exact token exists, indexOf also finds occurrences inside longer tokens, such
        // as the "@amy" in "@amyb".
        var mentionIndex = message.indexOf(inputUsername.toString(), 0)
        while (mentionIndex >= 0) {

            val mentionedUserName = inputUsername!!.bold()

            // Only generic messages get the accent color on the mention
            if (viewType == 1 && highlightColor != null) {
                val colorSpan = ForegroundColorSpan(highlightColor)
                // The span covers the whole "@name" text.
                mentionedUserName.setSpan(colorSpan, 0, inputUsername.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            highlightedUsername
                .replace(mentionIndex, mentionIndex + inputUsername.length, mentionedUserName)

            lastIndexOf = inputUsername.toString()
            // Searching resumes after the current match, so the loop moves forward and ends when
            // indexOf returns -1.
            mentionIndex = message.indexOf(lastIndexOf, mentionIndex + inputUsername.length)
        }

        return highlightedUsername
    }

    class TrollboxMessagesDiffCallback(
        private val oldItems: List<TrollboxItem>,
        private val newItems: List<TrollboxItem>
    ) : DiffUtil.Callback() {

        /**
         * Rows count as the same when their ids match, even if the text changed;
         * areContentsTheSame then decides whether the row is rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses ==, so the item classes' equals decides whether a row is redrawn.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

    }

}
