/*
 * Single-argument callback whose kind picks the fragment update to apply: marking all messages
 * read after a login change, selecting a category, reloading the list, showing a new message or
 * category list, or setting the has-more-data flag. Each branch casts p1 to its own expected type,
 * so passing the wrong type for a kind throws ClassCastException.
 */
package com.obvator.poloniex.main.message2.account

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategory
import com.velrivex.poloniex.domain.model.messagecenter.MsgCategoryList
import com.obvator.poloniex.R
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.message.account.CategoryListAdapter

/**
 * Observer callbacks of the account message screen, selected by [kind].
 */
class AccountMsgObserver(val fragment: AccountMsgFragment, val kind: Int) : (Any?) -> Any{
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> { // 中途登录变化
                val it = p1 as Boolean
                AccountMsgFragment.defaultFlag
                // Acts only when the value is true and the view model already reports a signed-in
                // user; a null signedIn counts as signed out.
                if (it && fragment.viewModel.signedIn.value == true) {
                    fragment.viewModel.markRead("0", null)
                    // Rewrites each cached message with readStatus 2 so that none keeps status 1,
                    // which MessageItemClickHandler treats as unread; a null list stays null.
                    fragment.viewModel.messages.value =
                        fragment.viewModel.messages.value?.map { old ->
                            old.copy(readStatus = 2)
                        }
                }
                Unit
            }
            1 -> { // 分类点击变化
                AccountMsgFragment.defaultFlag
                fragment.selectCategory(p1 as String)
                Unit
            }
            2 -> {
                val it: Boolean = p1 as Boolean
                AccountMsgFragment.defaultFlag
                // Forwards the Boolean as the first argument of getMsgList, with null as the
                // second.
                fragment.viewModel.getMsgList(it, null)
                Unit
            }
            3 -> {
                val it: List<MessageAdapter.Item> = p1 as List<MessageAdapter.Item>
                // 消息列表变化
                AccountMsgFragment.defaultFlag
                fragment.binding.refreshLayout.finishRefresh()
                val adapter = fragment.messageAdapter.value
                val newData = ArrayList(it)
                // The diff must be computed while adapter.items still holds the old rows and
                // dispatched only after the new rows are assigned, so the notifications match the
                // data.
                val diff = DiffUtil.calculateDiff(
                    MessageAdapter.DiffCallback(
                        adapter.items ,
                        newData
                    ),
                )
                adapter.items = newData
                diff.dispatchUpdatesTo(adapter)
                if (it.isEmpty()) {
                    fragment.binding.messageList.visibility = View.GONE
                    fragment.binding.emptyLayout.visibility = View.VISIBLE
                    fragment.binding.emptyAnimation.playAnimation()
                    // On an empty list, signed-out users see the login button and signed-in users
                    // see the empty text.
                    if (fragment.viewModel.signedIn.value == true) {
                        fragment.binding.loginButton.visibility = View.GONE
                        fragment.binding.emptyText.visibility = View.VISIBLE
                    } else {
                        fragment.binding.loginButton.visibility = View.VISIBLE
                        fragment.binding.emptyText.visibility = View.GONE
                    }
                } else {
                    fragment.binding.messageList.visibility = View.VISIBLE
                    fragment.binding.emptyLayout.visibility = View.GONE
                }
                Unit
            }
            4 -> { // 分类变化
                val it = p1 as MsgCategoryList
                AccountMsgFragment.defaultFlag
                val userCategories = it.userCategories
                fragment.categoryAdapter.setSelectedId("")
                // Appends an All entry with categoryNo 0 after the user categories, so three user
                // categories give four entries with All last.
                val categories = userCategories + listOf(
                    MsgCategory(
                        categoryNo = 0,
                        translate = fragment.requireContext()
                            .getString(R.string.all),
                        description = "",
                        messageCategory = "",
                        propertyName = ""
                    )
                )
                val diff = CategoryListAdapter.DiffCallback(
                    fragment.categoryAdapter.categories ,
                    categories,
                )
                val result =DiffUtil.calculateDiff(diff)
                fragment.categoryAdapter.categories = categories
                result.dispatchUpdatesTo(fragment.categoryAdapter)
                fragment.selectCategory("")
                Unit
            }
            else -> { //已经到底
                val it: Boolean = p1 as Boolean
                AccountMsgFragment.defaultFlag
                // Any kind other than 0 to 4 lands here and passes the Boolean straight to
                // setHaveMoreData.
                fragment.binding.messageList.setHaveMoreData(it)
                Unit
            }
        }
    }
}
