/*
 * Drives the account linking screen. On creation it loads the available third-party list, reads a
 * CMS flag and observes the customer profile. The screen then calls getThirdPartyState or sets
 * htxState, sets bindType and pendingId, and calls verify to bind an account. Lasting values live
 * in UiState through mutableState, while one-time results go out through channels exposed as
 * flows. thirdPartyList must be loaded before verify, findClientId or getThirdPartyState can find
 * a client id, since all three search it by thirdType.
 */
package com.belbetor.securitycenter.accountlinking

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.velrivex.poloniex.domain.cms.CmsHtxBind
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class AccountLinkingViewModel(
    application: Application,
    private val securityCenterManager: SecurityCenterManager,
    private val cmsManager: CmsManager,
    private val repository: NewTradeSystemRepository,
    private val customerManager: CustomerManager,
) : BaseViewModel<AccountLinkingViewModel.UiState>(application) {

    companion object {
        const val ZERO = 0
    }

    /**
     * htxBindShow is true only when both the CMS flag and the customer's enableShowHTX are true;
     * kycLevel is copied from the customer's KYC info and may be null.
     */
    data class UiState(
        val isSignInGoogle: Boolean = false,
        val links: List<ThirdBind> = listOf(),
        val showLoading: Boolean = false,
        val htxBindShow: Boolean = false,
        val kycLevel: String? = null,
    )

    /**
     * Set by getThirdPartyState and sent as the state argument of verify whenever bindType is not
     * 3.
     */
    private var thirdPartyState: String? = null
    /**
     * With 3, verify takes its client id from the thirdType 3 entry and its state from htxState;
     * with any other value it uses the thirdType 2 entry and thirdPartyState.
     */
    var bindType: Int = 2
    internal var thirdPartyList: List<ThirdParty> = emptyList()

    // 这里支持“一次性”的UI事件响应。返回的Flow也要在可感知生命周期的收集器中进行收集。比如在Activity、Fragment里收集。
    private val toastChannel: Channel<String> = Channel()
    val toastFlow: Flow<String> = toastChannel.receiveAsFlow()
    /**
     * These are rendezvous channels, so each send suspends until a collector takes the value,
     * which is why sends run in their own coroutines.
     */
    private val securityItemsChannel = Channel<SecurityItems>()
    val securityItemsFlow = securityItemsChannel.receiveAsFlow()
    private val thirdStateChannel = Channel<String>()
    val thirdStateFlow = thirdStateChannel.receiveAsFlow()
    private val unbindChannel = Channel<Boolean>()
    val unbindFlow = unbindChannel.receiveAsFlow()
    var pendingId: String? = null

    var htxState: String? = null
    /**
     * Each half of the HTX visibility rule is cached by one init collector, and both recompute
     * htxBindShow, so the result is right whichever arrives first.
     */
    private var htxShow = false
    private var enableHtx = false

    override fun defaultUiState(): UiState = UiState()

    init {
        viewModelScope.launch {
            showLoading()
            securityCenterManager.thirdList()
                .collectLatest { result ->
                    result.onSuccess { list ->
                        thirdPartyList = list
                        // On failure thirdPartyList stays empty, so later client id lookups return
                        // null.
                        hideLoading()
                    }.onFailure { _, message ->
                        hideLoading()
                        sendToastError(message.orEmpty())
                    }
                }
        }
        viewModelScope.launch {
            val loginState = cmsManager.getLoginState()
            // Upstream errors are logged by catch and end the flow, leaving htxShow false and the
            // HTX entry hidden.
            repository.getCmsResource(
                "2efe16f7-f743-e6f2-f559a3e59482-position",
                loginState,
            ).asFlow()
                .catch { Timber.d("getCMSResource error ${it}") }
                .collectLatest {
                    // Uses only the first CmsResourceBean and turns each material's customParam
                    // into CmsHtxBind by serializing it to JSON and parsing it back; any exception
                    // yields null.
                    val cmsHtxBinds = try {
                        (it as? List<*>)?.filterIsInstance<CmsResourceBean>()?.firstOrNull()?.materialList?.map { m ->
                            GsonUtils.fromJson(
                                GsonUtils.toJson(m.customParam),
                                CmsHtxBind::class.java
                            )
                        }
                    } catch (e: Exception) {
                        Timber.d("parse cmsHtxBind error $e")
                        null
                    }
                    // Only the first bind's needShow is read: "show" gives true, while any other
                    // value, a missing field, an empty list or a failed parse give false.
                    val cmsHtxBindShow = cmsHtxBinds?.firstOrNull()?.needShow?.let {
                        it == "show"
                    } ?: run {
                        false
                    }
                    htxShow = cmsHtxBindShow
                    // Example: needShow "show" with enableShowHTX false gives false; it becomes
                    // true once the customer flow reports true.
                    mutableState.update {
                        it.copy(htxBindShow = htxShow && enableHtx)
                    }
                }
        }
        viewModelScope.launch {
            customerManager.observeCustomer()
                .asFlow()
                .catch { Timber.d("getUserProfile error $it") }
                .collectLatest {
                    val isOpen: String? = it.kycInfo?.kycLevel
                    enableHtx = it.businessesStatus?.enableShowHTX ?: false
                    mutableState.update { state ->
                        state.copy(htxBindShow = htxShow && enableHtx, kycLevel = isOpen)
                    }
                }
        }
    }

    private fun showLoading() {
        mutableState.update { it.copy(showLoading = true) }
    }

    private fun hideLoading() {
        mutableState.update { it.copy(showLoading = false) }
    }

    fun verify(token: String) {
        viewModelScope.launch {
            showLoading()
            // A missing client id, pendingId or state is sent as an empty string rather than
            // stopping the request.
            val clientId = if (bindType == 3) {
                thirdPartyList.firstOrNull { it.thirdType == 3 }?.clientId
            } else {
                findClientId()
            }
            securityCenterManager.thirdBind(
                bindType,
                pendingId ?: "",
                clientId ?: "",
                (if (bindType == 3) htxState else thirdPartyState).orEmpty(),
                token
            ).collectLatest { result ->
                hideLoading()
                // On success the bind list is reloaded so links in UiState include the new
                // binding; failures only toast.
                result.onSuccess {
                    getThirdBindList()
                }.onFailure { _, message ->
                    sendToastError(message.orEmpty())
                }
            }
        }
    }

    fun findClientId() = thirdPartyList.firstOrNull { it.thirdType == 2 }?.clientId

    /**
     * The bound list is not refreshed here; success is only signalled on unbindFlow.
     */
    fun unbind(thirdType: Int) {
        viewModelScope.launch {
            showLoading()
            securityCenterManager.thirdUnbind(thirdType)
                .collectLatest { result ->
                    result.onSuccess {
                        hideLoading()
                        viewModelScope.launch {
                            unbindChannel.send(true)
                        }
                    }.onFailure { _, message ->
                        hideLoading()
                        sendToastError(message.orEmpty())
                    }
                }
        }
    }

    fun getThirdPartyState() {
        viewModelScope.launch {
            // Returns with no request or loading indicator when no thirdType 2 entry with a client
            // id exists, such as before init has loaded the list.
            thirdPartyList.firstOrNull { it.thirdType == 2 }?.clientId ?: return@launch
            showLoading()
            securityCenterManager.thirdInitState()
                .collectLatest { result ->
                    result.onSuccess { state ->
                        hideLoading()
                        viewModelScope.launch {
                            // Stored before sending so a following verify uses the same state the
                            // screen received.
                            thirdPartyState = state.state
                            thirdStateChannel.send(state.state)
                        }
                    }.onFailure { _, message ->
                        hideLoading()
                        sendToastError(message.orEmpty())
                    }
                }
        }
    }

    /**
     * Launching lets non-suspending callbacks call this; with no collector the send waits until
     * one appears.
     */
    private fun sendToastError(message: String) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    /**
     * Runs without the loading indicator and replaces the whole links list on each successful
     * emission.
     */
    fun getThirdBindList() {
        viewModelScope.launch {
            securityCenterManager.thirdBindList()
                .collectLatest { result ->
                    result.onSuccess { binds ->
                        mutableState.update { it.copy(links = binds) }
                    }.onFailure { _, message ->
                        sendToastError(message.orEmpty())
                    }
                }
        }
    }

    /**
     * The THIRD_BIND items go to the screen once via securityItemsFlow instead of being kept in
     * UiState.
     */
    fun fetchSecurityItems() {
        viewModelScope.launch {
            showLoading()
            securityCenterManager.getSecurityItems(BizType.THIRD_BIND)
                .collectLatest { result ->
                    result.onSuccess { items ->
                        hideLoading()
                        viewModelScope.launch {
                            securityItemsChannel.send(items)
                        }
                    }.onFailure { _, message ->
                        hideLoading()
                        sendToastError(message.orEmpty())
                    }
                }
        }
    }
}
