/*
 * Shows the saved withdrawal addresses for one currency as a paged list that can be searched,
 * sorted and refreshed, backed by AddressInnerViewModel. setUpViews reads the currency from the
 * arguments. It wires search, sort, pull-to-refresh and load-more so each one sets a field on the
 * view model and then calls fetchAddressList. loadLazily then collects the view model's flows to
 * fill the adapter, update paging and show toasts or the 2FA sheet. When security verification
 * returns a token, it is sent to addAddressWhitelistedFlag together with the ids held in
 * pendingAddressIds, whether the result arrives through the launcher or through onActivityResult.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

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
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.databinding.FragmentAddressInnerBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

//地址列表内页面
class AddressInnerFragment :
    BaseLazyLoadFragment<FragmentAddressInnerBinding, AddressInnerViewModel>(
        FragmentAddressInnerBinding::inflate
    ) {
    /**
     * Created in setUpViews, so it must not be read before then. The load-more listener reads its
     * data to find the paging cursor.
     */
    lateinit var addressInnerAdapter: AddressInnerAdapter

    /**
     * Built once in setUpViews and reused each time handleError receives the 2FA-changed code.
     */
    private lateinit var twoFaDisabledBottomSheet: PopUp2BottomSheet

    /**
     * Ids waiting to be whitelisted; null means nothing is pending, so a verification result is
     * ignored. They are cleared only after a token arrives, so a cancelled verification leaves
     * them in place.
     */
    var pendingAddressIds: List<Int>? = null

    /**
     * The callback's second argument is ignored; only a non-null token together with pending ids
     * leads to a request.
     */
    val securityVerifyLauncher = SecurityVerifyActivity.getLauncher(
        fragment = this@AddressInnerFragment
    ) { authToken, _ ->
        val ids = pendingAddressIds
        // Copying the var into a local val lets the null check smart-cast, because the property
        // itself could change between check and use.
        if (authToken != null && ids != null) {
            viewModel.addAddressWhitelistedFlag(ids, authToken)
            pendingAddressIds = null
        }
    }

    override fun setUpViews() {
        binding.btnAddAddress.text =
            "+ ${requireContext().getString(R.string.add_receiver)}"
        // A missing argument becomes an empty string rather than null.
        viewModel.searchKeyword = arguments?.getString(CURRENCY_NAME_PARAMS).orEmpty()
        // The currency is matched by exact name; with no match it stays null and the initial fetch
        // below is skipped.
        viewModel.currency =
            viewModel.currencyManager.currencies.toList()
                .firstOrNull { it.currency == viewModel.searchKeyword }
        if (viewModel.currency != null) {
            viewModel.fetchAddressList(false)
        }

        val sheet = PopUp2BottomSheet(
            requireContext(),
            getString(R.string.twofa_changed_24h_title),
            R.drawable.ic_circled_warning,
            16,
            getString(R.string.twofa_changed_24h_message)
        )
        sheet.setPositiveButton(getString(R.string.understand_button)) { sheet.dismiss() }
        twoFaDisabledBottomSheet = sheet

        binding.rvAddress.layoutManager = LinearLayoutManager(requireContext())
        // The divider is inset 16 dp on each side, converted to pixels; at density 2.0 that is 32
        // px.
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), 1)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
        // If the drawable cannot be loaded, the decoration keeps its own default divider.
        dividerDrawable?.let {
            dividerItemDecoration.divider =
                InsetDrawable(
                    it,
                    (16 * resources.displayMetrics.density).toInt(),
                    0,
                    (16 * resources.displayMetrics.density).toInt(),
                    0
                )
        }
        binding.rvAddress.addItemDecoration(dividerItemDecoration)

        addressInnerAdapter = AddressInnerAdapter()
        addressInnerAdapter.apply {
            setEmptyView(R.layout.empty_list_no_result, binding.rvAddress)
        }
        binding.rvAddress.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAddress.adapter = addressInnerAdapter
        binding.rvAddress.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // The id of the last loaded item becomes the cursor for the next page; an empty
                // list gives null, the same value a refresh uses.
                viewModel.pageSize =
                    addressInnerAdapter.data.lastOrNull()?.id

                viewModel.fetchAddressList(loadMore = true)

            }
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit stores the text as the filter and refetches from the first page, with no
            // debounce, so every keystroke sends a request.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                binding.ivClear.isVisible = text.isNotEmpty()
                viewModel.verifyAddress = text
                viewModel.fetchAddressList(loadMore = false)
                binding.ivClear.isVisible = text.isNotEmpty()
            }

        })
        binding.ivClear.setOnClickListener {
            binding.etSearch.text?.clear()
        }
        binding.btnAddAddress.setOnClickListener {
            // Adding an address needs at least two of e-mail, phone and authenticator bound.
            val accountInfo = viewModel.customer?.accountInfo
            var count = 0
            if (accountInfo?.email?.isNotEmpty() == true) count += 1
            if (accountInfo?.phoneNumber?.isNotEmpty() == true) count += 1
            // Without a bound authenticator, accountInfo's ga is 0.
            if (accountInfo == null || accountInfo.ga != 0) count += 1
            // Example: email and phone bound with ga 0 gives count 2, so the new-address page
            // opens; only email bound with ga 0 gives 1, so the error dialog shows.
            if (viewModel.customer == null || count < 2) {
                CommonTipsHorizontalDialog(
                    requireContext(),
                    getString(R.string.error),
                    getString(R.string.whitelist_2fa_required_tips),
                    getString(R.string.understand_button),
                    false
                ).show()
            } else {
                // If openFragment is null, nothing happens; the currency may be null when
                // setUpViews found no match.
                CommonController.openFragment?.invoke(NewAddressFragment.newInstance(viewModel.currency, 1))
            }
        }
        binding.ivSort.setOnClickListener {
            // Flips the time order and reloads from the first page.
            viewModel.timeSort = !viewModel.timeSort
            viewModel.fetchAddressList(loadMore = false)
        }
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Clearing the cursor makes the fetch start from the first page.
                viewModel.pageSize =
                    null
                viewModel.fetchAddressList(loadMore = false)
                // The refresh indicator is closed after a fixed 200 ms, whether or not the fetch
                // has finished.
                lifecycleScope.launch {
                    delay(200)
                    binding.pullToRefresh.finishRefresh()
                }
            }
        })
    }

    /**
     * A null code falls to the default branch; a null message shows the network_error text
     * instead.
     */
    internal fun handleError(code: Int?, message: String?) {
        when (code) {
            // 2FA was changed within the last 24 hours
            850127 -> {
                twoFaDisabledBottomSheet.show()
            }

            else -> {
                PoloToast.show(
                    requireContext(),
                    message ?: getString(R.string.network_error),
                    iconId = R.drawable.ic_circled_warning,
                )
            }
        }
    }


    override fun loadLazily() {
        // Each flow is collected in its own coroutine, because collectLatest suspends and would
        // otherwise block the collectors after it.
        lifecycleScope.launch {
            // The emitted value is ignored; any emission just reloads the first page.
            viewModel.withdrawalFlow.collectLatest {
                viewModel.fetchAddressList(loadMore = false)
            }
        }
        lifecycleScope.launch {
            // The boolean tells the recycler whether reaching the end may trigger onLoadMore
            // again.
            viewModel.addressListFlow.collectLatest { isHaveMore ->
                binding.rvAddress.haveMoreData = isHaveMore
            }
        }
        lifecycleScope.launch {
            viewModel.verifyStateFlow.collectLatest {
                // The pair carries an error code first and a message second.
                val code = it.first
                val message = it.second
                handleError(code, message)
            }
        }

        // Only the address list part of the state is watched, and distinctUntilChanged keeps
        // unrelated state changes from resetting the adapter. repeatOnLifecycle stops collecting
        // below STARTED and restarts on return.
        viewModel.state.map { it.addressList }.distinctUntilChanged()
            .run {
                val owner: LifecycleOwner = this@AddressInnerFragment
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        this@run.collectLatest {
                            addressInnerAdapter.setNewData(it)
                            // Called after each new list so the recycler leaves its loading state
                            // and can ask for more pages.
                            binding.rvAddress.resetLoading()
                        }
                    }
                }
            }
        lifecycleScope.launch {
            viewModel.toastFlow.collectLatest {
                // Success shows the return_number text followed by the value; on failure, both
                // arguments are ignored and a generic network error shows.
                it.onSuccess {
                    PoloToast.show(
                        context = requireContext(),
                        text = getString(R.string.return_number) + " " + it,
                        iconId = R.drawable.ic_checkmark_circled
                    )
                }.onFailure { _, _ ->
                    PoloToast.show(
                        context = requireContext(),
                        text = requireContext().getString(R.string.network_error),
                        iconId = R.drawable.ic_circled_warning
                    )
                }
            }
        }

        lifecycleScope.launch {
            viewModel.errorFlow.collectLatest {
                // Same shape as the toast collector above, but success also uses the warning icon.
                it.onSuccess {
                    PoloToast.show(
                        context = requireContext(),
                        text = getString(R.string.return_number) + " " + it,
                        iconId = R.drawable.ic_circled_warning
                    )
                }.onFailure { _, _ ->
                    PoloToast.show(
                        context = requireContext(),
                        text = getString(R.string.network_error),
                        iconId = R.drawable.ic_circled_warning
                    )
                }
            }
        }


    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom padding changes, to the navigation bar height; the status bar height is
        // not used and the other sides keep their values.
        binding.root.setPadding(
            binding.root.paddingLeft, binding.root.paddingTop,
            binding.root.paddingRight, navigationBarHeight
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles a verification result that comes back through the older result path, in the same
        // way as the launcher callback.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            val authToken = data?.getStringExtra("auth_token")
            if (authToken != null && pendingAddressIds != null) {
                viewModel.addAddressWhitelistedFlag(pendingAddressIds!!, authToken)
                // Cleared after submitting so a later result cannot resend the same ids.
                pendingAddressIds = null
            }
        }
    }

    companion object {
        const val CURRENCY_NAME_PARAMS = "CURRENCY_NAME"
        /**
         * The currency is passed through the arguments bundle, which Android restores when it
         * recreates the fragment, so setUpViews can still read it.
         */
        fun create(currency: String): AddressInnerFragment {
            val bundle = Bundle().apply {
                putString(CURRENCY_NAME_PARAMS, currency)
            }
            val fragment = AddressInnerFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }
}
