/*
 * Dispatches list-controller events by mode: sharing an item, anchoring the popup menu, swapping
 * in new list data, toggling load-more and applying a search keyword. The list-data branch updates
 * whichever adapter is attached, the sticky section header and the empty view. It also updates a
 * per-tag emptiness map in the parent container, and that map drives a flag published to the
 * market-detail manager.
 */
package com.obvator.poloniex.main.content

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velrivex.poloniex.domain.model.news.ContentItem

/**
 * Behaviour is chosen by mode. 0 and 5 share an item, 1 and unlisted modes open the popup at a
 * view, 2 delivers list data, 3 sets has-more, and 4 applies a search keyword as the symbol.
 */
class ContentListControllerCallback(val controller: ContentListController, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // 分享文字内容
                val it = p1 as ContentItem
                // Mode 0 shares the full body, while mode 5 shares only the abstract.
                controller.shareContent(it.issueTime, it.title, it.content)
            }
            2 -> {
                val it = p1 as List<AdapterItem>
                with(controller.binding) {
                    // The refresh and load-more spinners are stopped before the data swap, so they
                    // end even when the list comes back empty.
                    refreshLayout.finishRefresh()
                    listContent.resetLoading()
                    // The attached adapter, not the mode, decides which adapter receives the
                    // items.
                    when (listContent.adapter) {
                        is ContentAdapter -> {
                            controller.contentAdapter.items = it
                            controller.contentAdapter.notifyDataSetChanged()
                            val children = controller.contentAdapter.items
                            // The sticky header appears only for a non-empty list whose current
                            // tag has type 2; every other case hides it.
                            if (children.isNotEmpty() && controller.viewModel.currentTag?.type == 2) {
                                tvTop.isVisible = true
                                val firstCompletelyVisibleItemPosition =
                                    controller.contentLayoutManager.findFirstVisibleItemPosition()
                                // The header is seeded here only when the first visible row is 0.
                                // At other positions it keeps its old text until the scroll
                                // listener updates it.
                                if (firstCompletelyVisibleItemPosition == 0) {
                                    tvTop.text =
                                        controller.contentAdapter.getSectionKey(0)
                                }
                            } else {
                                tvTop.isGone = true
                            }
                        }
                        else -> {
                            controller.articleAdapter.items = it
                            controller.articleAdapter.notifyDataSetChanged()
                            tvTop.isGone = true
                        }
                    }
                    if (it.isEmpty()) {
                        listContent.isGone = true
                        tvEmpty.isVisible = true
                    } else {
                        listContent.isVisible = true
                        tvEmpty.isGone = true
                    }
                }
                val listContainerController = controller.parentController
                if (listContainerController is ContentListContainerController) {
                    // A tag with no title is stored under the empty string, so all such tags share
                    // one map entry.
                    val tagTitle = controller.viewModel.currentTag?.title ?: ""
                    val isEmpty = it.isEmpty()
                    listContainerController.tagContentMap.put(tagTitle, isEmpty)
                    // The flag is published only when every tag is empty (false) or every tag has
                    // content (true). If tag A is empty and tag B has content, neither branch runs
                    // and nothing is published.
                    if (listContainerController.tagContentMap.all { entry -> entry.value == true }) {
                        listContainerController.marketDetailManager.publishPair(1, false)
                    } else if (listContainerController.tagContentMap.all { entry -> entry.value == false }) {
                        listContainerController.marketDetailManager.publishPair(1, true)
                    }
                }
            }
            1 -> {
                controller.showPopupWindow((p1 as ContentAdapter.Holder).binding.ivMore)
            }
            3 -> {
                val it = p1 as Boolean
                with(controller.binding) {
                    listContent.setHaveMoreData(it)
                }
            }
            4 -> {
                val it = p1 as String
                controller.viewModel.symbol = it
                // The keyword narrows the list to that symbol; a full refresh follows through the
                // refresh layout.
                controller.binding.refreshLayout.startRefresh()
            }
            5 -> {
                // 分享文字内容
                val it = p1 as ContentItem
                // A null abstract is shared as an empty string.
                controller.shareContent(it.issueTime, it.title, it.abstraction ?: "")
            }
            else -> {
                // Mode 6, which the provider passes to the article adapter, lands here and anchors
                // the popup at the article row's more button.
                controller.showPopupWindow((p1 as ArticleAdapter.Holder).binding.more)
            }
        }
    }
}
