/*
 * Acts as a two-argument callable with three behaviours chosen by caseIndex. Case 0 updates a
 * subscribe view model's state and shows an error toast. Case 1 applies an account picked in a
 * transfer fragment. Any other index combines coroutine context elements with entries kept in a
 * shared Ref. The first two cases return Unit, and the last returns the combined CoroutineContext.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.transfer2.TransferFragment
import com.obvator.poloniex.main.transferbalances2.BalanceType
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

class SubscribeStateHandler(
  private val target: Any,
  private val flag: Boolean,
  private val caseIndex: Int,
) : (Any?, Any?) -> Any? {

  /**
   * Secondary constructor for the transfer-account case, caseIndex 1.
   */
  constructor(flag: Boolean, fragment: TransferFragment) : this(fragment, flag, 1)

  override fun invoke(param1: Any?, param2: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val fragment = target as SpotEarnSubscribeFragment
        val code = param1 as String
        val message = param2 as String
        // The new state is produced by a StateUpdateFunction built from flag and 3, and the result
        // is cast back to UiState.
        fragment.viewModel.updateState { state -> StateUpdateFunction(flag, 3)(state) as SpotEarnSubscribeVM.UiState }
        PoloToast.show(
          fragment.requireContext(),
          "Error($code): $message",
          PoloToast.Duration.AUTO,
          R.drawable.design_ic_toast_error,
        )
        return Unit
      }
      1 -> {
        val fragment = target as TransferFragment
        val type = param1 as CommonCheckboxAdapter.BaseData<*>
        // When flag is true, the picked type becomes the from-account and the current to-account
        // is kept; when false, it becomes the to-account. Either way, !! throws if the other
        // account is unset.
        if (flag) {
          fragment.viewModel.setAccounts(type.data as BalanceType, fragment.viewModel.getToAccount()!!)
        } else {
          fragment.viewModel.setAccounts(fragment.viewModel.getFromAccount()!!, type.data as BalanceType)
        }
        return Unit
      }
      else -> {
        // ref.element is shared across calls and is reduced whenever a matching key is merged.
        val ref = target as Ref.ObjectRef<CoroutineContext>
        val context = param1 as CoroutineContext
        val element = param2 as CoroutineContext.Element
        // Non-copyable elements are added unchanged. A copyable element missing from ref.element
        // is added, through copyForChild() when flag is set. One already present is removed from ref, and
        // the element merged with it is added.
        return if (element !is CopyableThreadContextElement<*>) {
          context.plus(element)
        } else if (ref.element.get(element.key) == null) {
          context.plus(if (flag) element.copyForChild() else element)
        } else {
          val found = ref.element.get(element.key)!!
          // Removing the key means the same stored element cannot be merged a second time; what
          // remains in ref are the entries that no incoming element matched.
          ref.element = ref.element.minusKey(element.key)
          @Suppress("UNCHECKED_CAST")
          context.plus((element as CopyableThreadContextElement<Any?>).mergeForChild(found))
        }
      }
    }
  }
}
