/*
 * Handles a single untyped argument whose type depends on actionIndex: MoreFeaturesItem for index
 * 1, ContentPraise for 0, and NewsCommentDetail for 2, 3 and every other index, so passing the
 * wrong type throws ClassCastException at the cast. Index 1 acts on "more" dialog items by sharing
 * or opening the report reason picker, index 2 opens the reply detail screen for a comment, index
 * 3 praises a comment, index 0 hands a praise result to the fragment, and any other index asks
 * before deleting a comment. Sharing, praising and deleting check isFullySignedIn first and start
 * native login when it is false.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.obvator.poloniex.widget.dialog.SingleSelectDialog
import com.belbetor.commonui.bean.MoreFeaturesItem

class ContentDetailItemCallback(
    val fragment: ContentDetailFragment,
    val actionIndex: Int
) : (Any) -> Unit {

    /**
     * Each branch casts p1 before use, so the caller must pair the index with the matching
     * argument type.
     */
    override fun invoke(p1: Any) {
        when (actionIndex) {
            1 -> {
                p1 as MoreFeaturesItem
                with(ContentDetailFragment.Companion) {
                    // Types 1 and 2 match the items built in ContentDetailClickListener; any other
                    // type is ignored.
                    when (p1.type) {
                        1 -> {
                            // Sharing from this dialog requires sign-in, unlike the direct share
                            // action in ContentDetailClickListener.
                            if (fragment.viewModel.isFullySignedIn) {
                                fragment.shareContent()
                            } else {
                                launchLogin(LoginLauncher.Native(fragment.requireContext()))
                            }
                        }
                        2 -> {
                            // The chosen reason goes to ContentDetailResultCallback with index 1,
                            // which shows the success toast.
                            SingleSelectDialog(
                                fragment.requireContext(),
                                fragment.getString(R.string.select_report_title),
                                listOf(
                                    fragment.getString(R.string.report_reason_1),
                                    fragment.getString(R.string.report_reason_2),
                                    fragment.getString(R.string.report_reason_3),
                                    fragment.getString(R.string.report_reason_4),
                                    fragment.getString(R.string.report_reason_5)),
                                null,
                                ContentDetailResultCallback(fragment, actionIndex = 1))
                                .show()
                        }
                    }
                }
            }
            2 -> {
                p1 as NewsCommentDetail
                with(ContentDetailFragment.Companion) {
                    // addFragment is nullable, so nothing opens if no handler has been registered.
                    CommonController.addFragment?.invoke(
                        NewsCommentReplyDetailFragment.newFragment(
                            topicId = fragment.viewModel.contentId,
                            isFlash = fragment.viewModel.isNewsFlash,
                            commentId = p1.id).apply {
                                // The child screen's callbacks point back at this fragment: result
                                // index 0 inserts new replies into the parent comment list, and
                                // item index 0 forwards praise results.
                                this.contentDetailAction = ContentDetailAction(fragment, 1)
                                this.resultCallback = ContentDetailResultCallback(fragment, actionIndex = 0)
                                this.itemCallback = ContentDetailItemCallback(fragment, actionIndex = 0)
                            })
                }
            }
            // Praise a single comment, identified by its own id.
            3 -> {
                p1 as NewsCommentDetail
                with(ContentDetailFragment.Companion) {
                    if (!fragment.viewModel.isFullySignedIn) {
                        launchLogin(LoginLauncher.Native(fragment.requireContext()))
                    } else {
                        // cType 1 marks a comment praise; content uses 2 or 3.
                        fragment.viewModel.praise(cType = 1, cid = p1.id)
                    }
                }
            }
            0 -> {
                // Forwards a praise result to the fragment to refresh what it shows.
                p1 as ContentPraise
                with(ContentDetailFragment.Companion) {
                    fragment.updatePraise(p1)
                }
            }
            else -> {
                // Deleting a comment asks for confirmation first; deleteComment only runs from the
                // dialog's confirm button.
                p1 as NewsCommentDetail
                with(ContentDetailFragment.Companion) {
                    if (fragment.viewModel.isFullySignedIn) {
                        CommonTipsHorizontalDialog(
                            context = fragment.binding.root.context,
                            title = fragment.binding.root.context.getString(R.string.are_you_sure_to_delete),
                            content = fragment.binding.root.context.getString(R.string.delete_news_comment_warn),
                            positionButtonName = fragment.binding.root.context.getString(R.string.confirm_to_delete),
                            onPositionClick = { fragment.viewModel.deleteComment(p1.id) })
                            .show()
                    } else {
                        launchLogin(LoginLauncher.Native(fragment.requireContext()))
                    }
                }
            }
        }
    }
}
