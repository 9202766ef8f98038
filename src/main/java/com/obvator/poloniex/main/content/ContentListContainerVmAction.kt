/*
 * Adapts view-model callbacks into one function object whose mode picks the branch. Mode 0
 * publishes loaded content tags, mode 1 logs a failure, mode 2 shows loading, and any other mode
 * reloads the trade system. The secondary constructor builds mode 3, so it always reaches the
 * reload branch.
 */
package com.obvator.poloniex.main.content

import com.velrivex.poloniex.domain.model.news.ContentTag
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import events.ReloadEvent
import timber.log.Timber

class ContentListContainerVmAction(val vm: ContentListContainerVM, val mode: Int) :
    Function1<Any?, Any?> {
    constructor(event: ReloadEvent, vm: ContentListContainerVM) : this(vm, 3)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val it = p1 as List<ContentTag>
                vm.tagsEvent.value = it
                if (it.isNotEmpty()) {
                    // Picks the first tag that is fixed or chosen. For flags [(0,0),(1,0)] that is
                    // index 1. If no tag is flagged, -1 is posted.
                    val selectedTab = it.indexOfFirst { contentTag ->
                        contentTag.isFixed == 1 || contentTag.isChoose == 1
                    }
                    vm.selectedTabEvent.value = selectedTab
                }
            }
            1 -> {
                val it: Throwable = p1 as Throwable
                Timber.i(it)
                vm.tagsEvent.value = emptyList()
            }
            2 -> {
                BaseViewModel.notifyLoading(vm)
            }
            else -> {
                vm.loadTradeSystem()
            }
        }
        return Unit
    }
}
