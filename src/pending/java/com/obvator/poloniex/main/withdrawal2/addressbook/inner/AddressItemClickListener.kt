/*
 * Handles taps in the internal address book list. Tapping a row opens the inner transfer page with
 * the current search keyword and that address. The more icon opens AddressSetDialog. Editing
 * reloads assets and saves only when the remark, address or memo has changed. Deleting removes the
 * row from the list at once, shows an undo message and commits the deletion after a four-second
 * delay.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.getAdapterItem
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.AddressSetDialog
import com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AddressItemClickListener(
  val fragment: AddressInnerFragment
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val address = adapter.getAdapterItem(
      position,
      "null cannot be cast to non-null type com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress"
    ) as WithdrawalAddress
    when (view.id) {
      R.id.iv_more -> {
        val callback = object :
          (SetterType?) -> Unit {
          override fun invoke(setterType: SetterType?) {
            // A null setterType makes !! throw NullPointerException.
            when (setterType!!) {
              SetterType.EDIT -> {
                val oriData = fragment.viewModel.editList
                // editList is read at indices 0, 1 and 2 as remark, address and memo, so it needs
                // at least three entries; if all three still match, only the loading indicator is
                // hidden.
                if (address.remark != oriData[0]
                  || address.address != oriData[1]
                  || address.memo != oriData[2]
                ) {
                  fragment.viewModel.requestReloadAssets()
                  fragment.editAddress(address)
                } else {
                  fragment.showLoading(false)
                }
              }
              SetterType.DELETE -> {
                fragment.showLoading(false)
                // The index is saved on the fragment so the error path below can put the address
                // back in the same slot.
                fragment.pos = fragment.currentList.indexOf(address)
                fragment.drawable?.let { fragment.currentList.removeAt(fragment.pos) }
                fragment.adapter.replaceData(fragment.currentList)
                fragment.handleEmptyView()
                // After 4000 ms on the main thread the deletion is sent. The stored Disposable
                // allows the stream to be disposed before then, in which case neither callback
                // runs. An error re-inserts the address at pos and refreshes the empty view.
                fragment.undoDiposable = Observable.just(address)
                  .delay(4000, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(
                    {
                      fragment.viewModel.requestReloadAssets()
                      fragment.deleteAddress(address)
                    },
                    {
                      fragment.currentList.add(fragment.pos, address)
                      fragment.adapter.replaceData(fragment.currentList)
                      fragment.handleEmptyView()
                    }
                  )
                fragment.showUndoLayout(
                  fragment.getString(R.string.address_delete_undo)
                )
              }
            }
          }
        }
        AddressSetDialog(
          this.fragment.requireContext(), address.verificationExemptType,
          address.whitelisted, callback
        ).apply { show() }
      }
    }
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val address = adapter.getAdapterItem(
      position,
      "null cannot be cast to non-null type com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress"
    ) as WithdrawalAddress

    // Nothing opens when openFragment is null.
    CommonController.openFragment?.invoke(
      WithDrawlInnerTransferFragment.create(
        fragment.viewModel.searchKeyword, address
      )
    )
  }

}
