/*
 * A callback for a tapped comment in the reply detail screen, where mode picks the action: 0
 * praises the comment, 1 opens the fragment's delete dialog, and any other value opens the reply
 * input screen. Every mode needs a signed-in user and starts the native login flow instead when
 * there is none. The reply path records the tapped comment as the view model's reply target before
 * it launches the input screen.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin

class ReplyDetailCallback(
    val fragment: NewsCommentReplyDetailFragment,
    val mode: Int,
): (NewsCommentDetail) -> Unit{
    override fun invoke(detail: NewsCommentDetail) {
        when (mode) {
            0 -> {
                if (fragment.viewModel.signedIn) {
                    fragment.viewModel.praise(detail.id, false)
                } else {
                    launchLogin(LoginLauncher.Native(fragment.requireContext()))
                }
            }
            1 -> {
                if (fragment.viewModel.signedIn) {
                    fragment.showDeleteDialog(detail)
                } else {
                    launchLogin(LoginLauncher.Native(fragment.requireContext()))
                }
            }
            else -> {
                if (!fragment.viewModel.signedIn) {
                    launchLogin(LoginLauncher.Native(fragment.requireContext()))
                    return
                }
                // The draft is kept only when the tapped comment has the same id as the current
                // reply target. Comparing ids rather than objects lets a reloaded copy of the same
                // comment keep its draft.
                val catchedRawContent = if (fragment.viewModel.replyTarget?.id == detail.id) {
                    // The user is replying to the same target, so just restore the content
                    fragment.viewModel.state.value.inputContent
                } else {
                    // The user is replying to the new target, so clear the last content
                    fragment.viewModel.setInputContent(null)
                    null
                }
                // Set current reply target
                fragment.viewModel.replyTarget = detail
                // Request code 89 is also used by the input launch in ReplyDetailClickListener, so
                // the fragment cannot tell the two launches apart by code.
                fragment.startActivityForResult(
                    NewsInputDialogActivity.newIntent(
                        context = fragment.requireContext(),
                        hint = fragment.run {
                            // The format argument is a space, then "@", then the nickname; a
                            // nickname of trader gives " @trader".
                            binding.root.context.getString(R.string.reply_to_unit, " @${detail.fromNickname}")
                        },
                        content = catchedRawContent
                    ),
                    89
                )
            }
        }
    }

}
