/*
 * Fills a list with one merchant's advertisements and reacts to the view model's effects.
 * setUpViews first copies the uid from the arguments into keyword and the type into page, then
 * calls init and the first load. When the arguments are missing, keyword is empty and page is 1.
 * observeData runs two collectors. One turns each effect into the extend dialog, a toast or the
 * buy page. The other swaps the adapter's list and redraws it.
 */
package com.obvator.poloniex.main.otc.merchant

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.HttpExtend
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.FragmentMerchantListBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.OtcBuyFragment
import com.obvator.poloniex.main.otc.OtcHttpExtendDialog
import com.obvator.poloniex.main.otc.home.c2c.C2CListEffect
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

    /**
     * Built on first use by invoking MerchantAdvertisementListAction with this fragment; the cast
     * throws if the result is not a MerchantAdvertisementAdapter.
     */
    private val adapter by lazy { MerchantAdvertisementListAction(this, 0)() as MerchantAdvertisementAdapter }

    companion object {
        /**
         * The merchant's uid and the page's trade type (1 or 2) travel in the arguments.
         */
        fun newFragment(merchantUid: String, type: Int): Fragment =
            MerchantAdvertisementListFragment().apply {
                // The values live in the arguments so they come back when the system recreates the
                // fragment.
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
        // a quote for the tapped ad opens its buy or sell page, as on the C2C list
        lifecycleScope.launch {
            // collectLatest cancels the handling of an effect still running when the next one
            // arrives.
            viewModel.effectFlow.collectLatest { effect ->
                when (effect) {
                    is C2CListEffect.HttpExpand -> OtcHttpExtendDialog(requireContext(), effect.pair.first as HttpExtend) {
                        // Given to the dialog as its callback, it requests the ad from the pair's
                        // second value again.
                        viewModel.getAdRequest(effect.pair.second as AdvertisementDetail)
                    }.dialog.show()
                    is C2CListEffect.AdQuest -> PoloToast.show(requireContext(), effect.message, PoloToast.Duration.SHORT)
                    is C2CListEffect.QuoteSuccess -> CommonController.openFragment?.invoke(OtcBuyFragment.newFragment(effect.detail))
                }
            }
        }
        lifecycleScope.launch {
            // mapNotNull skips states whose dataList is null, so those states leave the adapter as
            // it is.
            viewModel.state.mapNotNull { it.dataList }.collectLatest {
                adapter.advertisements = it
                // The whole list is redrawn on each emission because the list is replaced, not
                // diffed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
