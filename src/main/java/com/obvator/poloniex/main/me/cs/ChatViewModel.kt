/*
 * Holds the state of a customer-service chat screen and keeps its messages in one list keyed by id
 * and sorted. Messages come from one-off fetches through newTradeSystemRepository, from sends, and
 * from socket events that init subscribes to. Each of these paths writes through
 * mutableState.update with mergeMessages, so entries with the same id collapse into one. Socket
 * events first pass the currentTicketId filter in dispatchSocketEvent and are then forwarded
 * unchanged on socketEventChannel. One-shot results such as upload errors and evaluation text go
 * out on buffered channels read as flows, where each element reaches only one collector.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.CsTicketBean
import com.velrivex.poloniex.domain.model.CustomerServiceSocketEvent
import com.velrivex.poloniex.domain.model.MessageChatBean
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class ChatViewModel(
    internal val application: Application,
    private val sessionManager: SessionManager,
    internal val newTradeSystemRepository: NewTradeSystemRepository,
    private val wsRepository: NewTradeSystemWebSocketRepository,
    internal val upLoadManager: UpLoadManager,
) : BaseViewModel<ChatViewModel.UiState>(application) {

    /**
     * A rendezvous channel has no buffer, so a send suspends until a collector of the matching
     * flow takes the element.
     */
    private val chatChannel = Channel<MessageChatBean>(Channel.RENDEZVOUS)
    val chatFlow = chatChannel.receiveAsFlow()
    private val ticketChannel = Channel<CsTicketBean>(Channel.RENDEZVOUS)
    val ticketFlow = ticketChannel.receiveAsFlow()
    private val sessionChannel = Channel<Session>(Channel.RENDEZVOUS)
    val sessionFlow = sessionChannel.receiveAsFlow()

    /**
     * Sends complete without a collector only until the default buffer fills; after that
     * handleSocketEvent suspends and the socket stream stalls.
     */
    val socketEventChannel = Channel<CustomerServiceSocketEvent>(Channel.BUFFERED)
    val socketEventFlow = socketEventChannel.receiveAsFlow()

    /** Code and message of a failed upload. */
    internal val errorChannel = Channel<Pair<String, String?>>(Channel.BUFFERED)
    val errorFlow = errorChannel.receiveAsFlow()

    private val evaluationChannel = Channel<String>(Channel.BUFFERED)
    val evaluationFlow = evaluationChannel.receiveAsFlow()

    var currentTicketId: String = ""  // 当前正在聊天的 ticketId，用于过滤 websocket 消息

    var loadJob: Job? = null

    data class UiState(
        val isLogin: Boolean,
        val messages: List<MessageChatBean>,
        val isSessionClosed: Boolean,
        val csTicketBean: CsTicketBean?,
        val showCustomCsTipsDialog: Boolean = false,
    )

    init {
        // 监听 sessionManager.observeSession()，更新 isLogin。
        viewModelScope.launch {
            // collectLatest drops a pending update when a newer session arrives; each session sets
            // only isLogin, from isFullySignedIn, and leaves the other fields untouched.
            sessionManager.observeSession().asFlow().collectLatest { session ->
                mutableState.update { current ->
                    current.copy(isLogin = session.isFullySignedIn)
                }
            }
        }
        // 订阅 WebSocket 实时消息并按事件类型更新 UI（messageNew / messageRecall / messageClose / ticketEvaluation）
        viewModelScope.launch {
            // The repository's connection-state stream carries the service socket's events.
            val socketFlow = wsRepository.observeConnectionState()
            // The empty catch swallows any upstream error, after which the flow completes and this
            // view model handles no further socket events.
            socketFlow.asFlow()
                .catch { }
                .collect { event -> handleSocketEvent(event as CustomerServiceSocketEvent) }
        }
    }

    /**
     * Goes through mergeMessages, so a message whose id matches an existing one replaces it, and a
     * message with an empty id is dropped.
     */
    fun addMessage(message: MessageChatBean) {
        mutableState.update { current ->
            current.copy(
                messages = mergeMessages(current.messages, listOf(message)),
            )
        }
    }

    fun mergeMessages(
        cache: List<MessageChatBean>,
        messages: List<MessageChatBean>,
    ): List<MessageChatBean> {
        // An empty batch returns the cache as it is, without the empty-id filtering or re-sorting
        // that the other path applies.
        if (messages.isEmpty()) return cache

        // The map serves only to key messages by id; its insertion order does not matter because
        // the values are sorted afterwards.
        val result = LinkedHashMap<String, MessageChatBean>()
        cache.forEach { msg ->
            if (msg.id.isNotEmpty()) result[msg.id] = msg
        }
        // Incoming messages are applied after the cache, so for a shared id the incoming copy
        // wins. Example: ids "12", "3" and "session_closed_7" come out as "3", "12",
        // "session_closed_7".
        messages.forEach { msg ->
            if (msg.id.isNotEmpty()) result[msg.id] = msg
        }
        // The result is ordered by numeric id, with non-numeric ids after in string order, not by
        // arrival order or time.
        return result.values.sortedWith(
            compareBy<MessageChatBean>({ it.id.toLongOrNull() == null }, { it.id.toLongOrNull() }, { it.id })
        )
    }

    /**
     * Fetches through getMinWithdraw and merges each emitted list into the state. An empty
     * ticketId does nothing, and fetch errors are dropped silently. The function suspends until
     * the flow completes, so a caller such as dispatchSocketEvent waits for it.
     */
    suspend fun fetchChatMessageListOnce(ticketId: String) {
        if (ticketId.isEmpty()) return
        val minWithdraw = newTradeSystemRepository.getMinWithdraw(ticketId)

        minWithdraw.asFlow()
            .catch { }
            .collectLatest { messages ->
                mutableState.update { current ->
                    current.copy(messages = mergeMessages(current.messages, messages))
                }
            }
    }

    fun sendChatMsg(
        ticketId: String,
        content: String?,
        fileList: List<String>,
        replyId: Long,
        localMsgId: String
    ) {
        // Runs in viewModelScope and returns at once; the caller learns the outcome only through
        // the state or channels the two handlers touch.
        viewModelScope.launch {
            sendChatMsgRequest(ticketId, content, fileList, replyId, localMsgId)
        }
    }

    private suspend fun sendChatMsgRequest(
        ticketId: String,
        content: String?,
        fileList: List<String>,
        replyId: Long,
        localMsgId: String
    ) {
        // catch handles only failures of the upstream request; both onSendChatMsgError and
        // onSendChatMsgCollected receive localMsgId.
        newTradeSystemRepository.queryAccountTransfers(ticketId, content, fileList, replyId)
            .asFlow()
            .catch { onSendChatMsgError(it, localMsgId) }
            .collectLatest { onSendChatMsgCollected(it, localMsgId) }
    }

    /** Ends the ticket's session; the screen then counts the session as closed. */
    fun closeTicket(ticketId: String) {
        viewModelScope.launch {
            // Only ApiException failures reach errorFlow as code and message. Other errors are
            // swallowed and leave isSessionClosed unchanged.
            newTradeSystemRepository.getSymbolDetail(ticketId).asFlow()
                .catch { if (it is ApiException) errorChannel.send(it.errorCode to it.errorMsg) }
                .collectLatest { mutableState.update { current -> current.copy(isSessionClosed = true) } }
        }
    }

    /** Rates the ticket (level 2 good, 1 bad) with a comment, then reads the ticket again for its evaluation status. */
    fun evaluateTicket(ticketId: String, level: Long, content: String) {
        viewModelScope.launch {
            // collectTicketDetail runs once for each emission of the rating call. Failures follow
            // the same ApiException-only rule as closeTicket.
            newTradeSystemRepository.queryOrderHistoryById(level, ticketId, content).asFlow()
                .catch { if (it is ApiException) errorChannel.send(it.errorCode to it.errorMsg) }
                .collectLatest { collectTicketDetail(ticketId) }
        }
    }

    private fun notifyUpdateSocketMsg(messageId: Int) {
        viewModelScope.launch {
        }
    }

    /**
     * A null messageId is passed on as ZERO. Events are handled one at a time, so a slow fetch or
     * a blocked send for the earlier event delays the next one.
     */
    private suspend fun handleSocketEvent(event: CustomerServiceSocketEvent) {
        // 通知 socket 消息更新
        notifyUpdateSocketMsg(
            event.data.messageId?.toInt() ?: ZERO
        )

        // Dispatch runs before forwarding, so a socketEventFlow subscriber sees an event only
        // after its state changes are applied. Events dropped by the ticket filter are still
        // forwarded.
        dispatchSocketEvent(event)

        // 最后将原始事件发给外部订阅
        socketEventChannel.send(event)
    }

    private suspend fun dispatchSocketEvent(event: CustomerServiceSocketEvent) {
        // 过滤：如果事件包含 ticketId 且与当前聊天的 ticketId 不一致，则忽略该事件
        if (currentTicketId.isNotEmpty() && event.ticketId.isNotEmpty() && event.ticketId != currentTicketId) {
            // Either id being empty disables the filter. Example: with currentTicketId "A", an
            // event for "B" is dropped, while an event for "A" or one with an empty ticketId is
            // handled.
            return
        }

        when (event.event) {
            "messageNew" -> {
                // Request values other than 0 and 1 fall through with no effect, as do event names
                // not listed below.
                when (event.request) {
                    0 -> {
                        // 取 data 中的消息列表
                        val msgList = event.data.messageList ?: emptyList()
                        // A missing or empty list skips the update entirely.
                        if (msgList.isNotEmpty()) {
                            // 合并增量新消息
                            mutableState.update { current ->
                                current.copy(
                                    messages = mergeMessages(
                                        current.messages,
                                        msgList,
                                    ),
                                )
                            }
                        }
                    }

                    // If currentTicketId is empty, the refetch returns at once.
                    1 -> {
                        // 拉取最新消息
                        fetchChatMessageListOnce(currentTicketId)
                    }
                }
            }

            "messageRecall" -> {
                // 从 data 中获取 messageId 并从当前列表中移除
                val recalledId = event.data.messageId?.toString()
                // Every message with the recalled id is removed; an id not in the list leaves the
                // list unchanged.
                if (!recalledId.isNullOrEmpty()) {
                    mutableState.update { current ->
                        current.copy(
                            messages = current.messages.filter { m -> m.id != recalledId },
                        )
                    }
                }
            }

            "messageClose" -> {
                // 标记会话关闭
                addMessage(
                    MessageChatBean(
                        id = "session_closed_${event.ticketId}",
                        ticketId = event.ticketId,
                        content = event.data.message.orEmpty(),
                        ts = System.currentTimeMillis(),
                        role = 2,
                        status = 2,
                        msgType = 2
                    ),
                )
                // The closed marker added above has a non-numeric id, so mergeMessages places it
                // after all numeric ids, and a repeated close for the same ticket replaces it
                // instead of adding a second one.
                mutableState.update { current ->
                    current.copy(isSessionClosed = true)
                }
            }

            "ticketEvaluation" -> {
                // 作为事件传递给 UI
                evaluationChannel.send(
                    event.data.message.orEmpty()
                )
            }
        }
    }

    /**
     * Replaces only the first message with msgId. transform runs inside update, which retries when
     * the state changes at the same moment, so transform may be called more than once.
     */
    fun updateMessage(msgId: String, transform: (MessageChatBean) -> MessageChatBean) {
        mutableState.update { current ->
            val index = current.messages.indexOfFirst { m -> m.id == msgId }
            if (index >= 0) {
                val list = current.messages.toMutableList()
                list[index] = transform(list[index])
                current.copy(messages = list)
            } else {
                // Returning the same state object leaves the flow value unchanged when msgId is
                // absent.
                current
            }
        }
    }

    override fun defaultUiState(): UiState {
        // Starts signed out, with no messages, the session open and no ticket; the session
        // collector in init then sets isLogin.
        return UiState(false, emptyList(), false, null)
    }


    companion object {
        const val ZERO = 0
    }

}
