/*
 * Shows one wallet currency's balances, fees and product lists, and routes the user to deposit,
 * withdraw, trade and earn screens. onAttach reads the currency code from the arguments that
 * create() packed, so the code is ready before setUpViews and observeData use it. setUpViews
 * starts the view model's loading for that code, wires each button to a NavigationManager route
 * and builds the earn list and the trade grid. observeData then maps slices of viewModel.state,
 * drops repeated values and pushes each one into balancesView or the earn adapter. The price-rate
 * collector calls earnAdapter, which only setUpViews assigns, so setUpViews must run first.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.belbetor.common.utils.launchAndCollectIn
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityWalletCurrencyDetailBinding
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class WalletCurrencyDetailFragment :
    BaseFragment<ActivityWalletCurrencyDetailBinding, WalletCurrencyDetailViewModel>(ActivityWalletCurrencyDetailBinding::inflate) {

    /**
     * Comes from the arguments in onAttach and is null if the fragment was built without create().
     * It picks the route arguments, whether Transfer is shown and which tab Trade More opens.
     */
    var currencyCode: String? = null

    /**
     * Assigned in setUpViews; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var earnAdapter: WalletCurrencyEarnAdapter
    private lateinit var traderAdapter: WalletCurrencyTradeAdapter

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currencyCode = arguments?.getString(KEY_CURRENCY_CODE)
        arguments?.getString(KEY_IS_SPOT_EARN)
    }

    companion object {
        private const val KEY_CURRENCY_CODE = "currencyCode"
        private const val KEY_IS_SPOT_EARN = "isSpotEarn"

        /**
         * The bundle keys here must match the ones onAttach reads back, or currencyCode stays
         * null.
         */
        fun create(currencyCode: String, isSpotEarn: String): Fragment {
            val fragment = WalletCurrencyDetailFragment()
            val args = Bundle()
            args.putString(KEY_CURRENCY_CODE, currencyCode)
            args.putString(KEY_IS_SPOT_EARN, isSpotEarn)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getStatusBarColor(): Int? {
        return getThemeColorOrNull(requireContext(), R.attr.design_navigationGradientStart)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The root gets top padding equal to the status bar height. Only llBottom's bottom padding
        // is replaced, by the navigation bar height, so the bottom buttons clear the system bar
        // and its side and top padding stay as they were.
        binding.vRoot.setPadding(0, statusBarHeight, 0, 0)
        binding.llBottom.setPadding(
            binding.llBottom.paddingLeft,
            binding.llBottom.paddingTop,
            binding.llBottom.paddingRight,
            navigationBarHeight
        )
    }

    override fun setUpViews() {
        // A null code is sent to the view model as an empty string.
        viewModel.combineData(currencyCode?:"")

        binding.balancesView.setListener(object : BalancesListener {
            override fun onShowOrHideBalance(isShow: Boolean) {
                viewModel.markShowOrHide()
            }
        })

        // Transfer is shown only for the exact, case-sensitive "USDT"; "usdt" or a null code hides
        // it.
        binding.tvTransfer.isVisible = currencyCode == "USDT"

        // Deposit and Receive emit the same route, as do Withdraw and Send. Deposit turns a null
        // code into "", while Withdraw passes the nullable code unchanged.
        binding.tvDeposit.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Deposit(currencyCode ?: ""))
        }
        binding.tvWithdraw.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Withdraw(currencyCode))
        }
        binding.tvTransfer.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Transfer(null, null))
        }
        binding.tvBuySell.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.BuyCrypo("/cards/buy"))
        }
        binding.tvConvert.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.ConvertTrx)
        }
        binding.tvSend.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Withdraw(currencyCode))
        }
        binding.tvReceive.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Deposit(currencyCode ?: ""))
        }

        binding.rvEarnProducts.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        earnAdapter = WalletCurrencyEarnAdapter()
        binding.rvEarnProducts.adapter = earnAdapter
        // A null item opens the general SpotEarn screen. Any other item opens the subscribe page
        // for its product id and currency.
        earnAdapter.setOnItemClickListener { adapter, _, position ->
            val data = (adapter as WalletCurrencyEarnAdapter).getItem(position)
            if (data == null) {
                navigationManager.emitRouterScreen(RouterScreen.SpotEarn())
            } else {
                navigationManager.emitRouterScreen(RouterScreen.SpotEarnSubscribe(data.productId, data.subscribeCurrencyName))
            }
        }

        // The decoration's column count of 2 must match the grid's span count of 2, with 8dp
        // between items both ways.
        binding.rvTradeProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvTradeProducts.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                ViewUtils.dpToPixels(8F),
                ViewUtils.dpToPixels(8F),
            )
        )
        traderAdapter = WalletCurrencyTradeAdapter()
        binding.rvTradeProducts.adapter = traderAdapter

        binding.tvTradeMore.setOnClickListener {
            // Trade More picks a bottom tab from the code: "USDT" opens Futures, "BIT" opens
            // Markets, and any other code, null included, opens Trade.
            when (currencyCode) {
                "USDT" -> {
                    navigationManager.emitBottomScreen(BottomNavigationScreen.Futures)
                }

                "BIT" -> {
                    navigationManager.emitBottomScreen(BottomNavigationScreen.Markets)
                }

                else -> {
                    navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
                }
            }
        }

        traderAdapter.setOnItemClickListener { adapter, _, position ->
            val data = (adapter as WalletCurrencyTradeAdapter).getItem(position)
            // A tapped pair opens its spot trading page; a null item is ignored.
            if (data != null) {
                navigationManager.emitRouterScreen(RouterScreen.SpotTrading(data))
            }
        }

        binding.tvEarnMore.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.SpotEarn())
        }
    }

    override fun observeData() {
        // Read once when observeData runs, so every collector below keeps this value even after
        // the user toggles the balance.
        val showAmount = sharedPreferences.getBoolean("show_or_hide_amount", true)

        binding.tvCurrency.text = currencyCode
        // This collector and the other lifecycleScope.launch blocks run in the fragment's
        // lifecycle scope, not the view lifecycle that launchAndCollectIn uses.
        lifecycleScope.launch {

            // distinctUntilChanged compares with equals, so a new state that holds an equal list
            // does not rebind the earn adapter.
            viewModel.state.map { it.listEarns }.distinctUntilChanged().collect {
                updateEarnProducts(it)
            }
        }

        // 观察资产概览数据
        viewModel.state.map { it.balance }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                binding.balancesView.setBalanceData(it)
            }

        viewModel.state.map { it.priceRate }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                // The two USDT prices go to the earn adapter, which has to exist by now.
                earnAdapter.setPriceRate(it.aPriceUSDT, it.bPriceUSDT)
            }

        lifecycleScope.launch {
            viewModel.state.map { it.tradingProducts }
                .distinctUntilChanged()
                .collect {
                    // Both fees come through the nullable tradingUser, so null values reach the
                    // view when it is missing.
                    binding.balancesView.setUServiceTradeFeesValue(
                        it.tradingUser?.takerFee,
                        it.tradingUser?.makerFee
                    )
                }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.marginProducts }
                .distinctUntilChanged()
                .collect {
                    binding.balancesView.setCrossMarginMaxLeverage(
                        it.marginMaxLeverage
                    )
                }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.cySwapUserRate }
                .distinctUntilChanged()
                .collect {
                    binding.balancesView.setCrossMarginTradeFeesValue(
                        it.accountRate?.takerFee,
                        it.accountRate?.makerFee
                    )
                }
        }

        // Each block like this re-runs only when its own slice changes and reads the other fields
        // from state.value at that moment. If total stays "5" while currentUsdtValue changes,
        // setMainAssetContent is not called again. A null total is shown as "0".
        viewModel.state.map { it.sAsset?.mainAccount?.total }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                binding.balancesView.setMainAssetContent(
                    it ?: "0",
                    viewModel.state.value.currentUsdtValue,
                    showAmount
                )
            }

        viewModel.state.map { it.sAsset?.mainAccount?.available }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                // Available and frozen amounts are passed with the current main total, read from
                // state at emission time.
                binding.balancesView.setAvailableAssetContent(
                    it ?: "0",
                    viewModel.state.value.sAsset?.mainAccount?.total,
                    showAmount
                )
            }

        viewModel.state.map { it.sAsset?.mainAccount?.frozen }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                binding.balancesView.setFreezeAssetContent(
                    it ?: "0",
                    viewModel.state.value.sAsset?.mainAccount?.total,
                    showAmount
                )
            }

        // find gives "USDT" when that key is present and null otherwise. This block therefore
        // fires only when the key appears or disappears, not when the USDT futures balance inside
        // it changes. With the key absent, get returns null and a null total is passed.
        viewModel.state.map { it.sAsset?.futuresAccount?.keys?.find { it == "USDT" } }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                binding.balancesView.setFuturesAssetContent(
                    viewModel.state.value.sAsset?.futuresAccount?.get(it)?.totalInStable,
                    viewModel.state.value.currentUsdtValue,
                    showAmount
                )
            }

        // Same key-presence pattern for the earn account, passing its USDT total.
        viewModel.state.map { it.sAsset?.earnAccount?.keys?.find { it == "USDT" } }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                binding.balancesView.setEarnAssetContent(
                    viewModel.state.value.sAsset?.earnAccount?.get(it)?.total,
                    viewModel.state.value.currentUsdtValue,
                    showAmount
                )
            }

        // 主站行情数据
        viewModel.state.map { it.currentPrice }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                // A price whose symbol is null is skipped, so the view keeps the last price it
                // showed.
                if (it.symbol != null) {
                    binding.balancesView.setUsdcPrice(
                        it,
                        viewModel.state.value.currentUsdtValue
                    )
                }
            }

        viewModel.state.map { it.sAsset?.totalEq }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                // Fires only when totalEq changes, but also passes the current multiplePageData
                // and currencyCode as they stand at that moment.
                binding.balancesView.setAllAssetsContent(
                    it,
                    viewModel.state.value.currentUsdtValue,
                    viewModel.state.value.multiplePageData,
                    showAmount,
                    currencyCode
                )
            }

        viewModel.state.map { it.vipLevel }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) {
                // A level above zero fills the VIP placeholder, so 3 is formatted with "3". Zero
                // or a negative level shows the N/A string.
                if (it > 0) {
                    binding.balancesView.setVipLevel(getString(R.string.string_vip_with_placeholder, "$it"))
                } else {
                    binding.balancesView.setVipLevel(getString(R.string.string_n_a))
                }
            }

        // SecurityCenterGlobalEvent is forwarded only when the host activity implements
        // OnFragmentEventListener; otherwise it is dropped. Any other event type is ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SecurityCenterGlobalEvent -> {
                    (activity as? OnFragmentEventListener)?.onFragmentEvent(event)
                }
            }
        }
    }
}
