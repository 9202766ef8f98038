/*
 * Shows the on-chain address-book entries for one currency, whose name arrives in the arguments
 * under "CURRENCY_NAME". setUpViews reads that currency and wires the list, search field,
 * pull-to-refresh and row actions; each of these sets query fields on the view model (startOffset,
 * verifyAddress, selectedAddress) and then calls fetchAddressList. loadLazily collects the view
 * model's flows: these run server fetches, push each new address list into the adapter, and route
 * failures to showError or start security verification. Any action that needs verification first
 * stores the target ids in pendingIds and then launches SecurityVerifyActivity. The returned token
 * is paired with those ids and the ids are cleared.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.design.widgets.DividerItemDecoration
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.CopyUtils
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.databinding.FragmentAddressOnchainBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AddressOnChainFragment :
    BaseLazyLoadFragment<FragmentAddressOnchainBinding, AddressOnChainViewModel>(
        FragmentAddressOnchainBinding::inflate
    ) {
    companion object {
        /**
         * setUpViews reads the name back from this same key. If the argument is missing, it reads
         * an empty string, which matches no currency.
         */
        fun create(currency: String): AddressOnChainFragment {
            val bundle = Bundle().apply { putString("CURRENCY_NAME", currency) }
            return AddressOnChainFragment().apply { arguments = bundle }
        }
    }

    /**
     * Assigned in setUpViews. The list collector and the load-more listener read it, so they need
     * setUpViews to have run first.
     */
    private lateinit var adapter: AddressOnChainAdapter
    /**
     * showError opens this only for code 850127. It is lateinit, so showError must not run before
     * setUpViews.
     */
    private lateinit var twoFaDisabledBottomSheet: PopUp2BottomSheet
    /**
     * Ids waiting for a verification token; null means nothing is pending. A second launch before
     * the result arrives overwrites the first set of ids.
     */
    private var pendingIds: List<Int>? = null

    /**
     * The second callback argument is ignored; only the token is used.
     */
    private val securityVerifyLauncher =
        SecurityVerifyActivity.getLauncher(this) { token, _ ->
            // Without pending ids the token is ignored.
            val ids = pendingIds ?: return@getLauncher
            viewModel.addAddressWhitelistedFlag(token, ids)
            pendingIds = null
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This path does the same as the launcher callback for results still delivered through
        // request code 102.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            // A missing "auth_token" extra returns early and leaves pendingIds untouched.
            val token = data?.getStringExtra("auth_token") ?: return
            val ids = pendingIds ?: return
            viewModel.addAddressWhitelistedFlag(token, ids)
            pendingIds = null
        }
    }

    /**
     * Only the bottom padding changes. The status bar height is ignored, so the top padding stays
     * as laid out.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        val root = binding.root
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, navigationBarHeight)
    }

    override fun loadLazily() {
        // Each flow gets its own coroutine because collectLatest never returns. A new value
        // cancels any handler still running for the previous one.
        lifecycleScope.launch {
            viewModel.fetchRequestFlow.collectLatest {
                // A request reloads from the server; with a start offset it loads the next page.
                viewModel.fetchAddressListFromServer(viewModel.startOffset != null)
            }
        }
        lifecycleScope.launch {
            viewModel.securityRequestFlow.collectLatest {
                // The emitted value is passed straight to the list as its more-data flag.
                binding.rvAddress.setHaveMoreData(it)
            }
        }
        // distinctUntilChanged stops state updates that leave addressList equal from resetting the
        // adapter and its loading state.
        val addressListFlow = viewModel.state.map { it.addressList }
            .distinctUntilChanged()
        val owner: LifecycleOwner = this
        // Collect the address list only while the fragment is at least started
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressListFlow.collectLatest {
                    adapter.setNewData(it)
                    binding.rvAddress.resetLoading()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.selectRequestFlow.collectLatest {
                showError(it.first, it.second)
            }
        }
        lifecycleScope.launch {
            // On success the list is fetched again with fetchAddressList(true); on failure the
            // code and message go to showError.
            viewModel.addressRequestFlow.collectLatest {
                it.onSuccess {
                    viewModel.fetchAddressList(true)
                }.onFailure { code, msg ->
                    showError(code, msg)
                }
            }
        }
        lifecycleScope.launch {
            // This path uses viewModel.securityItems, whereas the row buttons use the primary or
            // secondary items.
            viewModel.verifyRequestFlow.collectLatest {
                it.onSuccess { ids ->
                    // Without the loaded security items no verification can start.
                    val items = viewModel.securityItems ?: return@onSuccess
                    pendingIds = ids
                    securityVerifyLauncher.launch(
                        SecurityVerifyActivity.newIntent(requireContext(), items, BizType.ADDRESS_BOOK_UPDATE_WHITE)
                    )
                }.onFailure { code, msg ->
                    showError(code, msg)
                }
            }
        }
    }

    override fun setUpViews() {
        viewModel.selectedAddress = arguments?.getString("CURRENCY_NAME") ?: ""
        // The match is exact on the currency name, so "btc" does not match "BTC". With no match,
        // currency stays null and no initial fetch is made.
        viewModel.currency = viewModel.currencyManager.currencies.toList()
            .firstOrNull { it.currency == viewModel.selectedAddress }
        if (viewModel.currency != null) {
            viewModel.fetchAddressList(false)
        }
        twoFaDisabledBottomSheet = PopUp2BottomSheet(
            requireContext(),
            requireContext().getString(R.string.twofa_changed_24h_title),
            R.drawable.ic_circled_warning,
            message = requireContext().getString(R.string.twofa_changed_24h_message)
        ).apply {
            setPositiveButton(requireContext().getString(R.string.understand_button)) { dismiss() }
        }

        binding.rvAddress.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAddress.addItemDecoration(DividerItemDecoration(requireContext(), 1).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
                // 16 dp converted to pixels, e.g. 32 px at density 2.0. The divider is inset by
                // that amount on both sides.
                val inset = (16 * resources.displayMetrics.density).toInt()
                divider = InsetDrawable(it, inset, 0, inset, 0)
            }
        })
        adapter = AddressOnChainAdapter()
        adapter.setEmptyView(R.layout.empty_list_no_result, binding.rvAddress)
        adapter.setOnItemClickListener { _, _, _ -> }
        binding.rvAddress.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // The next page starts after the id of the last loaded row. On an empty list the
                // offset becomes null.
                viewModel.startOffset = adapter.data.lastOrNull()?.id
                viewModel.fetchAddressList(true)
            }
        })
        adapter.apply {
            setOnItemChildClickListener { _, view, position ->
                if (position >= data.size) {
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    // Clears paging and reloads the first page for the same selection.
                    R.id.btn_get_address_latest_labels -> {
                        viewModel.selectedAddress = viewModel.selectedAddress
                        viewModel.startOffset = null
                        viewModel.fetchAddressList(false)
                    }
                    R.id.btn_show_tag -> {
                        // Toggles the flag on the item object in place. The row to refresh is
                        // found by equality in the view-model state list.
                        data[position].isShowTag = !data[position].isShowTag
                        notifyItemChanged(viewModel.state.value.addressList.indexOf(data[position]))
                    }
                    R.id.address -> {
                        CopyUtils.copyToClipboard(requireContext(), data[position].addressOrEmpty)
                        PoloToast.show(requireContext(), getString(R.string.tip_copy))
                    }
                    R.id.memo -> {
                        CopyUtils.copyToClipboard(requireContext(), data[position].memoOrEmpty)
                        PoloToast.show(requireContext(), getString(R.string.tip_copy))
                    }
                    // Editing a label verifies with the secondary security items under
                    // ADDRESS_BOOK_UPDATE. If those items are null, return@let skips the launch.
                    R.id.walletLabel -> {
                        data[position].let {
                            val keys = mutableListOf(it.id)
                            pendingIds = keys
                            securityVerifyLauncher.launch(
                                SecurityVerifyActivity.newIntent(requireContext(), viewModel.secondarySecurityItems ?: return@let, BizType.ADDRESS_BOOK_UPDATE)
                            )
                        }
                    }
                    // Adding to the whitelist verifies with the primary security items under
                    // ADDRESS_BOOK_UPDATE_WHITE, for this single id.
                    R.id.btnAddWhitelisted -> {
                        data[position].let {
                            pendingIds = listOf(it.id)
                            securityVerifyLauncher.launch(
                                SecurityVerifyActivity.newIntent(requireContext(), viewModel.primarySecurityItems ?: return@let, BizType.ADDRESS_BOOK_UPDATE_WHITE)
                            )
                        }
                    }
                }
            }
        }
        binding.rvAddress.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            // Every edit triggers a first-page fetch filtered by the typed text. The clear icon
            // shows only while there is text.
            override fun afterTextChanged(s: Editable?) {
                val address = s?.toString() ?: ""
                binding.ivClear.isVisible = address.isNotEmpty()
                viewModel.verifyAddress = address
                viewModel.fetchAddressList(false)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.ivClear.setOnClickListener {
            // Setting empty text runs afterTextChanged, which hides the icon and fetches the
            // unfiltered list.
            binding.etSearch.setText("")
        }
        binding.ivSort.setOnClickListener(OnchainClickListener(this, 2))

        binding.btnAddAddress.setOnClickListener(OnchainClickListener(this, 0))
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Pull-to-refresh resets paging before reloading. The spinner stops after a fixed
                // 200 ms, whether or not the fetch has finished.
                viewModel.startOffset = null
                viewModel.fetchAddressList(false)
                lifecycleScope.launch {
                    delay(200)
                    binding.pullToRefresh.finishRefresh()
                }
            }
        })
    }

    internal fun showError(code: Int?, message: String?) {
        // Code 850127 shows the bottom sheet instead of a toast. For any other code, a null
        // message falls back to the network_error string.
        if (code == 850127) {
            twoFaDisabledBottomSheet.show()
            return
        }
        PoloToast.show(
            requireContext(),
            message ?: getString(R.string.network_error),
            iconId = R.drawable.ic_circled_warning
        )
    }
}
