/*
 * Pushes observed values into the fragment's views, with kind choosing the branch. Kind 0 takes a
 * message list, 1 a category list, 2 a has-more-data flag, and any other kind a category key to
 * select. Each value is cast to the type its branch expects, so a value of the wrong type for its
 * kind fails the cast.
 */
package com.obvator.poloniex.main.message2.platform

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategory
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategoryList
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentPlatformMsgBinding
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.message.account.CategoryListAdapter

class PlatformMsgUpdateHandler(
  private val fragment: PlatformMsgFragment,
  private val kind: Int
) : Function1<Any, Unit> {
  public override fun invoke(value: Any): Unit {
    when (kind) {
      0 -> {
        val it: List<MessageAdapter.Item> = value as List<MessageAdapter.Item>
        val binding: FragmentPlatformMsgBinding = fragment.binding
        binding.refreshLayout.finishRefresh()
        val messageAdapter = fragment.messageAdapter
        // Swap in the new items and let DiffUtil dispatch the changes
        val newItems = ArrayList<MessageAdapter.Item>(it)
        // The diff must be taken against the adapter's old items before they are replaced, and the
        // changes dispatched only after the swap.
        val diffResult = DiffUtil.calculateDiff(MessageAdapter.DiffCallback(messageAdapter.items, newItems))
        messageAdapter.items = newItems
        diffResult.dispatchUpdatesTo(messageAdapter)
        // An empty list hides the message list and shows the no-data view instead.
        if (it.isEmpty()) {
          binding.refreshLayoutMsg.visibility = View.GONE
          binding.msgNoData.visibility = View.VISIBLE
          binding.noDataView.showNoData()
        } else {
          binding.refreshLayoutMsg.visibility = View.VISIBLE
          binding.msgNoData.visibility = View.GONE
        }
      }
      1 -> {
        val it: MsgCategoryList = value as MsgCategoryList
        val platformCategories = it.platformCategories
        val pendingKey = fragment.msgCenterManager.pendingKey
        val categoryAdapter = fragment.categoryAdapter
        // A missing pending key is passed on as an empty string.
        categoryAdapter.setSelectedCategoryNo(pendingKey ?: "")
        val all = fragment.requireContext().getString(R.string.all)
        // Adds an "All" entry with number 0 at the end, so three platform categories give four
        // items with "All" last.
        val categories = platformCategories
              .plus(listOf(MsgCategory(0, all, "", "", "")))
        val diffResult = DiffUtil.calculateDiff(CategoryListAdapter.DiffCallback(categoryAdapter.items, categories))
        categoryAdapter.items = categories
        diffResult.dispatchUpdatesTo(categoryAdapter)
        // This runs after the adapter already holds the new categories.
        fragment.selectCategory(pendingKey ?: "")
      }
      2 -> {
        val it: Boolean = value as Boolean
        val binding: FragmentPlatformMsgBinding = fragment.binding
        binding.refreshLayoutMsg.setHaveMoreData(it)
      }
      else -> {
        val it: String = value as String
        fragment.selectCategory(it)
      }
    }
  }
}
