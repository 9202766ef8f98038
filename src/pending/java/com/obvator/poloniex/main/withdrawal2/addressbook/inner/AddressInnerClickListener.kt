/*
 * Handles clicks on the internal address book screen by type: 0 clears the search box, 1 opens the
 * add-address page only when at least two verification methods are bound, and any other value
 * opens a sort and filter dialog.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SortAddressTypeDialog
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog

class AddressInnerClickListener(
  private val fragment: AddressInnerFragment,
  private val type: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      // 清空搜索框
      0 -> {
        fragment.binding.searchInput.setText("")
      }
      // 添加地址，需至少开启两项验证
      1 -> {
        // This stays false when the view model has no customer, and in that case the tips dialog
        // is shown.
        var isAuthGoogleOrPhone = false
        fragment.viewModel.customer?.let {
          val accountInfo = it.accountInfo
          var count = 0
          if (accountInfo?.email?.isNotEmpty() == true) {
            count += 1
          }
          if (accountInfo?.phoneNumber?.isNotEmpty() == true) {
            count += 1
          }
          //未绑定GA时，accountInfo中的ga为0
          if (accountInfo == null || accountInfo.ga != 0) {
            count += 1
          }
          if (count >= 2) {
            isAuthGoogleOrPhone = true
          }
        }
        if (!isAuthGoogleOrPhone) {
          CommonTipsHorizontalDialog(
            fragment.requireContext(),
            fragment.getString(R.string.error),
            fragment.getString(R.string.whitelist_2fa_required_tips),
            fragment.getString(R.string.understand_button),
            null
          ).show()
        } else {
          // Does nothing when no openFragment handler is set; otherwise it passes the current
          // currency and 1.
          CommonController.openFragment?.invoke(
            NewAddressFragment.newInstance(
              fragment.viewModel.currency,
              1
            )
          )
        }
      }
      // 排序与筛选
      else -> {
        SortAddressTypeDialog(
          fragment.requireContext(), fragment.viewModel.addressCount, fragment.viewModel.maxAddressCount, false,
          object : (SortType?, AddressFilterType?, AddressFilterType?) -> Unit {
            override fun invoke(
              sortType: SortType?,
              assetFilterType: AddressFilterType?,
              efficientFilterType: AddressFilterType?
            ) {
              // The sort type and the expiry filter are stored on the fragment and the asset
              // filter on the view model; refreshExternal() runs only after all three are set.
              fragment.sortAssetType = sortType
              fragment.viewModel.addressFilterType = assetFilterType
              fragment.filterExpired = efficientFilterType
              fragment.refreshExternal()
            }
          })
          .apply { show() }
      }
    }
  }
}
