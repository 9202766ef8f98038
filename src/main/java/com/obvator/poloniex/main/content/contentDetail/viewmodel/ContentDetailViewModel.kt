/*
 * Drives a content detail screen for either a flash item or a news item, loading its detail, pages
 * of comments and praise status from the repository into one UiState. Callers set contentId and
 * isNewsFlash first, then call getNewsFlashDetail or getNewsDetail; each success clears the reload
 * flag and chains into getCommentList. The public mutable fields lastSortOrderScore,
 * shouldReloadComments, replyTarget, subReplyTarget and pendingImageUrl are shared between calls
 * and steer how comments are fetched, merged and posted. Toasts and success signals go out as
 * effects on a channel rather than through state.
 */
package com.obvator.poloniex.main.content.contentDetail.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.model.news.NewsDetailBean
import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.content.ContentEffect
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Each request runs in viewModelScope, turns the repository's reactive result into a Flow, then
 * updates mutableState on success and hides the dialog or sends an effect on failure.
 */
class ContentDetailViewModel @Inject constructor(
        application: Application,
        private val repository: NewTradeSystemRepository,
        private val sessionManager: SessionManager
) : BaseViewModel<ContentDetailViewModel.UiState>(application) {

    /**
     * Every field starts as null, so the screen can tell "not loaded yet" apart from false or an
     * empty list.
     */
    data class UiState(
            val isSuperUser: Boolean?,
            val showReloadContent: Boolean?,
            val newsFlashDetail: NewsFlashDetail?,
            val newsDetailBean: NewsDetailBean?,
            val commentData: List<NewsCommentDetail>?,
            val hasMoreData: Boolean?,
            val praisePair: Pair<ContentPraise, Int>?,
            val inputContent: NewsInputDialogActivity.InputContent?,
            // Time of the last saved comment, so each save is a new value.
            val postCommentSuccess: Long? = null
    )

    /**
     * Eight nulls fill the constructor; postCommentSuccess keeps its own null default.
     */
    override fun defaultUiState() = UiState(null, null, null,
            null, null, null, null, null)

    /**
     * Channel() with no capacity is a rendezvous channel, so send suspends until the effects
     * collector takes the value instead of dropping it.
     */
    private val effectChannel: Channel<ContentEffect> = Channel()
    /**
     * receiveAsFlow hands each effect to one collector only, even if several collect it.
     */
    val effects: Flow<ContentEffect> = effectChannel.receiveAsFlow()

    var contentId = ""
    /**
     * Paging cursor: the sortOrderScore of the last fetched comment; 0 means fetch from the top.
     */
    var lastSortOrderScore = 0L
    var isNewsFlash: Boolean = false
    var isPraised = false
    var shouldReloadComments = false
    var isFullySignedIn: Boolean = false

    var replyTarget: NewsCommentDetail? = null
    var subReplyTarget: NewsCommentDetail? = null
    var isFirstPage = true
    var pendingImageUrl: String? = null

    /**
     * Collects session changes for the life of the view model.
     */
    fun getSession() {
        viewModelScope.launch {
            sessionManager.observeSession()
                .asFlow()
                .collect {
                    isFullySignedIn = it.isFullySignedIn
                    if (isFullySignedIn) {
                        // Launched separately so the balance request does not hold up collection
                        // of later session emissions.
                        viewModelScope.launch {
                            repository.getBalanceSummary().asFlow()
                                    .catch { Timber.e(it.localizedMessage) }
                                    .collect {
                                        mutableState.update { it.copy(isSuperUser = false) }
                                    }
                        }
                    } else {
                        mutableState.update { it.copy(isSuperUser = false) }
                    }
                }
        }
    }

    /**
     * The dialog shown here is hidden by getCommentList on success or by the catch below on
     * failure.
     */
    fun getNewsFlashDetail() {
        showLoadingDialog()
        viewModelScope.launch {
            repository.getCoinStatus(contentId)
                    .asFlow()
                    .catch {
                        // showReloadContent lets the screen offer a retry; the dialog is hidden
                        // here because getCommentList will not run.
                        mutableState.update { it.copy(showReloadContent = true) }
                        hideLoadingDialog()
                    }
                    .collect { detail ->
                        isPraised = detail.praiseStatus
                        // Cleared so the comment page fetched next is merged rather than forced to
                        // replace the list.
                        shouldReloadComments = false
                        mutableState.update { it.copy(showReloadContent = false, newsFlashDetail = detail) }
                        getCommentList()
                    }
        }
    }

    /**
     * Shows no loading dialog itself, yet hides one on failure and through getCommentList.
     */
    fun getNewsDetail() {
        viewModelScope.launch {
            repository.getVolumeStats(contentId)
                    .asFlow()
                    .catch {
                        mutableState.update { it.copy(showReloadContent = true) }
                        hideLoadingDialog()
                    }
                    .collect { detail ->
                        isPraised = detail.news.praiseStatus
                        shouldReloadComments = false
                        mutableState.update { it.copy(showReloadContent = false, newsDetailBean = detail.news) }
                        getCommentList()
                    }
        }
    }

    fun getCommentList() {
        viewModelScope.launch {
            // cType 1 is a flash and 2 is news, the same codes saveComment sends.
            val cType = if (isNewsFlash) 1 else 2
            val currPage = if (isFirstPage) 2 else 1
            val lastTime = lastSortOrderScore
            repository.queryTrades(contentId, cType, currPage, null, lastTime)
                    .asFlow()
                    .catch {
                        hideLoadingDialog()
                        mutableState.update { it.copy(commentData = emptyList()) }
                    }
                    .collect { comments ->
                        hideLoadingDialog()
                        // A full page holds 20 comments
                        mutableState.update { it.copy(hasMoreData = if (comments.size == 20) true else false) }
                        // An empty page leaves the cursor where it was, so the next call repeats
                        // the same request.
                        if (comments.isNotEmpty()) {
                            lastSortOrderScore = comments.last().sortOrderScore
                        }
                        // Merge with the comments already shown unless a reload was requested
                        var currentList = comments
                        // When shouldReloadComments is set, or the page is the first one (no cursor
                        // sent, so it holds the comments already shown), the fetched page replaces
                        // the shown comments. Otherwise the existing comments stay first and the
                        // fetched page follows them. The flag is cleared only by
                        // getNewsFlashDetail and getNewsDetail.
                        mutableState.value.commentData?.let {
                            // Example: shown A,B with lastTime 5000 and no reload, fetched C,D
                            // gives A,B,C,D; with lastTime 0 it gives C,D.
                            currentList = if (shouldReloadComments || lastTime == 0L) {
                                currentList + emptyList()
                            } else {
                                it + currentList
                            }
                        }
                        mutableState.update { it.copy(commentData = currentList) }
                    }
        }
    }

    /**
     * cid must parse as a Long; toLong throws NumberFormatException before any request is made.
     */
    fun praise(cType: Int, cid: String) {
        viewModelScope.launch {
            repository.getFeeRecords(cType, cid.toLong())
                    .asFlow()
                    .catch {
                        effectChannel.send(ContentEffect.ToastErrorEffect(it.message ?: ""))
                    }
                    .collect { contentPraise ->
                        isPraised = contentPraise.praiseStatus == 1
                        // The cType rides along so the screen knows which kind of content the
                        // praise count belongs to.
                        mutableState.update { it.copy(praisePair = Pair(contentPraise, cType)) }
                    }
        }
    }

    /**
     * The attitude buttons praise the content: a change of attitude toggles the praise (cType 2
     * for a flash, 3 for news), the attitude already held sends nothing.
     */
    fun handleNewsPraise(isPositive: Boolean) {
        if (isPositive != isPraised) praise(if (isNewsFlash) 2 else 3, contentId)
    }

    /**
     * The loading dialog is hidden on both paths.
     */
    fun deleteComment(id: String) {
        showLoadingDialog()
        viewModelScope.launch {
            repository.getSymbolInfo(id)
                    .asFlow()
                    .catch {
                        hideLoadingDialog()
                        effectChannel.send(ContentEffect.ToastErrorEffect(it.message ?: ""))
                    }
                    .collect {
                        hideLoadingDialog()
                        // Resetting the cursor and setting the reload flag makes getCommentList
                        // fetch from the top and replace the list instead of appending to it.
                        lastSortOrderScore = 0L
                        shouldReloadComments = true
                        getCommentList()
                        // getCommentList runs in its own coroutine, so this effect may reach the
                        // screen before the refreshed list does.
                        effectChannel.send(ContentEffect.CommentDeleteSuccessEffect)
                    }
        }
    }

    fun saveComment(content: String) {
        // At most one image is attached, and pendingImageUrl is left as it is after the save.
        val imgList = if (pendingImageUrl != null) mutableListOf(pendingImageUrl!!) else null
        showLoadingDialog()
        viewModelScope.launch {
            // The sub-reply target's id is passed before the reply target's id.
            repository.queryAdvancedOrders(contentId, if (isNewsFlash) 1 else 2,
                    content,
                    subReplyTarget?.id, replyTarget?.id, imgList)
                    .asFlow()
                    .catch {
                        hideLoadingDialog()
                        effectChannel.send(ContentEffect.ToastErrorEffect(it.message ?: ""))
                    }
                    .collect { comment ->
                        hideLoadingDialog()
                        val currentComments = mutableState.value.commentData ?: emptyList()
                        // Mapping builds a new list, so the state update below receives a
                        // different list instance.
                        val currentList = currentComments.map { it.self() }.toMutableList()
                        comment.selfComment = true
                        // A top-level comment is shown first at once, then the whole detail is
                        // refetched, which also refetches the comments.
                        if (replyTarget == null) {
                            currentList.add(0, comment)
                            if (isNewsFlash) {
                                getNewsFlashDetail()
                            } else {
                                getNewsDetail()
                            }
                        } else {
                            // A reply goes to the top of its parent comment's children
                            val fromComment = currentList.first { it.id == replyTarget?.id }
                            val subList = fromComment.children ?: emptyList()
                            val newSubList = mutableListOf<NewsCommentDetail>()

                            // Replying to a sub-comment records that comment's author as the new
                            // comment's toNickname.
                            subReplyTarget?.let {
                                comment.toNickname = it.fromNickname
                            }
                            newSubList.add(comment)
                            newSubList.addAll(subList)
                            // The parent in currentList gets a new children list with the reply
                            // first, followed by the earlier children.
                            fromComment.children = newSubList
                        }
                        // replyTarget and subReplyTarget are not cleared here, so callers reset
                        // them before posting a top-level comment.
                        mutableState.update { it.copy(commentData = currentList, postCommentSuccess = System.currentTimeMillis()) }
                        effectChannel.send(ContentEffect.CommentSaveSuccessEffect)
                    }
        }
    }
}
