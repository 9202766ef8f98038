/*
 * Routes one of three kinds of result into the content list screen, chosen by the flag fixed at
 * construction. Flag 0 takes a tag list, keeps only fixed or chosen tags, and rebuilds the tag
 * strip, the tag-to-content map and the view pager from that list. Flag 1 takes a page index and
 * brings the tag strip's selection and the pager into line with it. Any other flag takes a list of
 * nav items and asks the view model's repository for price snapshots. That request's handlers run
 * on the main thread, and its subscription is held in the view model's disposables.
 */
package com.obvator.poloniex.main.content

import app.update.DialogCompletionAction
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.velrivex.poloniex.domain.model.news.NavItem
import app.rx.CallbackDispatcher
import events.ReloadEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class ObserverCallback(
        private val controller: ContentListContainerController,
        private val flag: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (flag) {
            0 -> {
                // A tag is kept if either isFixed or isChoose is 1, so a tag with both set to 0 is
                // dropped.
                @Suppress("UNCHECKED_CAST")
                val tags = (value as List<ContentTag>).filter { action ->
                    action.isFixed == 1 || action.isChoose == 1
                }
                controller.tagAdapter.apply {
                    this.tags = tags
                    notifyDataSetChanged()
                }

                // Every tag title starts with no content. Tags that share a title end up as one
                // key.
                controller.tagContentMap = tags.associate { it.title to null }.toMutableMap()

                // The old pages are cleared before the new adapter is set, so no views from the
                // previous tag list stay in the pager.
                controller.binding.viewPager.removeAllViews()
                controller.binding.viewPager.adapter = ContentListPagerAdapter(controller, tags)
                // The limit equals the tag count, so with 5 tags all 5 pages are kept alive rather
                // than rebuilt when swiped.
                controller.binding.viewPager.offscreenPageLimit = tags.size
            }
            1 -> {
                val index = value as Int
                // The adapter is redrawn only when the selection really changes, but the pager is
                // still moved on every call.
                if (controller.tagAdapter.selectedIndex != index) {
                    controller.tagAdapter.apply {
                        selectedIndex = index
                        notifyDataSetChanged()
                    }
                }
                controller.binding.viewPager.setCurrentItem(index)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val navList = value as List<NavItem>
                // A new ReloadEvent is made on each call and handed to the success handler.
                val onSuccess = ReloadEvent()
                controller.viewModel.run {
                    // Results are moved to the main thread before the dispatchers run, because
                    // they touch the view model's UI-facing state.
                    repository.queryPriceSnapshots(navList)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(CallbackDispatcher(27,
                                    ContentListContainerVmAction(this@run, 2)))
                            .doFinally(DialogCompletionAction(this@run, 1))
                            .subscribe(
                                    CallbackDispatcher(28, ContentListContainerVmAction(onSuccess,
                                            this@run)),
                                    CallbackDispatcher(24, ErrorCallback(0, controller.showErrorToast))
                            )
                            .addTo(disposables)
                }
            }
        }
    }
}
