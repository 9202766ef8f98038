/*
 * Applies results to ContentListVM: mode 0 takes a Disposable and calls notifyLoading unless
 * refreshing; other modes wrap each ContentItem with its date text, then replace or extend
 * errorEvent's list and set completeEvent.
 */
package com.obvator.poloniex.main.content

import com.velrivex.poloniex.domain.model.news.ContentItem
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import io.reactivex.disposables.Disposable

class ContentListUpdater(val refresh: Boolean, val viewModel: ContentListVM,val mode:Int) : Function1<Any, Unit> {
    override fun invoke(value: Any): Unit {
        when(mode){
            0->{
                val disposable = value as Disposable
                if (!refresh) {
                    BaseViewModel.notifyLoading(viewModel)
                }
            }

            else->{
                val result = (value as List<ContentItem>).map { item ->
                    val issueTimeStr = viewModel.dateFormat.format(item.issueTime)
                    // Needs a space in the formatted text: "a b" gives "a" and "b", while text
                    // with no space makes dateParts[1] throw.
                    val dateParts = issueTimeStr.split(" ")
                    AdapterItem(item, dateParts[0], dateParts[1])
                }
                val mWrappingLiveData = viewModel.errorEvent
                if (refresh) {
                    // replace all items
                    mWrappingLiveData.value = result
                } else {
                    // load more: new items are put after the existing ones
                    mWrappingLiveData.value = mWrappingLiveData.value?.let { it + result }
                }
                // Twenty or more items in this batch sets true: 20 gives true, 19 gives false.
                viewModel.completeEvent.value = result.size >= 20
            }
        }
    }
}
