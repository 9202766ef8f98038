/*
 * Shows a support chat for one ticket: a lazily loaded fragment that renders the view model's
 * message list in a RecyclerView and sends typed text or a picked image or video through that view
 * model. create() stores the arguments, setUpViews wires the list, input and insets, and
 * loadLazily starts collecting state, seeds an optional welcome message and starts the polling job
 * held in loadJob, which onDestroy cancels. Each outgoing message is first added locally under a
 * generated id, and that same id and timestamp are then passed to sendChatMsg. The scroll listener
 * and the message collector share shouldAutoScroll to decide between following new messages and
 * showing the tvNew indicator.
 */
package com.obvator.poloniex.main.me.cs

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FileBean
import com.velrivex.poloniex.domain.model.MessageChatBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentChatBinding
import com.obvator.poloniex.main.me.cs.adapter.MessageChatAdapter
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.launchAndCollectIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The binding and viewModel used throughout come from the base class, typed here as
 * FragmentChatBinding and ChatViewModel.
 */
class ChatFragment : BaseLazyLoadFragment<FragmentChatBinding, ChatViewModel>(FragmentChatBinding::inflate) {

    /**
     * Passed only to MessageChatAdapter in setUpViews, so it must be injected before setUpViews
     * runs.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager


    companion object {
        private const val KEY_TICKET_ID = "arg_ticket_id"
        private const val KEY_WELCOME_MSG = "arg_welcome_msg"

        /**
         * A null or empty welcomeMsg adds no welcome bubble in loadLazily.
         */
        fun create(ticketId: String, welcomeMsg: String? = null): ChatFragment {
            return ChatFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TICKET_ID, ticketId)
                    putString(KEY_WELCOME_MSG, welcomeMsg)
                }
            }
        }
    }

    /**
     * Read once, on first access. A missing argument gives an empty string, which skips both the
     * welcome message and polling in loadLazily.
     */
    val ticketId: String by lazy { requireArguments().getString(KEY_TICKET_ID, "") }
    private val welcomeMsg: String? by lazy { requireArguments().getString(KEY_WELCOME_MSG) }

    private lateinit var chatAdapter: MessageChatAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Starts true so the first list delivered scrolls to its end. It is recomputed each time
     * scrolling comes to rest.
     */
    private var shouldAutoScroll = true
    private var statusBarHeight = 0

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment starts. Cancelling the picker yields a null uri and nothing
     * happens.
     */
    internal val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri != null) {
            val mimeType = requireContext().contentResolver.getType(uri) ?: ""
            // Any type not starting with "video" is treated as an image, including an unknown type
            // resolved to "".
            val fileType = if (mimeType.startsWith("video")) "video" else "image"
            uploadLocalFile(uri.toString(), fileType)
        }
    }

    override fun setUpViews() {
        chatAdapter = MessageChatAdapter(serverManager, navigationManager)
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvMessage.addItemDecoration(
            com.obvator.poloniex.utils.SpaceItemDecoration(SizeUtils.dp2px(16f).toFloat())
        )

        // The list fills from the top, so jumping to the newest message is done by
        // scrollToPosition in the collector.
        layoutManager.stackFromEnd = false
        binding.rvMessage.layoutManager = layoutManager
        binding.rvMessage.adapter = chatAdapter

        binding.rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    val totalItems = chatAdapter.itemCount
                    // Auto-scroll stays on within three items of the end. With 20 items and last
                    // visible position 16, 19 - 16 = 3 keeps it on. At position 15 the gap is 4
                    // and it turns off.
                    shouldAutoScroll = (totalItems - 1) - lastVisible <= 3
                    if (shouldAutoScroll) binding.tvNew.visibility = View.GONE
                }
            }
        })

        binding.tvNew.setOnClickListener { scrollToLatestMessage() }
        binding.ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }


        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty input shows the upload button and any text shows the send button, so the
                // two are never visible together.
                val hasText = !s.isNullOrEmpty()
                binding.ivUpload.visibility = if (hasText) View.GONE else View.VISIBLE
                binding.ivSend.visibility = if (hasText) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etMessage.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER) ) {
                // With a key event, only ACTION_DOWN sends, so the matching ACTION_UP does not
                // send a second time. Returning true consumes both events.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    sendTextMessage(binding.etMessage.text.toString())
                }
                true
            } else {
                false
            }
        }


        // The picker accepts only image and video MIME types, and its result arrives in
        // filePickerLauncher.
        binding.ivUpload.setOnClickListener { filePickerLauncher.launch(arrayOf("image/*", "video/*")) }
        binding.tvEvaluate.setOnClickListener(ViewClickListener(this, 4))

        binding.ivSend.setOnClickListener { sendTextMessage(binding.etMessage.text.toString()) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
            val rootView = binding.root
            // Keeps the current top padding set from the status bar height and replaces the bottom
            // padding with the keyboard height, or the navigation bar height when the keyboard is hidden.
            rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottom)
            insets
        }
        // Makes the insets listener run now, rather than waiting for the next inset change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)
    }

    /**
     * The height is stored even when there is no view, because binding cannot be touched then. The
     * insets listener later replaces the bottom padding.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        this.statusBarHeight = statusBarHeight
        if (view == null) return
        binding.root.setPadding(0, this.statusBarHeight, 0, navigationBarHeight)
    }

    override fun onDestroy() {
        // The socket stream ends with the view model's scope.
        viewModel.run {
            // Clearing the field after cancelling lets a later loadLazily start a new poller.
            loadJob?.cancel()
            loadJob = null
        }
        super.onDestroy()
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun loadLazily() {
        viewModel.socketEventFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
        }

        viewModel.chatFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
        }

        viewModel.evaluationFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
        }

        // distinctUntilChanged drops state updates that carry an equal message list, so other
        // state changes do not rebind the adapter.
        viewModel.state.map { it.messages }.distinctUntilChanged().launchAndCollectIn(
            this,
            Lifecycle.State.STARTED
        ) { messages ->
            val previousSize = chatAdapter.messages.size
            // previousSize is read before this full rebind so that growth of the list can be
            // detected below.
            chatAdapter.run {
                this.messages = messages
                notifyDataSetChanged()
            }

            // Scrolling follows new content only near the bottom. Otherwise the tvNew indicator is
            // shown instead when the list grows.
            if (chatAdapter.messages.isNotEmpty()) {
                // Follow new messages only while the user is near the bottom of the list
                if (shouldAutoScroll) {
                    binding.rvMessage.scrollToPosition(chatAdapter.messages.size - 1)
                } else if (chatAdapter.messages.size > previousSize) {
                    // The indicator appears, for example, when the list grows from 10 to 11 while
                    // the user is scrolled up. An update that keeps the size unchanged does not
                    // show it.
                    binding.tvNew.visibility = View.VISIBLE
                }
            }

        }
        viewModel.run {
            // An empty ticketId skips the welcome message, the detail collection and polling.
            if (ticketId.isNotEmpty()) {
                val target = welcomeMsg
                if (target != null && target.isNotEmpty()) {

                    // The welcome bubble always has the id "cs_start_" plus ticketId and a
                    // timestamp of 0. It goes through mergeMessages instead of being appended
                    // directly.
                    mutableState.update { currentState ->
                        val welcomeMessage = MessageChatBean(
                            id = "cs_start_$ticketId",
                            ticketId = ticketId,
                            content = target,
                            ts = 0L,
                            role = 2
                        )

                        val currentMessages = currentState.messages
                        val mergedMessages = mergeMessages(currentMessages, listOf(welcomeMessage))

                        currentState.copy(messages = mergedMessages)
                    }
                }
                // Runs in viewModelScope, so it is not cancelled with the fragment's view.
                viewModelScope.launch {
                    collectTicketDetail(ticketId)
                }
            }

            // Restart message polling for this ticket
            if (ticketId.isNotEmpty()) {
                // currentTicketId is set before the poller starts.
                currentTicketId = ticketId
                // Any earlier poller is cancelled before a new one starts, so at most one job is
                // stored in loadJob.
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    // this@run passes the view model itself to pollMessages.
                    pollMessages(this@run, ticketId)
                }
            }
        }
    }
    /**
     * Adds an "uploading" placeholder bubble, uploads the file, then sends a chat message that
     * carries the uploaded url, or marks the placeholder as failed.
     */
    internal fun uploadLocalFile(uriString: String?, fileType: String) {
        // Null or empty input returns before any placeholder is added.
        if (uriString.isNullOrEmpty()) return

        // The placeholder id and timestamp are reused by sendChatMsg on success and by the
        // failed-upload update on error, so both refer to the message added below.
        val tempId = "upload_${System.currentTimeMillis()}"
        val currentTimestamp = System.currentTimeMillis()

        // For content uris the display name comes from the content resolver. Other uris use their
        // last path segment, and any exception yields null.
        val originalName = try {
            val uri = Uri.parse(uriString)
            if (uri.scheme == "content") {
                requireContext().contentResolver.query(
                    uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }
            } else {
                uri.lastPathSegment
            }
        } catch (_: Exception) {
            null
        }
        // A missing or blank name becomes "file_" plus the current milliseconds, with ".mp4" for
        // video and ".jpg" otherwise.
        val fileName: String = if (originalName.isNullOrBlank()) {
            val ext = if (fileType == "video") "mp4" else "jpg"
            "file_${System.currentTimeMillis()}.$ext"
        } else {
            originalName
        }

        // The placeholder holds the local uri string. The later sendChatMsg call gets the url
        // returned by the upload instead.
        val tempFile = FileBean(
            name = fileName,
            url = uriString,
            type = fileType
        )
        // contentType 2 marks a file message and role 1 the user, the same role the text messages
        // use.
        val tempMessage = MessageChatBean(
            id = tempId,
            contentType = 2,
            fileList = listOf(tempFile),
            ts = currentTimestamp,
            role = 1,
            uploadState = MessageChatBean.UPLOAD_STATE_UPLOADING
        )

        viewModel.addMessage(tempMessage)
        binding.tvNew.visibility = View.GONE
        // Launched in viewModelScope, so the upload is not cancelled with the fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.uploadChatFile(
                uriString = uriString,
                onSuccess = { fileUrl ->
                    viewModel.viewModelScope.launch {
                        // Empty text content, with the same timestamp and tempId as the
                        // placeholder.
                        viewModel.sendChatMsg(
                            ticketId,
                            "",
                            listOf(FileBean(name = fileName, url = fileUrl, type = fileType)),
                            currentTimestamp,
                            tempId
                        )
                    }
                },
                onError = {
                    viewModel.updateMessage(tempId) { it.copy(uploadState = MessageChatBean.UPLOAD_STATE_ERROR) }
                }
            )
        }
    }


    /**
     * Rejects input containing a tag-like "<" or a listed script or data prefix, then passes
     * anything else to sendSanitized. Empty input skips the checks, and sendSanitized shows the
     * empty-input toast.
     */
    internal fun sendTextMessage(content: String) {
        if (content.isNotEmpty()) {
            // Matches "<" followed by optional whitespace and then a letter, "!", "/" or "?". So
            // "a < b" is rejected and "1<2" passes.
            val htmlTagRegex = Regex("<\\s*[a-zA-Z!/?]")

            if (htmlTagRegex.containsMatchIn(content) || isDangerousProtocol(content)) {

                // This is the same message resource that the empty-input toast uses.
                val resId = R.string.please_input_msg

                PoloToast.show(
                    binding.root.context,
                    getString(resId),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
                return
            }
        }

        sendSanitized(content)
    }
    /**
     * Removes every character at or below a space, and DEL, before lowercasing. "JAVA script:x"
     * becomes "javascript:x" and matches. Only prefixes are checked.
     */
    private fun isDangerousProtocol(input: String): Boolean {
        val stripped = input.filter { it > ' ' && it.code != 0x7F }.lowercase()
        return stripped.startsWith("javascript:") ||
                stripped.startsWith("vbscript:") ||
                stripped.startsWith("data:text/html") ||
                stripped.startsWith("data:image/svg") ||
                stripped.startsWith("data:application/")
    }
    private fun sendSanitized(content: String?) {
        // First pass drops control chars below 0x20 except tab, LF and CR. Second pass escapes
        // each original char once, so "&" becomes "&amp;" but the entities it produces are never
        // escaped again. For example, "a/b" becomes "a&#x2F;b". Null or empty input skips both
        // passes.
        val cleanContent = if (content.isNullOrEmpty()) content else buildString {
            for (ch in content) {
                if (ch == '\t' || ch == '\n' || ch == '\r' || ch.code >= 0x20)
                    append(ch)
            }
        }.let { c ->
            buildString {
                for (ch in c) {
                    when (ch) {
                        '<' -> append("&lt;")
                        '>' -> append("&gt;")
                        '"' -> append("&quot;")
                        '\'' -> append("&#x27;")
                        '/' -> append("&#x2F;")
                        '&' -> append("&amp;")
                        else -> append(ch)
                    }
                }
            }
        }?.trim()

        // Trimming runs after escaping, so input made only of whitespace or control characters
        // ends up blank and shows the toast.
        if (cleanContent.isNullOrBlank()) {
            PoloToast.show(
                binding.root.context,
                getString(R.string.please_input_msg),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
            return
        }

        // The id and the timestamp come from separate clock reads. Both are used for the local
        // bubble and again in sendChatMsg.
        val userId = "user_${System.currentTimeMillis()}"
        val sendTime = System.currentTimeMillis()

        viewModel.addMessage(
            MessageChatBean(
                id = userId,
                content = cleanContent,
                contentType = 1,
                ts = sendTime,
                role = 1
            )
        )
        // Clearing the text also swaps the send button back to upload through the TextWatcher.
        binding.etMessage.setText("")
        binding.tvNew.visibility = View.GONE

        // The escaped, trimmed text is sent, not the raw input.
        viewModel.sendChatMsg(ticketId, cleanContent, emptyList(), sendTime, userId)
    }
    /**
     * Does nothing on an empty list. Once the smooth scroll reaches the end, the scroll listener
     * turns auto-scroll back on and hides tvNew.
     */
    fun scrollToLatestMessage() {
        chatAdapter.messages.size.takeIf { it > 0 }?.let {
            binding.rvMessage.smoothScrollToPosition(it - 1)
        }
    }
}
