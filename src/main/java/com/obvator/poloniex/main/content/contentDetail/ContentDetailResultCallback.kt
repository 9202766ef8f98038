/*
 * Two-argument untyped callback whose argument types and meaning are fixed by actionIndex. Index 1
 * receives a report reason as String and Int and shows a success toast. Index 0 receives a parent
 * comment id and a new reply, puts the reply at the front of that comment's children and pushes
 * the updated list into the view model state. Any other index begins a reply to a comment or
 * sub-comment: it saves the targets on the view model, keeps the existing draft only when the
 * targets are unchanged, and opens the composer with request code 88.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import kotlinx.coroutines.flow.update

class ContentDetailResultCallback(
    val fragment: ContentDetailFragment,
    val actionIndex: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (actionIndex) {
            // The casts throw ClassCastException if the report picker passes anything other than a
            // String and an Int.
            1 -> {
                (p1 as String)
                (p2 as Int)
                with(ContentDetailFragment.Companion) {
                    PoloToast.showResource(
                        context = fragment.requireContext(),
                        textId = R.string.report_success_toast,
                        iconId = R.drawable.design_ic_toast_success)
                }
            }
            0 -> {
                val id = p1 as String
                val newComment = p2 as NewsCommentDetail
                with(ContentDetailFragment.Companion) {
                    // A missing commentData is treated as an empty list.
                    val comments = fragment.viewModel.state.value.commentData
                        .orEmpty().map { it.self() }
                    comments
                        .first { it.id == id }
                        .apply {
                            // The new reply goes first: children [b, c] plus new reply a gives [a,
                            // b, c].
                            children = listOf(newComment).plus(children.orEmpty())
                            // Publishing the list through mutableState lets observers of state
                            // redraw the comments.
                            fragment.viewModel.mutableState.update { it.copy(commentData = comments) }
                        }
                }
            }
            else -> {
                val parentComment = p1 as NewsCommentDetail
                val subComment = p2 as NewsCommentDetail?
                with(ContentDetailFragment.Companion) {
                    if (!fragment.viewModel.isFullySignedIn) {
                        launchLogin(LoginLauncher.Native(fragment.requireContext()))
                    } else {
                        with(fragment.viewModel) {
                            // The draft survives only if both targets match the previous ones;
                            // replying twice to the same parent with no sub-comment matches
                            // because both ids are null, while any other target clears the stored
                            // draft and opens the composer empty.
                            var inputContent =
                                if (this.replyTarget?.id == parentComment.id &&
                                    this.subReplyTarget?.id == subComment?.id
                                ) {
                                    this.state.value.inputContent
                                } else {
                                    fragment.viewModel.mutableState.update { it.copy(inputContent = null) }
                                    null
                                }
                            // The targets are overwritten only after the comparison above, which
                            // needs the previous values.
                            this.replyTarget = parentComment
                            this.subReplyTarget = subComment
                            fragment.startActivityForResult(
                                NewsInputDialogActivity.newIntent(
                                    context = fragment.requireContext(),
                                    hint = if (subComment == null) {
                                        fragment.binding.root.context.getString(
                                            R.string.reply_to_unit, " @${parentComment.fromNickname}")
                                    } else {
                                        fragment.binding.root.context.getString(
                                            R.string.reply_to_unit, " @${subComment.fromNickname}")
                                    },
                                    content = inputContent),
                                88)
                        }
                    }
                }
            }
        }
    }
}
