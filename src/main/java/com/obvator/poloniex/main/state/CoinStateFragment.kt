/*
 * Shows a searchable list of currencies with their deposit and withdrawal availability, filtered
 * through the view model. setUpViews caches the theme colors and dark-mode flag, then wires the
 * toolbar, the pull-to-refresh layout, the search box and two checkboxes; every filter input
 * writes the same search and checkbox state into the view model and then calls applyFilters.
 * observeData collects the filtered list, error toasts, load results and session changes, and only
 * then calls startRefresh on the pull layout. Rows read the cached colors and flag, so setUpViews
 * must run before any row is bound.
 */
package com.obvator.poloniex.main.state

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.state.CurrencyState
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentCoinStateBinding
import com.obvator.poloniex.databinding.ItemCoinStateBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyInvokeAction
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class CoinStateFragment :
    BaseFragment<FragmentCoinStateBinding, CoinStateViewModel>(FragmentCoinStateBinding::inflate) {

    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var customerManager: CustomerManager
    @Inject
    lateinit var publicMarketsManager: PublicMarketsManager
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * The three colors below stay 0 until setUpViews resolves them from the theme;
     * onBindViewHolder uses them to color the deposit and withdraw labels by status.
     */
    @ColorInt
    private var greenColor = 0
    @ColorInt
    private var redColor = 0
    @ColorInt
    private var debtTextColor = 0
    /**
     * Read once from preferences in setUpViews and passed to getIconUrl, so every row icon uses
     * the same light or dark variant.
     */
    private var isDarkMode = false

    override fun getStatusBarColor(): Int? {
        return getThemeColorOrNull(requireContext(), R.attr.design_light_gray100__dark_gray900)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The status bar inset goes on the root so the toolbar sits below it, while the navigation
        // bar inset goes only on the list's bottom, keeping its other padding.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.list.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, navigationBarHeight)
        }
    }

    override fun setUpViews() {
        isDarkMode = sharedPreferences.isDarkThemeEnabled()
        greenColor = getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900)
        redColor = getThemeColor(R.attr.design_redLine, requireContext(), R.color.design_RED900)
        debtTextColor = getThemeColor(
            R.attr.design_debtTextColor,
            requireContext(),
            R.color.design_OR950
        )
        // Back finishes the whole hosting activity rather than popping this fragment.
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = { activity?.finish() })
        // The first read of the lazy listAdapter creates it here.
        binding.list.adapter = listAdapter
        binding.pull.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // A pull-down reloads through the view model; the stateListFlow collector in
                // observeData ends the spinner.
                viewModel.getStateList()
            }
        })
        ViewUtils.onClick(binding.tvTime) {
        }
        // Each of the three handlers copies both checkbox states as well as its own change, so the
        // filter matches all inputs whichever one fired.
        binding.search.viewInput.doOnTextChanged { text, _, _, _ ->
            viewModel.searchKeyword = text.toString()
            viewModel.updateState {
                it.copy(showOnlyError = binding.cbAbnormalNetwork.currentChecked, hideSuspend = binding.cbHideDisable.currentChecked)
            }
            viewModel.applyFilters()
        }
        binding.search.viewInput.tag = "ignore"
        binding.cbAbnormalNetwork.setOnCheckedChangedAction {
            viewModel.updateState {
                it.copy(showOnlyError = binding.cbAbnormalNetwork.currentChecked, hideSuspend = binding.cbHideDisable.currentChecked)
            }
            viewModel.applyFilters()
        }
        binding.cbHideDisable.setOnCheckedChangedAction {
            viewModel.updateState {
                it.copy(showOnlyError = binding.cbAbnormalNetwork.currentChecked, hideSuspend = binding.cbHideDisable.currentChecked)
            }
            viewModel.applyFilters()
        }
    }

    private val listAdapter: ListAdapter by lazy { ListAdapter() }

    /**
     * Holds the full filtered list; updateCurrencies replaces it whole and rebinds every row
     * rather than diffing.
     */
    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var currencies = emptyList<CurrencyState>()

        override fun getItemCount(): Int {
            return currencies.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return Holder(ItemCoinStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is Holder) {
                // onCreateViewHolder only creates Holder, so this check only narrows the type for
                // the binding access.
                val item = currencies[position]
                with(holder.binding) {
                    Glide.with(icon).load(
                        publicMarketsManager.tickerIcons[item.currency]?.getIconUrl(isDarkMode)
                    ).placeholder(R.drawable.design_svg_currency_default_icon).into(icon)
                    coin.text = item.currency
                    name.text = item.fullName
                    // depositEnable has three cases: 0 shows "all suspended" in red, 1 shows
                    // "normal" in green, and any other value, e.g. 2, shows "some suspended" in
                    // the debt color.
                    if (item.depositEnable == 0) {
                        deposit.setText(R.string.coin_state_deposit_all_suspend)
                        deposit.setTextColor(redColor)
                        icDeposit.setImageResource(R.drawable.ic_coin_state_all_error)
                    } else if (item.depositEnable == 1) {
                        deposit.setText(R.string.coin_state_normal)
                        deposit.setTextColor(greenColor)
                        icDeposit.setImageResource(R.drawable.ic_coin_state_all_good)
                    } else {
                        deposit.setText(R.string.coin_state_deposit_some_suspend)
                        deposit.setTextColor(debtTextColor)
                        icDeposit.setImageResource(R.drawable.ic_coin_state_some_error)
                    }

                    // Same mapping for withdrawalEnable: 0 red "all suspended", 1 green "normal",
                    // anything else "some suspended" in the debt color.
                    if (item.withdrawalEnable == 0) {
                        withdraw.setText(R.string.coin_state_withdraw_all_suspend)
                        withdraw.setTextColor(redColor)
                        icWithdraw.setImageResource(R.drawable.ic_coin_state_all_error)
                    } else if (item.withdrawalEnable == 1) {
                        withdraw.setText(R.string.coin_state_normal)
                        withdraw.setTextColor(greenColor)
                        icWithdraw.setImageResource(R.drawable.ic_coin_state_all_good)
                    } else {
                        withdraw.setText(R.string.coin_state_withdraw_some_suspend)
                        withdraw.setTextColor(debtTextColor)
                        icWithdraw.setImageResource(R.drawable.ic_coin_state_some_error)
                    }
                    // A new listener is made on each bind, so it always captures the item now
                    // shown at this position.
                    root.setOnClickListener(CoinStateChainClickListener(this@CoinStateFragment, item))
                }
            }
        }
    }

    companion object {
        /**
         * Despite its name, the parameter is the fragment itself; a null error falls back to the
         * generic "something went wrong" string, so a failure without a message still shows a
         * toast.
         */
        fun showErrorToast(context: CoinStateFragment, error: String?) {
            PoloToast.show(
                context.requireContext(),
                error ?: context.getString(R.string.something_went_wrong_try_again),
                iconId = R.drawable.design_ic_toast_error
            )
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Only the showList part of the state reaches the adapter; each emission replaces the
            // whole list.
            viewModel.state.map { it.showList }.collect {
                updateCurrencies(it)
            }
        }
        lifecycleScope.launch {
            // A session change rebinds all rows without changing the list data.
            sessionManager.observeSession().asFlow().collect {
                listAdapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            viewModel.toastFlow.collect {
                showErrorToast(this@CoinStateFragment, it)
            }
        }
        lifecycleScope.launch {
            // Each load, done or failed, ends the pull spinner; the view model waits for this
            // before it shows the list.
            viewModel.stateListFlow.collect {
                binding.pull.finishRefresh()
            }
        }
        // Called after all collectors are launched, so the spinner shows while the first results
        // are awaited.
        binding.pull.startRefresh()
    }

    /**
     * Ends the pull spinner on every list update as well, then switches between the list and the
     * empty view: an empty list hides the list and shows tvEmpty, any other list does the reverse.
     */
    private suspend fun updateCurrencies(currencies: List<CurrencyState>) {
        listAdapter.currencies = currencies
        listAdapter.notifyDataSetChanged()
        binding.pull.finishRefresh()
        if (currencies.isNotEmpty()) {
            binding.tvEmpty.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        }
    }

    var subscribeDialog: SubscribeStateDialog? = null
    private var onDestroyCallback: DepositCurrencyInvokeAction? = null

    /**
     * The callback runs after the base class has handled destruction, and only when one has been
     * set.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
    }

    /**
     * Exposes the row binding so onBindViewHolder can fill the views directly.
     */
    inner class Holder(val binding: ItemCoinStateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
