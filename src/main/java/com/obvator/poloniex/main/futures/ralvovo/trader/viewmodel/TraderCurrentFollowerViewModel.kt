/*
 * Loads a trader's followers page by page, checks whether a follower holds positions, and removes
 * followers, reporting results to the screen as one-shot effects. fetchFollowers adds each page to
 * the UI state and moves pageNum forward while fewer items are loaded than the server's total.
 * removeFollower sets followersRemoved and resets pageNum to 1 before refetching, so the fetched
 * page replaces the list.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

class TraderCurrentFollowerViewModel @Inject constructor(val repository: FutureRepository, val futureManager: FutureManager, application: Application) : BaseViewModel<TraderCurrentFollowerViewModel.UiState>(application) {

	data class UiState(val orderList: List<FollowerListBean>?, val hasMoreData: Boolean?)

	/**
	 * A default Channel has no buffer, so each send suspends until a collector takes the effect,
	 * and receiveAsFlow gives each effect to only one collector.
	 */
	private val effectChannel = Channel<CopyTradeEffect>()
	val effects: Flow<CopyTradeEffect> = effectChannel.receiveAsFlow()

	/**
	 * Next page to request; it advances only when the loaded list is still shorter than totalNum.
	 */
	var pageNum = 1

	var followersRemoved = false

	var searchKeyword: String? = null

	fun fetchFollowers() {
		viewModelScope.launch {
			// Requests pages of 10 items.
			repository.followerList(pageNum, 10, 0, searchKeyword).asFlow().catch {
				sendEffect(CopyTradeEffect.StopFreshEffect)
				sendEffect(CopyTradeEffect.ShowNetErrorEffect)
			}.collectLatest { pageBean ->
				sendEffect(CopyTradeEffect.StopFreshEffect)
				val data = pageBean.items
				val count = pageBean.totalNum
				mutableState.update { current ->
					// after a removal the list is replaced instead of extended
					val orderList = state.value.orderList?.takeUnless { followersRemoved }?.let {
						it + data
					} ?: data
					current.copy(orderList = orderList)
				}
				// Example: with totalNum 25, after page 2 the list holds 20 items, so pageNum
				// becomes 3 and hasMoreData is true. After page 3 it holds 25, so hasMoreData
				// becomes false.
				state.value.orderList?.let {
					if (it.size < count) {
						pageNum++
						mutableState.update { current -> current.copy(hasMoreData = true) }
					} else {
						mutableState.update { current -> current.copy(hasMoreData = false) }
					}
				}
			}
		}
	}

	fun checkFollowerPosition(userId: String) {
		viewModelScope.launch {
			showLoadingDialog()
			repository.checkFollowerPosition(userId).asFlow().catch {
				hideLoadingDialog()
				// Uses the API's own message when there is one and falls back to an empty string,
				// so the toast always gets text.
				val errorMsg = if (it is ApiException) it.errorMsg ?: "" else it.message ?: ""
				sendEffect(CopyTradeEffect.ToastEffect(errorMsg))
			}.collectLatest {
				hideLoadingDialog()
				sendEffect(CopyTradeEffect.FollowerHavePositionEffect(it to userId))
			}
		}

	}

	fun removeFollower(userId: String) {
		viewModelScope.launch {
			showLoadingDialog()
			futureManager.removeCPFollower(userId).asFlow().catch {
				hideLoadingDialog()
				val errorMsg = if (it is ApiException) it.errorMsg ?: "" else it.message ?: ""
				sendEffect(CopyTradeEffect.ToastEffect(errorMsg))
			}.collectLatest {
				hideLoadingDialog()
				// Tells fetchFollowers to replace the list rather than add to it.
				followersRemoved = true
				pageNum = 1
				fetchFollowers()
			}
		}
	}

	private suspend fun sendEffect(copyTradeEffect: CopyTradeEffect) {
		effectChannel.send(copyTradeEffect)
	}

	override fun defaultUiState(): UiState {
		return UiState(null, null)
	}
}
