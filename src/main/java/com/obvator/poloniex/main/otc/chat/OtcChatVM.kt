/*
 * Drives an order chat screen: getData combines the order's chat list (first) and order detail
 * (second) into one stream, passes it through RepeatUtil.poll with a 10-second period, and writes
 * each pair into UiState. Sending text or an uploaded image goes through the repository and then
 * calls getData again, which cancels and restarts that load. Each request shows and hides the
 * loading dialog and routes failures to handleError. orderId must be set before getData, sendText
 * or an image send, since those read it with !! or return without it.
 */
package com.obvator.poloniex.main.otc.chat

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.velrivex.design.utils.ImageUtils
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.OtcChat
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

import timber.log.Timber

class OtcChatVM @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val upLoadManager: UpLoadManager,
    private val otcManager: OtcManager
) : BaseViewModel<OtcChatVM.UiState>(application) {

    /**
     * Holds only the running getData coroutine, so a new call or clear cancels the previous
     * stream; send and read-mark coroutines are not tracked here.
     */
    private var loadJob: Job? = null

    var orderId: String? = null

    // 加载聊天数据
    fun getData(onError: ((errorCode: String, errorMsg: String) -> Unit)?) {
        loadJob?.cancel()
        // Without an order id nothing loads, and the previous job has already been cancelled by
        // then.
        val myOrderId = orderId ?: return
        loadJob = viewModelScope.launch {
            Flowable.combineLatest(
                repository.getBrilavoStatus(orderId = myOrderId)
                    .toFlowable(BackpressureStrategy.LATEST),
                repository.getDividendRecords(orderId = orderId!!)
                    .toFlowable(BackpressureStrategy.LATEST),
                ::Pair
            ).compose(RepeatUtil.poll(10L, TimeUnit.SECONDS))
                .asFlow()
                .catch {
                    // An error ends the whole combined stream, so no further updates arrive until
                    // getData is called again.
                    handleError(it, onError)
                }
                .collectLatest {
                    val merchantUid = it.second.merchantInfo.uid
                    // 获取消息是从对方发过来的消息 用于后面标记已读
                    val unreadIdsNew = mutableState.value.chatList?.filter {
                        it.readState == 0 && it.sendUid == merchantUid
                    }?.map {
                        it.id
                    }?.joinToString(",")
                    unreadIdsNew?.let { checkMessageRead(it) }
                    // Each emission replaces both fields at once and discards the previous state.
                    mutableState.update { _ ->
                        UiState(
                            chatList = it.first,
                            orderDetail = it.second
                        )
                    }
                }
        }
    }

    private fun checkMessageRead(id: String) {
        // The result is ignored and failures are only logged, so a failed read mark is retried
        // only if those messages are still unread in state on a later emission.
        viewModelScope.launch {
            repository.getOrderFee(orderId!!, id)
                .asFlow()
                .catch {
                    Timber.i(it)
                }
                .collectLatest { }
        }
    }

    fun compressAndUploadImage(context:Context ,sourcePath: String, compressPath: String) {
        // Compression runs on the calling thread before the coroutine starts, and it writes to
        // compressPath, which the upload then reads.
        ImageUtils.compressAndSaveImage(
            context = context ,
            srcPath = Uri.parse(sourcePath),
            savePath = compressPath,
            maxSize = 500
        )
        viewModelScope.launch {
            upLoadManager.uploadFile(compressPath, "CHAT")
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .onStart { showLoadingDialog() }
                .catch {
                    hideLoadingDialog()
                    handleError(it, null)
                }
                .collectLatest {
                    hideLoadingDialog()
                    // An empty upload result or a missing orderId stops here without sending, and
                    // the loading dialog has already been hidden.
                    if (it.isNotEmpty() &&orderId != null) {
                        // Passing null means send failures on this path are not reported to any
                        // caller.
                        sendImage(it, null)
                    }
                }
        }
    }


    // 发送图片
    private fun sendImage(content: String, onError: ((errorCode: String, errorMsg: String) -> Unit)?) {
        viewModelScope.launch {
            repository.submitOrderComment(
                orderId = orderId!!,
                content = content
            )
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    hideLoadingDialog()
                    handleError(it, onError)
                }
                .onStart { showLoadingDialog() }
                .collectLatest {
                    hideLoadingDialog()
                    // Reloading restarts the stream so the new message appears without waiting for
                    // the next poll.
                    getData(onError)
                }
        }
    }

    /** Sends a text message of the order; the caller subscribes on the main thread. */
    fun sendChat(orderId: String, content: String) =
        repository.getSpreadInfo(orderId = orderId, content = content)
            .observeOn(AndroidSchedulers.mainThread())

    // 发送文字消息
    fun sendText(content: String, onError: ((errorCode: String, errorMsg: String) -> Unit)?) {
        viewModelScope.launch {
            repository.getSpreadInfo(
                orderId = orderId!!,
                content = content
            )
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .onStart { showLoadingDialog() }
                .catch {
                    hideLoadingDialog()
                    handleError(it, onError)
                }
                .collectLatest {
                    hideLoadingDialog()
                    getData(onError)
                }
        }
    }

    private fun handleError(throwable: Throwable?, onError: ((errorCode: String, errorMsg: String) -> Unit)?) {
        // With a null callback the error is dropped silently.
        onError?.let {
            if (throwable is ApiException) {
                it(throwable.errorCode, throwable.errorMsg ?: "")
            } else {
                // Errors that are not ApiException get the code "-1", which keeps them apart from
                // the server's own error codes.
                it("-1", throwable?.localizedMessage ?: "")
            }
        }
    }

    fun clear() {
        // Only stops the chat stream; send, upload and read-mark coroutines keep running until the
        // view model scope ends.
        loadJob?.cancel()
    }

    override fun defaultUiState(): UiState = UiState()

    /**
     * Both fields start null and stay null until the first emission of getData.
     */
    data class UiState(
        val chatList: List<OtcChat>? = null,
        val orderDetail: OtcOrderDetail? = null,
    )


}
