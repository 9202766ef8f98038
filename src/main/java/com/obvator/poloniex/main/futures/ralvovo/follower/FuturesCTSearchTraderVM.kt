/*
 * Shows a searchable, paged list of copy-trading traders and lets the user open the contract and
 * RalvoVo functions. While the session is fully signed in, it tracks the customer's futures flag
 * and pairs the user's identity with their followed traders; each time that pair changes, the
 * first page reloads. Signed-out sessions load the list directly. loadList pages by offset and
 * keyword and picks each row's button from the identity and the followed traders. Failures reach
 * the screen through a rendezvous effect channel, and both open actions keep a loading dialog up
 * until they finish.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter.Companion.ButtonType
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FuturesCTSearchTraderVM @Inject constructor(
  application: Application,
  private val futureRepository: FutureRepository,
  private val sessionManager: SessionManager,
  private val futureManager: FutureManager,
  private val customerManager: CustomerManager
) : BaseViewModel<FuturesCTSearchTraderVM.UiState>(application) {

  data class UiState(
    val traderList: List<FuturesCTPnlAdapter.PnlItem>?,
    val myIdentity: Int,
    val remoteConfig: Any? = null
  )

  /**
   * With a rendezvous channel, send suspends until the screen collects, so an effect sent while
   * nothing collects waits and is not dropped.
   */
  private val effectChannel = Channel<CopyTradeEffect>(Channel.RENDEZVOUS)
  val effectFlow = effectChannel.receiveAsFlow()

  /**
   * After each load this equals the size of the list shown; a first-page load resets it to 0.
   */
  private var offset = 0
  /**
   * True while the last page returned at least 20 traders; the screen reads it to decide whether
   * to ask for more.
   */
  var hasMore = true
  private var keyword: String? = null

  /**
   * Followed traders from the latest identity-and-traders pair; loadList uses them to choose
   * button types.
   */
  private var myTraders = emptyList<FuturesMyTrader>()

  var futuresEnabled: Boolean = false
  var openFunctionDisabled: Boolean = true

  /**
   * A null list means nothing has loaded yet, and -1 stands until an identity arrives.
   */
  override fun defaultUiState() = UiState(null, -1)

  init {
    viewModelScope.launch {
      sessionManager
        .observeSession()
        .onBackpressureLatest()
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .collectLatest {
          // collectLatest cancels the block for the previous session, and coroutineScope ties both
          // launched collectors to that block, so they stop when the session changes.
          coroutineScope {
          if (it.isFullySignedIn) {
            launch {
              customerManager
                .observeCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { t -> Timber.d(t.message) }
                .collect {
                  // futuresEnabled is true only when enableFutures is exactly "1"; an error is
                  // logged and ends this collection.
                  it.let { customer ->
                    futuresEnabled = customer.businessesStatus?.enableFutures == "1"
                  }
                }
            }
            launch {
              // combineLatest emits only after both sources have emitted; after that, a new value
              // from either one reloads the first page.
              Flowable.combineLatest(
                futureRepository.getMyIdentity().toFlowable(BackpressureStrategy.LATEST),
                futureRepository.getMyTraders().toFlowable(BackpressureStrategy.LATEST),
                { identity, traders ->
                  identity to traders
                }
              ).observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { Timber.e(it) }
                .collect {
                  mutableState.update { current -> current.copy(myIdentity = it.first.identity) }
                  // An openFunction of 0 marks the open function as disabled.
                  openFunctionDisabled = it.first.openFunction == 0
                  myTraders = it.second
                  // This reload is launched in viewModelScope, not in the session block, so a
                  // session change does not cancel it.
                  viewModelScope.launch {
                    loadList(false)
                  }
                }
            }
          } else {
            // A signed-out session loads the list with whatever myTraders already holds, so button
            // types still follow it.
            viewModelScope.launch {
              loadList(false)
            }
          }
          }
        }
    }
  }

  /**
   * Passing true appends the next page at offset; false replaces the list from the first page.
   */
  fun getList(more: Boolean) {
    viewModelScope.launch { loadList(more) }
  }

  fun loadData() = getList(false)

  // A new keyword reloads the list from its first page.
  fun search(key: String) {
    keyword = key
    getList(false)
  }

  private suspend fun loadList(loadMore: Boolean) {
    if (!loadMore) offset = 0
    // Pages of 20 traders, starting at the current offset
    futureRepository.getFuturesTraderList(offset, 20, 1, keyword ?: "")
      .observeOn(AndroidSchedulers.mainThread())
      .asFlow()
      .catch {
        if (it is ApiException)
          effectChannel.send(CopyTradeEffect.ToastEffect(it.errorMsg ?: ""))
        else
          effectChannel.send(CopyTradeEffect.ToastEffect(it.localizedMessage ?: ""))
        // On failure the current list is kept, and a null list becomes empty so the screen leaves
        // its unloaded state. The offset follows the list shown, so the next load-more starts after it.
        mutableState.update { current -> current.copy(traderList = state.value.traderList ?: emptyList()) }
        offset = state.value.traderList?.size ?: 0
      }
      .collect {
        // If identity is 2, each row gets FULL or VIEW. Otherwise a followed trader gets DISABLE,
        // a full trader FULL, and the rest get VIEW if any trader is followed or FOLLOW if none
        // is.
        val list = it.list.map { profit ->
          FuturesCTPnlAdapter.PnlItem(
            profit,
            if (state.value.myIdentity == 2) {
              if (profit.isFull)
                ButtonType.FULL
              else ButtonType.VIEW
            } else {
              // Traders that are already followed get a disabled button
              if (myTraders.isNotEmpty() && myTraders.any { it.userId == profit.userId }) {
                ButtonType.DISABLE
              } else {
                if (profit.isFull)
                  ButtonType.FULL
                else if (myTraders.isNotEmpty())
                  ButtonType.VIEW
                else
                  ButtonType.FOLLOW
              }
            }
          )
        }
        // A load-more appends to the shown list (20 shown plus 20 fetched gives 40, so the offset
        // becomes 40); a first-page load replaces it.
        mutableState.update { current -> current.copy(
          traderList =
            if (loadMore && state.value.traderList != null) {
              state.value.traderList!! + list
            } else if (loadMore) {
              list
            } else {
              list
            }
        ) }
        offset = state.value.traderList?.size ?: 0
        // A full page of 20 assumes more may follow; a page of 13 ends paging.
        hasMore = it.list.size >= 20
      }
  }

  /**
   * Hides the dialog on both success and failure, and calls onSuccess only when openContract
   * emits.
   */
  fun openContract(onSuccess: () -> Unit) {
    viewModelScope.launch {
      showLoadingDialog()
      futureManager.openContract()
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch {
          hideLoadingDialog()
          // This branch tests the apikumex ApiException, not the apipolo one imported above. Error
          // code "500010" sends IpDisabledEffect, other errors of that type toast errorMsg, and
          // any other error toasts its message.
          if (it is com.velrivex.poloniex.apikumex.exception.ApiException && it.errorCode == "500010") {
            effectChannel.send(CopyTradeEffect.IpDisabledEffect)
          } else if (it is com.velrivex.poloniex.apikumex.exception.ApiException) {
            effectChannel.send(CopyTradeEffect.ToastEffect(it.errorMsg ?: ""))
          } else {
            effectChannel.send(CopyTradeEffect.ToastEffect(it.message ?: ""))
          }
        }
        .collect {
          hideLoadingDialog()
          onSuccess()
        }
    }
  }

  /**
   * Failures go to onError as a code and message, with "-1" for errors that are not ApiException;
   * when onError is null, a failure only hides the dialog.
   */
  fun openRalvoVo(onError: ((String, String) -> Unit)?, onSuccess: () -> Unit) {
    viewModelScope.launch {
      showLoadingDialog()
      futureManager.openFutureRalvoVoFunction()
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch {
          hideLoadingDialog()
          if (onError != null) {
            if (it is ApiException) {
              onError(it.errorCode, it.errorMsg ?: "")
            } else {
              onError("-1", it.localizedMessage ?: "")
            }
          }
        }
        .collect {
          hideLoadingDialog()
          onSuccess()
        }
    }
  }
}
