/*
 * Loads two news feeds for a plate into a shared UI state and sends praise requests for single
 * items. Both feed loaders read the repository stream on the IO dispatcher and turn each item into
 * an AdapterItem with separate date and time strings. They then either replace the list or append
 * to it, depending on cursorId. Callers set cursorId before each load. Feed errors are only logged
 * and leave the state as it was. praise reports its result through callbacks on the main thread
 * instead of through the state.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.news.ArticleItem
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.NewsImage
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.content.AdapterItem
import com.belbetor.common.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Holds the feed list and the more-pages flag in UiState, which the two feed loaders update
 * through mutableState.
 */
class ContentListViewModel(application: Application,val repository: NewTradeSystemRepository):BaseViewModel<ContentListViewModel.UiState>(application) {

    /**
     * Paging cursor read by both feed loaders; 0 means first page and replaces the list. Nothing
     * in this class changes it, so the caller must advance it.
     */
    var cursorId:Long=0
    /**
     * Passed unchanged as the first argument of getFeeRecords in praise; this class never changes
     * it.
     */
    var pageIndex:Int=2


    /**
     * A null contentList means no first page has loaded yet, and appends are dropped while it
     * stays null.
     */
    data class UiState(val contentList: List<AdapterItem>?, val hasMore: Boolean?)

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Copies the news fields in constructor order and wraps the single imgUrl in a one-element
     * image list.
     */
    private fun toContentItem(item: ArticleItem): ContentItem {
        return ContentItem(
            item.news.id,
            item.news.content,
            item.news.title,
            item.news.source,
            item.news.issueTime,
            item.news.commentNum,
            item.news.praiseNum,
            item.news.abstraction,
            item.news.praiseStatus,
            listOf(NewsImage(0, 0, "", item.news.imgUrl))
        )
    }

    fun getDepthArticleNews(plateId:String){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // The article feed arrives as ArticleItem wrappers and is mapped to ContentItem
                // before display.
                repository.getBillDetail(cursorId,plateId)
                    .asFlow()
                    .catch {
                        Timber.d("getDepthArticleNews err")
                    }.collectLatest {
                        val content = it.map { toContentItem(it) }
                        val contentItems: MutableList<ContentItem> = content.toMutableList()
                        val data: MutableList<AdapterItem> = contentItems.map { item ->
                            val dateTime = dateFormat.format(item.issueTime)
                            // The pattern has one space, so splitting gives exactly two parts: the
                            // date in index 0 and the hour and minute in index 1.
                            val split = dateTime.split(" ")
                            AdapterItem(item, split[0], split[1])
                        }.toMutableList()
                        if(cursorId==0L){
                            mutableState.update { it.copy(contentList = data) }
                        }else{
                            // Later pages, older than the last shown item, go after the current
                            // list. If the list is still null, it stays null and the page is dropped.
                            mutableState.update { it.copy(contentList = it.contentList?.let { list -> list + data }) }
                        }
                        // a full page of 20 items means more may follow
                        mutableState.update{it.copy(hasMore =content.size>= 20)}
                    }
            }
        }
    }


    /**
     * Loads the fast feed, which already returns ContentItem, under the same replace-or-append
     * rule. It never touches hasMore, so the flag keeps whatever the last article load set.
     */
    fun getFastContentNews(plateId:String){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                repository.getTradeRecordById(cursorId,plateId)
                    .asFlow()
                    .catch {
                        Timber.d("getFastContentNews err")
                    }.collectLatest {
                        val contentItems: MutableList<ContentItem> = it.toMutableList()

                        val data: MutableList<AdapterItem> = contentItems.map { item ->
                            val dateTime = dateFormat.format(item.issueTime)
                            val split = dateTime.split(" ")
                            AdapterItem(item, split[0], split[1])
                        }.toMutableList()
                        // Same rule as the article feed: 0 replaces the list, any other cursor
                        // appends.
                        if(cursorId==0L){
                            mutableState.update { it.copy(contentList = data) }
                        }else{
                            mutableState.update { it.copy(contentList = it.contentList?.let { list -> list + data }) }
                        }
                    }
            }
        }
    }


    /**
     * Sends a praise for content cid. onSuccess gets the returned ContentPraise on the main
     * thread.
     */
    fun praise(cid: Long, onError: ((String, String) -> Unit)?, onSuccess: ((ContentPraise) -> Unit)){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                repository.getFeeRecords(pageIndex,cid)
                    .asFlow()
                    .catch {
                        // With no onError callback, failures are dropped without notice. Errors
                        // that are not ApiException are reported with code "-1". Both callbacks
                        // touch views, so they run on the main thread.
                        if(onError!=null) withContext(Dispatchers.Main){
                            if(it is ApiException){
                                onError.invoke(it.errorCode,it.errorMsg?:"")
                            }else
                                onError.invoke("-1",it.localizedMessage?:"")
                        }
                    }.collectLatest { withContext(Dispatchers.Main){ onSuccess.invoke(it) } }
            }
        }
    }

    /**
     * Before any load, the list is null and hasMore is false.
     */
    override fun defaultUiState()= UiState(null,false)


}
