/*
 * Holds the tag list and selected tab as single-shot live events for the container controller, and
 * fills the tag list from the trade system repository.
 */
package com.obvator.poloniex.main.content

import android.app.Application
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ContentListContainerVM @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository
) : BaseViewModel(application) {

    val tagsEvent = SingleLiveEvent<List<ContentTag>>()
    val selectedTabEvent = SingleLiveEvent<Int>()

    /**
     * Results arrive on the main thread. A failure posts an empty list, so the controller still
     * rebuilds and shows no tags or pages.
     */
    fun loadTradeSystem() {
        repository.getSubscribedProducts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                tagsEvent.value = result
            }, {
                tagsEvent.value = listOf()
            })
            .addTo(disposables)
    }
}
