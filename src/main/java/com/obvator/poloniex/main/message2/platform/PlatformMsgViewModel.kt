/*
 * Builds a paged list of platform messages and also fetches a category list and marks messages
 * read. Each call turns an Rx stream from NewTradeSystemRepository into a flow inside
 * viewModelScope. getMsgList builds its request from the shared fields loadState, categoryIds and
 * pageNumber, so callers set those first. It turns each returned page into MessageAdapter items
 * with hour headers, then posts them to msgList and hasMore. Failures reach the caller through an
 * optional callback as a code and a message.
 */
package com.obvator.poloniex.main.message2.platform

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategoryList
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class PlatformMsgViewModel(application: Application,val repository: NewTradeSystemRepository):BaseViewModel<PlatformMsgViewModel.UiState>(application) {

    /**
     * When this is 1, getMsgList makes no request and only clears the list; any other value is
     * passed to the query as is.
     */
    var loadState = 0
    val msgList = SingleLiveEvent<List<MessageAdapter.Item>>()
    val hasMore = SingleLiveEvent(false)
    val categoryList = SingleLiveEvent<MsgCategoryList?>()
    var categoryIds = arrayListOf<String>()
    /**
     * Page to request next, starting at 1. A fresh load resets it, and only a page with items
     * raises it, so a failed or empty page is asked for again on the next load-more.
     */
    var pageNumber = 1
    /**
     * Used to compare two timestamps by hour, in the default locale and time zone.
     */
    val hourFormat = SimpleDateFormat("yyyy-MM-dd HH")

    override fun defaultUiState(): UiState  = UiState()

    data class UiState(val string: String?){
        constructor() : this(null)
    }

    fun getMsgList(loadMore:Boolean,onError: ((String, String) -> Unit)?){
        // The list is cleared at once with a direct set, and hasMore keeps whatever value it had
        // before.
        if(loadState== 1){
            msgList.value = emptyList()
            return
        }
        if(!loadMore){
            pageNumber =1
        }
        viewModelScope.launch {
            repository.queryCandles(categoryIds,loadState,pageNumber)
                .asFlow()
                .catch {
                    Timber.i(it)
                    if (!loadMore) {
                        msgList.postValue(emptyList())
                    }
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collect {
                    if (it.page.items.isEmpty()) {
                        hasMore.postValue(false)
                        if (!loadMore) {
                            msgList.postValue(emptyList())
                        }
                    } else {
                        var previousList = it.page.items
                        val oldList = msgList.value
                        var previousItem: MessageAdapter.Item? = null
                        // Each item shows an hour header unless its hour matches the item before
                        // it, so the first new item, which goes at the top, always gets one. On
                        // load-more, the old first item is compared with the last new one. For example,
                        // items at 10:05 and 10:40 on the same day share "yyyy-MM-dd 10", so only the first gets a header.
                        val newList = previousList.map { newItem ->
                            val isSameHour = previousItem != null && (hourFormat.format(previousItem!!.timestamp) == hourFormat.format(newItem.timestamp))
                            previousItem = MessageAdapter.Item(
                                newItem.id,
                                newItem.subCategory,
                                newItem.content,
                                newItem.icon,
                                if(newItem.type == "PLATFORM") 2 else newItem.readStatus,
                                newItem.timestamp,
                                newItem.title,
                                newItem.type,
                                newItem.appUrl,
                                !isSameHour
                            )
                            previousItem!!
                        }
                        //加载更多时，新数据直接接在头部
                        val combinedList = if (oldList != null && loadMore)  newList + oldList.take(1).map { first ->
                            MessageAdapter.Item(first.id, first.category, first.content, first.icon, first.readStatus,
                                first.timestamp, first.title, first.type, first.webUrl,
                                hourFormat.format(newList.last().timestamp) != hourFormat.format(first.timestamp))
                        } + oldList.drop(1) else newList
                        msgList.postValue(combinedList)
                        // hasMore is then true while the combined list is shorter than page.total;
                        // for example, 20 loaded of 25 gives true and 25 of 25 gives false.
                        pageNumber ++
                        hasMore.postValue(combinedList.size >= it.page.total == false)
                    }
                }
        }
    }

    /**
     * Each emitted summary goes to categoryList. A failure only calls onError, so the last posted
     * value stays.
     */
    fun getCategoryList(onError: ((String, String) -> Unit)?){
        viewModelScope.launch {
            repository.getAccountSummary()
                .asFlow()
                .catch {
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                }.collect {
                    categoryList.postValue(it)
                }
        }
    }

    /**
     * onSuccess runs once for each item the stream emits. A failure is only logged, so the caller
     * gets neither onSuccess nor an error.
     */
    fun markRead(id: String ,onSuccess: (() -> Unit)?){
        viewModelScope.launch {
            repository.getRecentTrades(id)
                .asFlow()
                .catch {
                    Timber.i(it)
                }
                .collect {
                    onSuccess?.invoke()
                }
        }
    }
}
