package com.obvator.poloniex.main.content

import android.app.Application
import com.velrivex.poloniex.domain.model.news.ArticleItem
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.velrivex.poloniex.domain.model.news.NewsImage
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ContentListVM @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository
) : BaseViewModel(application) {

    companion object {
        /**
         * Articles are turned into ContentItem so both tag types share one result type. The single
         * image carries only news.imgUrl.
         */
        fun ArticleItem.toContentItem(): ContentItem {
            return ContentItem(
               id = news.id,
               content = news.content,
               abstraction = news.abstraction,
               title = news.title,
               source = news.source,
               issueTime = news.issueTime,
               commentNum = news.commentNum,
               praiseNum = news.praiseNum,
               praiseStatus = news.praiseStatus,
               images = listOf(
                   NewsImage(0, 0, "", news.imgUrl)
               )
           )
        }
    }

    /**
     * While this is null, loadContent does nothing.
     */
    var currentTag: ContentTag? = null
    val errorEvent = SingleLiveEvent<Throwable>()
    val completeEvent = SingleLiveEvent<List<AdapterItem>>()
    var symbol = ""
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * 0 requests the first page. Any other value is the cursor for the next page.
     */
    var lastIssueTime = 0L

    fun loadContent() {
        val tag = currentTag ?: return
        // This only decides whether the loading dialog is shown.
        val isRefresh = lastIssueTime == 0L
        // A non-empty symbol overrides the category, so categoryId is used only when symbol is
        // empty. Argument order differs between the symbol and category calls.
        val categoryId = tag.categoryId
        // Type 2 tags load content items directly, other tags load articles
        val observable = if (symbol.isNotEmpty()) {
            if (currentTag?.type == 2) {
                repository.getTransferDetail(lastIssueTime, symbol)
            } else {
                repository.getOrderTrades(lastIssueTime, symbol)
                    .map {
                        it.map {
                            it.toContentItem()
                        }
                    }
            }
        } else {
            if (currentTag?.type == 2) {
                repository.getDepositRecords(categoryId, lastIssueTime)
            } else {
                repository.getOrderCount(categoryId, lastIssueTime)
                    .map {
                        it.map {
                            it.toContentItem()
                        }
                    }
            }
        }

        // Results arrive on the main thread, where observers update views. doFinally hides the
        // dialog after success, error or disposal.
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (isRefresh) this.showLoadingDialog() }
            .doFinally { if (isRefresh) this.hideLoadingDialog() }
            .subscribe({
                // The issue time is shown as its date and its time of day.
                completeEvent.value = it.map { item ->
                    val issued = dateFormat.format(Date(item.issueTime))
                    AdapterItem(item, issued.substringBefore(' '), issued.substringAfter(' '))
                }
            }, {
                errorEvent.setValue(it)
            })
            .addTo(disposables)
    }
}
