/*
 * Shows a list of address records passed in through its arguments. create stores the list in a
 * Bundle under a private key, and setUpViews reads it back, attaches a vertical
 * AddressSuccessAdapter and appends a footer row. The root is padded by the status bar height and
 * the list bottom by the navigation bar height.
 */
package com.obvator.poloniex.main.withdrawal2.record

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.model.WithdrawalAddressBean
import com.obvator.poloniex.databinding.FragmentWithdrawalAddressSuccessRecordBinding
import com.belbetor.common.BaseLazyLoadFragment

class WithdrawalAddressSuccessRecordFragment :
    BaseLazyLoadFragment<FragmentWithdrawalAddressSuccessRecordBinding, WithdrawalAddressSuccessRecordViewModel>(
        FragmentWithdrawalAddressSuccessRecordBinding::inflate
    ) {
    override fun loadLazily() {
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        // Only the bottom padding is replaced and the other three are kept, so the last rows and
        // the footer can scroll clear of the navigation bar.
        binding.rv.setPadding(
            binding.rv.paddingLeft, binding.rv.paddingTop, binding.rv.paddingRight,
            navigationBarHeight
        )
    }

    override fun setUpViews() {
        @Suppress("DEPRECATION")
        val addressSuccessBeanList =
            arguments?.getParcelableArrayList<WithdrawalAddressBean>(RECORD_LIST)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        val adapter = AddressSuccessAdapter()
        binding.rv.adapter = adapter
        adapter.setNewData(addressSuccessBeanList)
        adapter.addFooterView(
            LayoutInflater.from(context)
                .inflate(com.obvator.poloniex.R.layout.address_success_foot, null)
        )
    }

    companion object {
        private const val RECORD_LIST = "record"
        fun create(addressList: ArrayList<WithdrawalAddressBean>) =
            WithdrawalAddressSuccessRecordFragment().apply {
                arguments = Bundle().also {
                    it.putParcelableArrayList(RECORD_LIST, addressList)
                }
            }
    }
}
