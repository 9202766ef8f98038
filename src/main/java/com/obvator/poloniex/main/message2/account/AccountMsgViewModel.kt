/*
 * Loads the account's messages page by page through the repository and exposes them to the screen
 * as single live events, together with category data and a has-more flag. getSession must run
 * first: signedIn starts false, and getMsgList posts an empty list until the session stream
 * reports a fully signed-in user. Each fetched page becomes adapter items with hour dividers. On
 * load more those items go before the shown ones, and the result can then be cut down by the read
 * filter. Errors from each call are logged or handed to an optional callback as a code and message
 * pair.
 */
package com.obvator.poloniex.main.message2.account

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategoryList
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class AccountMsgViewModel(
        application: Application,
        private val repository: NewTradeSystemRepository,
        private val sessionManager: SessionManager
): BaseViewModel<AccountMsgViewModel.UiState>(application) {

    val signedIn = SingleLiveEvent(false)
    var page = 0
    val hasMore = SingleLiveEvent(false)
    val categoryList = SingleLiveEvent<MsgCategoryList>()
    val messages = SingleLiveEvent<List<MessageAdapter.Item>>()
    /**
     * Formats to hour precision in the device's default time zone, so items share a divider group
     * only when this string matches, e.g. 10:05 and 10:40 on the same day.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH")
    /**
     * The cursor sent with each request: "0" for a fresh load, otherwise the id of the first item
     * of the last fetched page.
     */
    private var lastMsgId = "0"
    var msgTypes: MutableList<String> = arrayListOf()
    /** The category picked in the strip; an empty number means every category. */
    var categoryNo = ""
    /** The message centre's read filter: 1 keeps only unread messages. */
    var read = 0

    /**
     * With isLoadMore false the cursor restarts from "0" and the page replaces the list; with true
     * the page goes before the shown items.
     */
    fun getMsgList(isLoadMore: Boolean, onError: ((String, String)->Unit)? = null) {
        if (signedIn.value == false) {
            messages.value = emptyList()
            return
        }
        if (signedIn.value == false) {
            messages.value = emptyList()
            return
        }
        if (!isLoadMore) {
            lastMsgId = "0"
        }
        viewModelScope.launch {
            repository.queryProductList(page,lastMsgId, ArrayList(msgTypes)).asFlow()
                .catch {
                    // An ApiException passes its own code and message, and any other error passes
                    // "-1". A null message becomes an empty string, and with no callback the error
                    // is only logged.
                    Timber.i(it)
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collect {result ->
                    if (result.page.items.isNotEmpty()) {
                        val dataList = result.page.items
                        // Divider checks start fresh for each page, so the first new item always
                        // gets one, as it goes at the top of the list.
                        var lastItem: MessageAdapter.Item? = null
                        var newList: List<MessageAdapter.Item> = dataList.fold(mutableListOf<MessageAdapter.Item>()) { acc, it ->
                            //对于分割线的处理，同一个小时内允许多条
                            val isNavigation = lastItem?.let { last ->
                                (dateFormat.format(last.timestamp) != dateFormat.format(it.timestamp))
                            } ?: true
                            // PLATFORM messages always get status 2 whatever their read flag,
                            // while other types keep the server's readStatus.
                            val isUnread = if (it.type == "PLATFORM") 2 else it.readStatus
                            val item = MessageAdapter.Item(it.id, it.subCategory, it.content, it.icon, isUnread,
                                it.timestamp, it.title, it.type, it.appUrl, isNavigation)
                            acc.add(item)
                            lastItem = item
                            return@fold acc
                        }
                        //如果加载更多，将新数据加在前面
                        val oldList = messages.value
                        if (oldList != null && isLoadMore) {
                            // On load more, the new items go before the old ones, so the old first
                            // item keeps its divider only if its hour differs from the new last one.
                            val joined = oldList.take(1).map { first ->
                                MessageAdapter.Item(first.id, first.category, first.content, first.icon, first.readStatus,
                                    first.timestamp, first.title, first.type, first.webUrl,
                                    dateFormat.format(newList.last().timestamp) != dateFormat.format(first.timestamp))
                            }
                            // Example: old list [A 11:10, B] and new page [X 10:05, Y 11:40]. A
                            // shares Y's hour, so the result is X, Y, A without its divider, then
                            // B.
                            newList = newList + joined + oldList.drop(1)
                        }
                        // The filter runs on the merged list, so fewer items may be shown than
                        // were fetched.
                        val shownList = if (read == 1) newList.filter { it.readStatus == 1 } else newList
                        messages.postValue(shownList)
                        // Taken from the unfiltered page, so the cursor moves on even when the
                        // filter hides every new item.
                        lastMsgId = result.page.items.first().id

                        // Example: 20 items shown against a total of 45 posts true.
                        hasMore.postValue(shownList.size < result.page.total)
                    } else {
                        hasMore.value = false
                        // An empty page ends paging. A fresh load clears the list, while load more
                        // keeps what is shown.
                        if (!isLoadMore) messages.postValue(emptyList())
                    }
                }
        }
    }

    fun getCategoryList(onError: ((String, String)->Unit)? = null) {
        viewModelScope.launch {
            // Each emitted category list replaces the last one, and errors are mapped to a code
            // and message as in getMsgList.
            repository.getAccountSummary().asFlow()
                .catch {
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collect {result -> categoryList.postValue(result) }
        }
    }

    fun getSession() {
        viewModelScope.launch {
            // Posts the fully-signed-in flag on each session emission. An error is printed and
            // ends the collection, leaving signedIn at its last value.
            sessionManager.observeSession().asFlow()
                .catch { println(it) }
                .collect { signedIn.postValue(it.isFullySignedIn) }
        }
    }

    // Forgets the loaded messages, as after signing out.
    fun clear() {
        // With the cursor reset, the next request sends "0", as a fresh load does.
        lastMsgId = "0"
        messages.value = emptyList()
        hasMore.value = false
    }

    fun markRead(id: String, onSuccess: (() -> Unit)? = null) {
        viewModelScope.launch {
            // onSuccess runs once per value emitted; failures are only logged, so the caller gets
            // no callback on error.
            repository.getRecentTrades(id).asFlow()
                .catch { Timber.i(it) }
                .collect { onSuccess?.invoke() }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * Carries no data: any two UiState instances are equal, and all of them hash to 0.
     */
    class UiState{
        override fun toString(): String {
            return "UiState(string=null)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UiState) return false
            return null === null
        }

        override fun hashCode(): Int {
            return 0
        }
    }
}
