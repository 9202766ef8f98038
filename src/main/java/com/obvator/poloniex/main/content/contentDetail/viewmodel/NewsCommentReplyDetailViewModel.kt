/*
 * Shows one top-level comment with its replies for a content item, and lets the user reply, delete
 * and like. Every request goes through NewTradeSystemRepository as an Rx source turned into a
 * Flow, and results are written into the immutable UiState through mutableState.update. The
 * replies are paged: getCommentList sends sortOrderScore as the cursor, appends each page and
 * moves the cursor to the last reply loaded. deleteComment reloads from the first page by setting
 * commentsReset and resetting the cursor, while saveComment appends the new reply locally without
 * reloading. Login state is watched from init, and praise writes its result to separate fields for
 * the root comment and for replies.
 */
package com.obvator.poloniex.main.content.contentDetail.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity.InputContent
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * 二级评论
 */
class NewsCommentReplyDetailViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    sessionManager: SessionManager,
) : BaseViewModel<NewsCommentReplyDetailViewModel.UiState>(application) {
    /**
     * Set by deleteComment and read once by the next getCommentList, which drops the held list
     * instead of appending to it and then clears the flag.
     */
    var commentsReset: Boolean = false
    var useAlternateSort: Boolean = false   //  true 时请求类型传 1，否则传 2
    var signedIn: Boolean = false   //  true 用户已登陆
    var praised: Boolean = false        //  是否已经点赞  true 已点赞。
    /**
     * Each field stays null until a request sets it, and every change is a copy, so fields not
     * named in a copy keep their last value.
     */
    data class UiState(
        val isSuperUser: Boolean? = null,
        val inputContent: InputContent? = null,   //  评论内容
        val rootComment: NewsCommentDetail? = null,       //  一级评论数据
        val commentData: List<NewsCommentDetail>? = null, //  二级评论
        val hasMoreData: Boolean? = null,  //  是否有更多数据待加载
        val commentSaveSuccess: Pair<Boolean, NewsCommentDetail?>? = null,   //  评论保存成功及保存后的评论
        val commentDeleteSuccess: Pair<Boolean, Boolean>? = null,  //  首位boolean 是否删除成功   次值删除的id是否与userId相同
        val errorMessage: String? = null,
        val praiseSaveForRootCommentSuccess: ContentPraise? = null,   //  一级评论点赞请求成功
        val praiseSaveSuccess: ContentPraise? = null,   //  二级评论点赞成功
    )

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * Every repository request in this class sends contentId and userId as they are, so the caller
     * sets them before loading or posting.
     */
    var contentId = ""
    var userId = ""
    /**
     * Its id is sent as the reply target in saveComment, and its fromNickname becomes the saved
     * comment's toNickname; null sends no target.
     */
    var replyTarget: NewsCommentDetail? = null
    /**
     * saveComment sends it as a one-element list in the images argument, or sends null when it is
     * null.
     */
    var parentId: String? = null

    /**
     * Starts at 1, is reset to 1 by deleteComment, and only getCommentList moves it forward.
     */
    var sortOrderScore = 1L          //  分页加载下一页时使用（已加载的最后一个元素的sortOrderScore）

    init {
        viewModelScope.launch {
            // collectLatest cancels the handling of the previous session value when a new one
            // arrives.
            sessionManager.observeSession().asFlow().collectLatest {
                signedIn = it.isFullySignedIn
                if (signedIn) {
                    //  已登陆，获取内容用户信息
                    contentUserInfo()
                } else {
                    //  未登陆，设置为非超级用户
                    mutableState.update {
                        it.copy(
                            isSuperUser = false
                        )
                    }
                }
            }
        }
    }

    private fun contentUserInfo() {
        viewModelScope.launch {
            // Errors are only logged, and a successful value also sets isSuperUser to false, so
            // both login branches end with isSuperUser false.
            newTradeSystemRepository.getBalanceSummary().asFlow().catch {
                Timber.e(it.localizedMessage)
            }.collectLatest {
                mutableState.update { it ->
                    it.copy(
                        isSuperUser = false
                    )
                }
            }
        }
    }

    /**
     * 删除评论
     */
    fun deleteComment(id: String) {
        showLoadingDialog()
        viewModelScope.launch {
            // On error the message is published and the loading dialog is hidden; the list is left
            // as it was.
            newTradeSystemRepository.getSymbolInfo(id).asFlow().catch { e ->
                mutableState.update {
                    it.copy(
                        errorMessage = e.message
                    )
                }
                hideLoadingDialog()
            }.collectLatest {
                //  删除结果返回成功。更新界面
                hideLoadingDialog()
                // The flag and cursor are set before getCommentList because the reload reads both,
                // and with them it fetches from the start and replaces the list.
                commentsReset = true
                sortOrderScore = 1L
                getCommentList()

                // getCommentList only launches its own coroutine, so this result is published
                // without waiting for the reload to finish.
                mutableState.update { it ->
                    it.copy(
                        commentDeleteSuccess = Pair(true, id == userId)
                    )
                }
            }
        }
    }


    /**
     * 获取评论列表
     */
    fun getCommentList() {
        viewModelScope.launch(){
            // The second argument is 1 when useAlternateSort is true, otherwise 2, and the last
            // argument is the paging cursor.
            val flow = newTradeSystemRepository.queryTrades(
                contentId,
                if (useAlternateSort) 1 else 2,
                null,
                userId,
                sortOrderScore
            )
            // A failed load sets commentData to an empty list, which replaces any replies already
            // shown.
            flow.asFlow().catch {
                mutableState.update {
                    it.copy(
                        commentData = emptyList()   //  获取数据出错时直接设置为无数据
                    )
                }
            }.collectLatest {
                // An empty response changes nothing: the list, the cursor, hasMoreData and a
                // pending commentsReset all stay as they were.
                if (it.isEmpty()) {
                    //  无数据
                } else {
                    // The first element is the top-level comment, and its children are this page
                    // of replies.
                    val data: List<NewsCommentDetail> = it
                    //  一级评论
                    val rootComment = data[0]
                    //  先更新点赞状态
                    praised = rootComment.praiseStatus

                    val commentData = ArrayList<NewsCommentDetail>()
                    rootComment.children?.let {
                        commentData.addAll(it)
                    }

                    // When the page has no children the cursor is kept, so the next call asks for
                    // the same position again.
                    if (commentData.isNotEmpty()) {
                        //  更新为本次加载的最后一个元素的位置。
                        sortOrderScore = commentData[commentData.size - 1].sortOrderScore
                    }
                    var oldDataSource: List<NewsCommentDetail>? = mutableState.value.commentData
                    //  作用于删除评论后重新请求获取全部数据
                    if (commentsReset) {
                        oldDataSource = null
                        commentsReset = false
                    }
                    // The newly loaded page goes after the data already held, so with old [a, b]
                    // and new [c] the list becomes [a, b, c].
                    val dataSource = oldDataSource?.let { oldData ->
                        oldData + commentData
                    } ?: commentData
                    //  替换数据源
                    mutableState.update {
                        // hasMoreData is true only for a full page of 20 replies: with 20 children
                        // it is true, and with 7 it is false.
                        it.copy(
                            rootComment = rootComment,
                            commentData = dataSource,
                            hasMoreData = (commentData.size == 20)
                        )
                    }
                }
            }
        }
    }

    /**
     * 保存评论
     * @param content 用户评论的内容
     */
    fun saveComment(content: String) {
        showLoadingDialog()
        // parentId "p" gives listOf("p"), and a null parentId sends null.
        val images: List<String>? = parentId?.let {
            listOf(
                it
            )
        }
        viewModelScope.launch {
            newTradeSystemRepository.queryAdvancedOrders(contentId,
                if (useAlternateSort) {
                    1
                } else {
                    2
                }, content,
                replyTarget?.id, userId, images).asFlow().catch { e ->
                hideLoadingDialog()
                mutableState.update {
                    it.copy(
                        errorMessage = e.message
                    )
                }
            }.collectLatest { comment ->
                //  添加的时候把旧数据拷贝出来，添加到新的集合中。
                comment.selfComment = true

                hideLoadingDialog()

                // The new reply is added at the end of the held list without a reload, and
                // sortOrderScore is not changed by it.
                val oldCommentData = mutableState.value.commentData
                val commentData = oldCommentData ?: emptyList()

                val newCommentData: ArrayList<NewsCommentDetail> = ArrayList()
                // Each held item is replaced by its self() result in a new list, so the state gets
                // a new list object.
                commentData.mapTo(newCommentData) { it.self() }

                //  回复对象的昵称
                replyTarget?.let { target ->
                    comment.toNickname = target.fromNickname
                }

                newCommentData.add(comment)

                mutableState.update {
                    it.copy(
                        commentData = newCommentData,
                        commentSaveSuccess = (Pair(true, comment))
                    )
                }

            }
        }
    }

    /**
     * 设置评论
     */
    fun setInputContent(newContent: InputContent?) {
        // Only inputContent changes; the rest of the state is kept.
        mutableState.update { it ->
            it.copy(
                inputContent = newContent
            )
        }
    }

    /**
     * 点赞 、取消点赞
     * @param rootComment 是否一级评论
     */
    fun praise(cid: String, rootComment: Boolean) {
        viewModelScope.launch {
            // cid must parse as a Long; toLong() runs before the flow is built, so a
            // NumberFormatException there is not handled by the catch below.
            newTradeSystemRepository.getFeeRecords(1,
                cid.toLong()
            ).asFlow().catch { e ->
                hideLoadingDialog()
                mutableState.update {
                    it.copy(
                        errorMessage = e.message
                    )
                }
            }.collectLatest { contentPraise ->
                if (rootComment) {
                    //  修改点赞状态
                    praised = (contentPraise.praiseStatus == 1)
                    // Here praised comes from an integer praiseStatus equal to 1, while
                    // getCommentList takes it from the root comment's Boolean praiseStatus.
                    mutableState.update { it ->
                        it.copy(
                            praiseSaveForRootCommentSuccess = (contentPraise)
                        )
                    }
                }else {
                    // Reply likes change only praiseSaveSuccess and leave praised untouched.
                    mutableState.update { it ->
                        it.copy(
                            praiseSaveSuccess = (contentPraise)
                        )
                    }
                }
            }
        }
    }


}
