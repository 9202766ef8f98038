/*
 * Turns one asynchronous result for the account activity screen into a state change on
 * AccountActivityViewModel, and the integer mode fixed at construction picks the handler. Success
 * handlers merge a login-history page or the session list into mutableState and clear the matching
 * loading flag. Error handlers log the throwable with Timber, clear their flag where they have
 * one, and pass the error to sendToastError. Each branch casts value to the type its mode expects,
 * so a mismatched value throws ClassCastException.
 */
package com.belbetor.securitycenter.accountactivity

import com.velrivex.poloniex.domain.model.ActiveSession
import com.velrivex.poloniex.domain.model.LoginHistoryList
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** Result callback for the view model; [mode] selects which result this instance handles. */
class AccountActivityStateReducer(
  private val viewModel: AccountActivityViewModel,
  private val mode: Int,
) : (Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?) {
    // Any mode outside 0 to 6, such as 7 or -1, falls to else and is treated as a refresh success.
    when (mode) {
      0 -> viewModel.collectRecordLoadMoreSuccess(value as LoginHistoryList)
      1 -> viewModel.collectRecordRefreshError(value as Throwable)
      2 -> viewModel.loadSessions()
      3 -> viewModel.collectError(value as Throwable)
      4 -> viewModel.collectRecordLoadMoreError(value as Throwable)
      // Because of erasure only the List type is checked here; a wrong element type fails later,
      // when an element is read.
      5 -> viewModel.collectSessions(value as List<ActiveSession>)
      6 -> viewModel.collectSessionError(value as Throwable)
      else -> viewModel.collectRecordRefreshSuccess(value as LoginHistoryList)
    }
  }

  private fun AccountActivityViewModel.collectRecordLoadMoreSuccess(result: LoginHistoryList) {
    mutableState.update { currentState ->
      val records = currentState.records + (result.list ?: emptyList())
      currentState.copy(records = records, isRecordLoadingMore = false,
          recordHasNext = result.hasNext == true)
    }
  }

  private fun AccountActivityViewModel.collectRecordRefreshSuccess(result: LoginHistoryList) {
    mutableState.update { currentState ->
      currentState.copy(records = result.list ?: emptyList(), isRecordRefreshing = false,
          recordHasNext = result.hasNext == true)
    }
  }

  private fun AccountActivityViewModel.collectRecordRefreshError(error: Throwable) {
    Timber.e(error)
    mutableState.update { it.copy(isRecordRefreshing = false) }
    sendToastError(error)
  }

  private fun AccountActivityViewModel.collectRecordLoadMoreError(error: Throwable) {
    Timber.e(error)
    mutableState.update { it.copy(isRecordLoadingMore = false) }
    sendToastError(error)
  }

  private fun AccountActivityViewModel.collectError(error: Throwable) {
    Timber.e(error)
    sendToastError(error)
  }

  private fun AccountActivityViewModel.collectSessions(result: List<ActiveSession>) {
    mutableState.update { it.copy(sessions = result, isSessionRefreshing = false) }
  }

  private fun AccountActivityViewModel.collectSessionError(error: Throwable) {
    Timber.e(error)
    mutableState.update { it.copy(isSessionRefreshing = false) }
    sendToastError(error)
  }
}
