/*
 * Shows a customer-service chat as a RecyclerView list. Each row's layout is chosen from the
 * message's msgType, role, content and fileList, and binding fills in the text, time, thumbnails
 * and upload state. Text bodies are HTML: bindRichText turns links into ClickableSpans routed
 * through openUri, and lays ClickableSpans over images so a tap opens a full-screen viewer through
 * openMediaLink. Rendered text is kept in a 64-entry LruCache keyed by id and content: messages
 * without images are stored at once, while those with images are handed, with a counter and image
 * total, to the image getter. The typing-indicator row runs a main-thread Handler loop that bind
 * starts, detaching pauses, reattaching resumes and recycling stops.
 */
package com.obvator.poloniex.main.me.cs.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.chat.image.ChatImageGetter
import app.chat.image.FileMessageClickListener
import app.chat.image.MessageImageGetter
import app.action.MenuLongClickListener

import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.FileBean
import com.velrivex.poloniex.domain.model.MessageChatBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemLeftFileMessageBinding
import com.obvator.poloniex.databinding.ItemLeftMessageBinding
import com.obvator.poloniex.databinding.ItemMessageAutoFinishBinding
import com.obvator.poloniex.databinding.ItemMessageEdittingBinding
import com.obvator.poloniex.databinding.ItemRightFileMessageBinding
import com.obvator.poloniex.databinding.ItemRightMessageBinding
import com.obvator.poloniex.databinding.ItemTopCsMessageBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.image.ImageUtils
import com.obvator.poloniex.navigateToUri
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * serverManager supplies the brand that openUri uses to recognise in-app links, and
 * navigationManager carries those links out; openUri is the only code here that reads either of
 * them.
 */
class MessageChatAdapter(val serverManager: ServerManager,val navigationManager: NavigationManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list by adapter position;
     * an empty list shows no rows.
     */
    var messages: List<MessageChatBean> = emptyList()
    
    /**
     * Compares two message lists for DiffUtil. Rows count as the same item when their ids match,
     * and as unchanged only when every listed field matches, so a change to any field outside that
     * list is not reported as a content change.
     */
    inner class DiffCallback(
        private val oldList: List<MessageChatBean>,
        private val newList: List<MessageChatBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.content == newItem.content &&
                    oldItem.ts == newItem.ts &&
                    oldItem.status == newItem.status && oldItem.role == newItem.role && oldItem.msgType == newItem.msgType && oldItem.fileList == newItem.fileList && oldItem.uploadState == newItem.uploadState
        }
    }


    /**
     * Formats each row's ts as 24-hour hour:minute in the device locale, e.g. a timestamp at 14:05
     * local time shows as "14:05"; the date part is dropped.
     */
    private val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    // 缓存最近64条消息的渲染结果
    val cache = LruCache<String, CharSequence>(64)

    /**
     * Key for the cache above, which holds at most 64 entries. Id and content are joined with a
     * pipe, e.g. id "42" and content "hi" give "42|hi", so an edited message with the same id
     * misses the cache and is rendered again.
     */
    fun cacheKey(id: String, content: String) = "$id|$content"

    /**
     * The helpers here are extension functions on MessageChatAdapter, so they can reach the
     * instance's serverManager, navigationManager and cache while living in the companion.
     */
    companion object {
        /**
         * openMediaLink matches these anywhere in the lowercased link, not only at its end.
         */
        private val videoSuffixes = listOf(
            ".mp4", ".avi", ".mov", ".wmv", ".flv", ".mkv", ".webm"
        )

        /**
         * 打开文件
         */
        fun MessageChatAdapter.openFile(b: FileBean) {
            // A file with an empty URL opens nothing. Only the type field decides video versus
            // image here, while openMediaLink looks at the link text; if
            // CommonController.addFragment is null, the ?. call skips both branches.
            if (b.url.isEmpty()) return
            if ("video".equals(b.type, ignoreCase = true)) {
                CommonController.addFragment?.invoke(
                    ImageUtils.newVideoFragment(
                        b.url
                    )
                )
            } else {
                CommonController.addFragment?.invoke(
                    ImageUtils.newViewImageFragment(
                        b.url,
                        false
                    )
                )
            }
        }

        /**
         * 绑定文件缩略图
         */
        private fun bindFileThumbnail(adapter: MessageChatAdapter,iv: ImageView, ivVideoMark: ImageView, b: FileBean) {
            // The play mark is shown only for files whose type is "video" in any letter case, and
            // Glide fills the thumbnail from the same url. Both are set on each call, so a reused
            // view drops the previous file's mark.
            ivVideoMark.visibility = if ("video".equals(b.type, ignoreCase = true)) View.VISIBLE else View.GONE
            Glide.with(iv.context).load(b.url).into(iv)
        }

        /**
         * 点击图片或附件，调用 CommonController.addFragment 进行全屏预览
         */
        private fun MessageChatAdapter.openMediaLink(src: String) {
            // Example: a source ending in "clip.MP4?t=1" lowercases to contain ".mp4" and opens
            // the video fragment; a source matching no suffix, including one with no extension,
            // opens the image viewer.
            val lower = src.lowercase(Locale.getDefault())
            if (videoSuffixes.any { lower.contains(it) }) {
                CommonController.addFragment?.invoke(ImageUtils.newVideoFragment(src))
            } else {
                CommonController.addFragment?.invoke(ImageUtils.newViewImageFragment(src, false))
            }
        }



        /**
         * 处理链接点击
         */
        private fun MessageChatAdapter.openUri(context: Context, u: String) {
            // Hosts equal to the brand's .com domain or any subdomain of it are handled inside the
            // app. With brand "acme", "acme.com" and "help.acme.com" match, while "acme.org" and
            // "notacme.com" do not. A link with no host becomes an empty string and never matches.
            val uri = Uri.parse(u)
            val host = uri.host.orEmpty()
            if (Regex("^(.+\\.)?${serverManager.getServer().getBrand()}\\.com$").matches(host)) {
                // subscribe() starts the returned navigation, and returning here keeps the link
                // from also being sent to an external app.
                uri.navigateToUri(navigationManager).subscribe()
                return
            }
            // Other links go to whatever app handles ACTION_VIEW; if none exists or the start
            // fails, the exception is swallowed and the tap does nothing.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (_: Exception) {
            }
        }

        /**
         * Renders HTML message text into tv, with clickable links and images. The steps run in
         * order: cache lookup, a first parse with MessageImageGetter that is shown at once, then a
         * second parse with ChatImageGetter that replaces it and is given the image count, a
         * counter and the cache key parts. The text is cached here only when it has no img tags.
         */
        private fun MessageChatAdapter.bindRichText(tv: TextView, raw: String, id: String) {
            val ctx = tv.context
            val key = cacheKey(id,raw)
            // Both id and raw must match for a hit, and a hit returns before any parsing;
            // LinkMovementMethod is set on every path because it is what makes the ClickableSpans
            // answer taps.
            cache[key]?.let { cached ->
                tv.text = cached
                tv.movementMethod = LinkMovementMethod.getInstance()
                return
            }
            // 仅用于文本和链接解析
            val fromHtml = Html.fromHtml(raw, Html.FROM_HTML_MODE_COMPACT, MessageImageGetter(), null)
            // A SpannableStringBuilder is needed because the Spanned that fromHtml returns cannot
            // have spans removed or added.
            val span = SpannableStringBuilder(fromHtml)

            // 处理 URLSpan（a[href]）
            for (s in span.getSpans(0, span.length, URLSpan::class.java)) {
                val start = span.getSpanStart(s)
                val end = span.getSpanEnd(s)
                val flags = span.getSpanFlags(s)
                val url = s.url
                span.removeSpan(s)
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUri(widget.context, url)
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                }, start, end, flags)
            }

            // 处理 ImageSpan（img[src]）
            for (s in span.getSpans(0, span.length, ImageSpan::class.java)) {
                val start = span.getSpanStart(s)
                val end = span.getSpanEnd(s)
                // Images without a src get no click target. The ImageSpan itself is kept so the
                // picture still draws, with a ClickableSpan laid over the same range to open it
                // full screen.
                val src = s.source ?: continue
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openMediaLink(src)
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The first parse is shown right away, before the image count and the second parse
            // below.
            tv.text = span
            tv.movementMethod = LinkMovementMethod.getInstance()

            // 图片异步加载替换
            val imgCount = Regex("<img\\b", RegexOption.IGNORE_CASE).findAll(raw).count()
            val successCount = AtomicInteger(0)
            val imgGetter = ChatImageGetter(tv, successCount, imgCount, this,id,raw)
            // 使用 HTML.FROM_HTML_MODE_COMPACT 模式渲染 HTML 内容
            // ChatImageGetter 将负责处理 img 标签中的图片加载
            val rich = Html.fromHtml(raw, Html.FROM_HTML_MODE_COMPACT, imgGetter, null)
            // rich 包含解析后的 HTML 结构、文本和图片占位符
            val span2 = SpannableStringBuilder(rich)

            // The second parse needs the same link and image rewrapping, because fromHtml builds
            // fresh URLSpans and ImageSpans for it.
            for (s in span2.getSpans(0, span2.length, URLSpan::class.java)) {
                val start = span2.getSpanStart(s)
                val end = span2.getSpanEnd(s)
                val flags = span2.getSpanFlags(s)
                val url = s.url
                span2.removeSpan(s)
                span2.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUri(widget.context, url)
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                }, start, end, flags)
            }
            for (s in span2.getSpans(0, span2.length, ImageSpan::class.java)) {
                val start = span2.getSpanStart(s)
                val end = span2.getSpanEnd(s)
                val src = s.source ?: continue
                span2.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openMediaLink(src)
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // This text replaces the first parse in the view.
            tv.text = span2
            tv.movementMethod = LinkMovementMethod.getInstance()
            // With no images, nothing can change later, so the result is cached now: plain "hello"
            // with id "7" is stored under "7|hello" right away, while a message with two images is
            // not stored here.
            if (imgCount == 0) {
                cache.put(cacheKey(id,raw), tv.text)
            }
        }


    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Type codes 2, 3 and 4 come from msgType 1, 2 and 3 and are checked first, so they win over
     * role and files; otherwise role 2 goes left. Example: role 2, empty content and one file give
     * 5, while the same message with text gives 0 and its files are not shown.
     */
    override fun getItemViewType(position: Int): Int {
        val m = messages[position]
        if (m.msgType != null && m.msgType == 1) return 2 //客服开始
        if (m.msgType != null && m.msgType == 2) return 3 //自动完结
        if (m.msgType != null && m.msgType == 3) return 4 //编辑中消息
        val isLeftRole = m.role == 2
        if (m.content.isEmpty() && m.fileList.isNotEmpty()) {
            //文件信息
            return if (isLeftRole) {
                5
            } else {
                6
            }
        }
        // 左右消息
        return if (isLeftRole) 0 else 1
    }

    /**
     * Inflates the binding for each type code from getItemViewType; an unknown code falls back to
     * the left text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val bind = ItemTopCsMessageBinding.inflate(inflater, parent, false)
                CsStartViewHolder(bind)
            }
            3 -> {
                val bind = ItemMessageAutoFinishBinding.inflate(inflater, parent, false)
                AutoFinishViewHolder(bind)
            }
            4 -> {
                val bind = ItemMessageEdittingBinding.inflate(inflater, parent, false)
                EditingViewHolder(bind)
            }
            5 -> {
                //服务端发来图片
                val bind = ItemLeftFileMessageBinding.inflate(inflater,parent,false)
                LeftFileMessageViewHolder(bind)
            }
            6 -> {
                //我发的图片
                val bind = ItemRightFileMessageBinding.inflate(inflater,parent,false)
                RightFileMessageViewHolder(bind)
            }
            0 -> {
                // 左侧消息ViewHolder
                val bind = ItemLeftMessageBinding.inflate(inflater, parent, false)
                LeftMessageViewHolder(bind)
            }
            1 -> {
                // 右侧消息ViewHolder
                val bind = ItemRightMessageBinding.inflate(inflater, parent, false)
                RightMessageViewHolder(bind)
            }
            else -> {
                val bind = ItemLeftMessageBinding.inflate(inflater, parent, false)
                LeftMessageViewHolder(bind)
            }

        }
    }

    /**
     * Stops the dot loop so a recycled holder posts no more frames to the main looper, and clears
     * any upload spin so it does not carry over to the next file bound to that view.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is EditingViewHolder) {
            holder.running = false
            holder.handler.removeCallbacks(holder.stepRunnable)
        }

        if (holder is RightFileMessageViewHolder) {
            holder.binding.ivUploadPg.clearAnimation()
        }
    }

    /**
     * Typing indicator with three dots: running gates the loop, step is the next dot to highlight,
     * and handler runs stepRunnable on the main thread.
     */
    inner class EditingViewHolder(val binding:ItemMessageEdittingBinding) :
        ViewHolder(binding.root) {
        private val dots by lazy { arrayOf(binding.ivDot1, binding.ivDot2, binding.ivDot3) }
        var step = 0
        private val activeDrawable = R.drawable.iv_et_3
        private val inactiveDrawable = R.drawable.iv_et_1
        val handler = Handler(Looper.getMainLooper())
        var running = false

        /**
         * Each tick highlights the dot at step, dims the others, advances step modulo 3 and
         * reposts itself after 600 ms. Steps go 0, 1, 2, 0 and so on, so one full sweep takes 1.8
         * s. Clearing running ends the loop at the next tick, even if a post is pending.
         */
        val stepRunnable = object : Runnable {
            override fun run() {
                if (!running) return
                dots.forEachIndexed { index, iv ->
                    iv.setImageResource(if (index == step) activeDrawable else inactiveDrawable)
                }
                step = (step + 1) % dots.size
                handler.postDelayed(this, 600)
            }
        }

        /**
         * Records whether the loop was running when the row left the window, so that reattaching
         * resumes only a loop that was active.
         */
        private var paused = false

        init {
            // The loop stops while the row is off the window and picks up again when it returns.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (paused) {
                        paused = false
                        running = true
                        // Removing before posting keeps a single loop, even if a tick is still
                        // queued.
                        handler.removeCallbacks(stepRunnable)
                        handler.post(stepRunnable)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    paused = running
                    running = false
                    handler.removeCallbacks(stepRunnable)
                }
            })
        }

    }


    inner class AutoFinishViewHolder(val binding: ItemMessageAutoFinishBinding) : ViewHolder(binding.root)

    inner class CsStartViewHolder(val binding:ItemTopCsMessageBinding) : ViewHolder(binding.root)

    inner class RightMessageViewHolder(val binding:ItemRightMessageBinding) :
        ViewHolder(binding.root)

    inner class LeftMessageViewHolder(val binding:ItemLeftMessageBinding) : ViewHolder(binding.root)

    inner class RightFileMessageViewHolder(val binding:ItemRightFileMessageBinding) :
        ViewHolder(binding.root)

    inner class LeftFileMessageViewHolder(val binding:ItemLeftFileMessageBinding) : ViewHolder(binding.root)

    /**
     * Dispatches on holder class, which onCreateViewHolder chose from getItemViewType for this
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val msg = messages[position]
        when (holder) {
            is LeftMessageViewHolder -> {
                val tvTime = holder.binding.tvTime
                val tvContent = holder.binding.tvContent
                tvTime.visibility = View.VISIBLE
                tvTime.text = dateFormat.format(msg.ts)
                // The text is rendered before the long-press listener is set; the listener is
                // given the raw HTML content, not the displayed text.
                this.bindRichText(tvContent, msg.content, msg.id)
                val text = msg.content
                tvContent.isLongClickable = true
                tvContent.setOnLongClickListener(
                    MenuLongClickListener(
                        tvContent,
                        7,
                        this, text
                    )
                )
            }

            is RightMessageViewHolder -> {
                val tvTime = holder.binding.tvTime
                val tvContent = holder.binding.tvContent
                tvTime.visibility = View.VISIBLE
                tvTime.text = dateFormat.format(msg.ts)
                this.bindRichText(tvContent, msg.content, msg.id)
                val text2 = msg.content
                tvContent.isLongClickable = true
                tvContent.setOnLongClickListener(
                    MenuLongClickListener(
                        tvContent,
                        7,
                        this, text2
                    )
                )
                // uploadState 2 shows the failure icon; any other value hides it, which a reused
                // row needs.
                holder.binding.ivSendError.visibility = if (msg.uploadState == 2){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }

            is CsStartViewHolder -> {
                val text3 = msg.content
                // Empty content leaves tvCs with whatever text it already had.
                if (text3.isNotEmpty()) {
                    holder.binding.tvCs.text = text3
                }
            }

            is AutoFinishViewHolder -> {
                // Empty content skips rendering and leaves tvTip unchanged.
                if (msg.content.isNotEmpty()) {
                    val tv = holder.binding.tvTip
                    val text4 = msg.content
                    this.bindRichText(tv, text4,msg.id)
                }
            }

            is EditingViewHolder -> {
                holder.binding.tvTime.visibility = View.VISIBLE
                holder.binding.tvTime.text = dateFormat.format(msg.ts)
                // 在动画开始前重置play标记
                holder.running = false
                // 清除所有等待执行的动画任务并重置状态
                holder.handler.removeCallbacks(holder.stepRunnable)
                holder.step = 0
                // 通过主线程 Handler 启动动画，开始一个新的循环
                holder.running = true
                // Bind always restarts the loop from the first dot; stale posts from an earlier
                // bind were removed above, so only one loop runs per holder.
                holder.handler.post(holder.stepRunnable)
            }

            is LeftFileMessageViewHolder -> {
                holder.binding.tvTime.visibility = View.VISIBLE
                holder.binding.tvTime.text = dateFormat.format(msg.ts)
                // Only the first file is shown; an empty list leaves the thumbnail and click
                // listener from the previous bind.
                val b:FileBean? = msg.fileList.getOrNull(0)
                if (b != null){
                    val iv = holder.binding.ivFile
                    val videoMarkIv = holder.binding.ivVideoMark
                    bindFileThumbnail(this,iv, videoMarkIv,b)
                    holder.binding.clContent.setOnClickListener(FileMessageClickListener(this,b,0))

                }
            }
            is RightFileMessageViewHolder -> {
                holder.binding.tvTime.visibility = View.VISIBLE
                holder.binding.tvTime.text = dateFormat.format(msg.ts)
                val b:FileBean? = msg.fileList.getOrNull(0)
                if (b != null){
                    val iv = holder.binding.ivFile
                    val videoMarkIv = holder.binding.ivVideoMark
                    val ivUploadPg = holder.binding.ivUploadPg
                    val ivSendError = holder.binding.ivSendError
                    val clUpload = holder.binding.clUpload
                    val clFile = holder.binding.clContent
                    bindFileThumbnail(this,iv, videoMarkIv,b)
                    // uploadState 1 shows the spinner, 2 shows the error icon, and any other value
                    // hides both.
                    when(msg.uploadState){
                        1 -> {
                            clUpload.visibility = View.VISIBLE
                            ivSendError.visibility = View.GONE
                            // A new rotation starts only when none is attached or the last one has
                            // ended, so rebinding during an upload does not restart the spin from
                            // 0°.
                            if (ivUploadPg.animation == null || ivUploadPg.animation.hasEnded()) {
                                // Makes one turn per 1000 ms around the icon's centre (pivot 0.5,
                                // 0.5 of its own size), repeating at constant speed until cleared.
                                val rotate = RotateAnimation(
                                    0f,
                                    360f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f
                                ).apply {
                                    duration = 1000L
                                    repeatCount = Animation.INFINITE
                                    interpolator = LinearInterpolator()
                                }
                                ivUploadPg.startAnimation(rotate)
                            }

                        }
                        2 -> {
                            clUpload.visibility = View.GONE
                            ivSendError.visibility = View.VISIBLE
                            ivUploadPg.clearAnimation()

                        }
                        else -> {
                            clUpload.visibility = View.GONE
                            ivSendError.visibility = View.GONE
                            ivUploadPg.clearAnimation()
                        }
                    }
                    // Only state 0 can be tapped; states 1, 2 and any others drop the listener and
                    // clickability, so a failed send shows its error icon but opens nothing.
                    if (msg.uploadState == 0){
                        clFile.isClickable = true
                        clFile.setOnClickListener(FileMessageClickListener(this,b,1))
                    }else{
                        clFile.setOnClickListener(null)
                        clFile.isClickable = false
                    }

                }
            }
        }
    }

}
