package com.obvator.poloniex.main.otc.merchant

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.FragmentMerchantListBinding
import com.obvator.poloniex.main.otc.merchant.adapter.MerchantAdvertisementAdapter
import com.obvator.poloniex.main.otc.merchant.viewmodel.MerchantAdvertisementListViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * One page of a merchant's advertisements.
 */
class MerchantAdvertisementListFragment :
    BaseFragment<FragmentMerchantListBinding, MerchantAdvertisementListViewModel>(FragmentMerchantListBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var customerManager: CustomerManager

    private val adapter by lazy { MerchantAdvertisementListAction(this, 0)() as MerchantAdvertisementAdapter }

    companion object {
        /**
         * The merchant's uid and the page's trade type (1 or 2) travel in the arguments.
         */
        fun newFragment(merchantUid: String, type: Int): Fragment =
            MerchantAdvertisementListFragment().apply {
                arguments = Bundle().apply {
                    putString("merchant_uid", merchantUid)
                    putInt("type", type)
                }
            }
    }

    override fun setUpViews() {
        binding.merchantList.layoutManager = LinearLayoutManager(requireContext())
        binding.merchantList.adapter = adapter
        viewModel.keyword = arguments?.getString("merchant_uid").orEmpty()
        viewModel.page = arguments?.getInt("type", 1) ?: 1
        viewModel.init()
        viewModel.getMerchantAdvertisementData()
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.dataList }.collectLatest {
                adapter.advertisements = it
                adapter.notifyDataSetChanged()
            }
        }
    }
}
