/*
 * Shows one page of a currency's address book in edit mode, where the user can check entries and
 * act on them through delete and whitelist buttons. The fragment arguments choose the page and the
 * currency. setUpViews reads those arguments, builds the single adapter for the chosen page, and
 * wires up the list, paging, refresh and buttons. loadLazily collects the view model's flows into
 * that adapter, the load-more state and the buttons. Every adapter change runs updateButtonState,
 * which writes button flags into view model state, and a collector then applies those flags to the
 * views; whitelist changes first pass through a security verification activity whose token returns
 * in onActivityResult.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentAddressBookEditBinding
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AddressBookEditFragment : BaseLazyLoadFragment<FragmentAddressBookEditBinding, AddressBookEditViewModel>(FragmentAddressBookEditBinding::inflate) {

    /**
     * The page index, read from SELECT_POS. The value 0 selects the on-chain adapter and any other
     * value selects the inner adapter, and every branch in this class switches on it that way.
     */
    var selectPos: Int = 0

    /**
     * setUpViews creates only the adapter matching selectPos, so the other one stays null and safe
     * calls on it do nothing.
     */
    var onChainAdapter: AddressEditOnChainAdapter? = null
    var innerAdapter: AddressEditInnerAdapter? = null

    /**
     * Holds the ids across the verification activity round trip: startWhitelistVerify sets them
     * and onActivityResult clears them once they are used.
     */
    private var selectedIds: List<Int>? = null

    val lazyFirstView = lazy(AddressSheetProvider(this, 0))
    val lazySecondView = lazy(AddressSheetProvider(this, 1))
    /**
     * Assigned in setUpViews, so showSecurityError depends on setUpViews having run first.
     */
    private lateinit var twoFaDisabledBottomSheet: PopUp2BottomSheet

    override fun loadLazily() {
        lifecycleScope.launch {
            // With collectLatest, a new emission cancels handling of the previous one, and each
            // emitted pair is destructured into an error code and a message.
            viewModel.toastFlow.collectLatest { (code, msg) ->
                showSecurityError(code, msg)
            }
        }

        lifecycleScope.launch {
            viewModel.deleteResultFlow.collectLatest { resource ->
                resource
                    .onSuccess(AddressBookEditCallback(this@AddressBookEditFragment, 5))
                    .onFailure(AddressBookEditAction(this@AddressBookEditFragment, 0))
            }
        }

        lifecycleScope.launch {
            viewModel.whitelistResultFlow.collectLatest { resource ->
                resource
                    .onSuccess(AddressBookEditCallback(this@AddressBookEditFragment, 6))
                    .onFailure(AddressBookEditAction(this@AddressBookEditFragment, 1))
            }
        }

        lifecycleScope.launch {
            viewModel.hasMoreFlow.collectLatest {
                binding.rv.setHaveMoreData(it)
            }
        }

        // distinctUntilChanged skips states whose address list equals the previous one, so a state
        // change that only touches the button flags does not reset the adapter data.
        val addressListFlow = viewModel.state.map { it.addressList }.distinctUntilChanged()
        // Collected on the fragment's own lifecycle while at least STARTED
        val owner: LifecycleOwner = this
        owner.lifecycleScope.launch {
            // This collection stops below STARTED and restarts from the current state when the
            // fragment starts again, whereas the other collectors run for the whole
            // lifecycleScope.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressListFlow.collectLatest { addressList ->
                    val adapter = when (selectPos) {
                        0 -> onChainAdapter
                        else -> innerAdapter
                    }
                    // Replacing the data notifies adapterObserver, which recomputes the buttons
                    // from the new items.
                    adapter?.setNewData(addressList)
                    binding.rv.resetLoading()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.addressAddButtonShown }
                .distinctUntilChanged()
                .collectLatest { state ->
                    binding.editButtonsContainer.isVisible = state.showEditContainer
                    binding.addWhitelistButton.isEnabled = state.addWhitelistButtonEnable
                    binding.removeWhitelistButton.isEnabled = state.removeWhitelistButtonEnable
                    binding.deleteButton.isEnabled = state.deleteButtonEnable
                    binding.selectAll.isChecked = state.allItemSelect
                }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * Each kind of notification, whether a full change or a range change, insert, move or removal,
     * triggers the same full recompute. The observer is registered in setUpViews and unregistered
     * in onDestroyView.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            updateButtonState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateButtonState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateButtonState()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            updateButtonState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateButtonState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: kotlin.Any?) {
            updateButtonState()
        }
    }

    /**
     * Example: for items [checked and whitelisted, unchecked and not whitelisted], add is off,
     * remove is on, delete is on and the select-all tick is off. Null or empty data takes the
     * early return, which matters because all() on an empty list is true and would otherwise tick
     * select-all.
     */
    fun updateButtonState() {
        val data = when (selectPos) {
            0 -> onChainAdapter?.data
            else -> innerAdapter?.data
        }
        if (data == null || data.isEmpty()) {
            viewModel.updateState { MultiActionCallback(29)(it) as AddressBookEditViewModel.UiState }
            return
        }

        val addWhitelistButtonEnable = data.any { it.check && !it.whitelisted }
        val removeWhitelistButtonEnable = data.any { it.check && it.whitelisted }
        val deleteButtonEnable = data.any { it.check }
        val updateTick = data.all { it.check }
        viewModel.updateState(
            ButtonStateUpdate(
                addWhitelistButtonEnable,
                removeWhitelistButtonEnable,
                deleteButtonEnable,
                updateTick
            )
        )
    }

    /**
     * The ids are stored before the check, so if securityItems is null they stay stored but no
     * verification starts. The request code 102 must match the one tested in onActivityResult.
     */
    fun startWhitelistVerify(ids: List<Int>) {
        this.selectedIds = ids
        val items = viewModel.securityItems ?: return
        startActivityForResult(
            SecurityVerifyActivity.newIntent(requireContext(), items, BizType.ADDRESS_BOOK_UPDATE_WHITE),
            102
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data2: Intent?) {
        super.onActivityResult(requestCode, resultCode, data2)
        // A cancelled verification, a different request code or a missing intent leaves
        // selectedIds in place, and the next startWhitelistVerify overwrites it.
        if (resultCode == Activity.RESULT_OK && requestCode == 102 && data2 != null) {
            // Without an auth_token extra, nothing is sent and the stored ids are kept.
            val token = data2.getStringExtra("auth_token") ?: return
            selectedIds?.let { ids ->
                viewModel.addAddressWhitelistedFlag(ids, token)
                // Clearing the ids after use stops a later result from applying them again.
                selectedIds = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter created in setUpViews was registered, and the null one is skipped by
        // the safe call.
        innerAdapter?.unregisterAdapterDataObserver(adapterObserver)
        onChainAdapter?.unregisterAdapterDataObserver(adapterObserver)
    }

    override fun setUpViews() {
        // Missing arguments fall back to page 0 and an empty currency code.
        selectPos = arguments?.getInt("SELECT_POS") ?: 0
        viewModel.pageIndex = selectPos
        val currency = arguments?.getString("CURRENCY_NAME").orEmpty()
        viewModel.currencyCode = currency
        // The currency is matched by exact code, and the first page is only requested when a match
        // exists.
        viewModel.currency = viewModel.currencyManager.currencies.toList().firstOrNull { it.currency == viewModel.currencyCode }
        if (viewModel.currency != null) {
            viewModel.fetchAddressList(false)
        }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        when (selectPos) {
            0 -> {
                onChainAdapter = AddressEditOnChainAdapter(AddressBookEditCallback(this, 2))
                onChainAdapter?.registerAdapterDataObserver(adapterObserver)
                onChainAdapter?.setEmptyView(R.layout.empty_list_no_result, binding.rv)
                binding.rv.adapter = onChainAdapter
            }
            else -> {
                innerAdapter = AddressEditInnerAdapter(AddressBookEditCallback(this, 3))
                innerAdapter?.registerAdapterDataObserver(adapterObserver)
                innerAdapter?.setEmptyView(R.layout.empty_list_no_result, binding.rv)
                binding.rv.adapter = innerAdapter
            }
        }
        binding.rv.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                val adapter = when (selectPos) {
                    0 -> onChainAdapter
                    else -> innerAdapter
                }
                // Paging uses a cursor: the id of the last loaded item becomes lastAddressId
                // before fetchAddressList(true), and it is null when the adapter holds no data.
                viewModel.lastAddressId = adapter?.data?.lastOrNull()?.id
                viewModel.fetchAddressList(true)
            }
        })
        val context = requireContext()
        // context is read once here and reused for the positive button label.
        twoFaDisabledBottomSheet = PopUp2BottomSheet(
            context,
            requireContext().getString(R.string.twofa_changed_24h_title),
            R.drawable.ic_circled_warning,
            16,
            requireContext().getString(R.string.twofa_changed_24h_message)
        ).apply { setPositiveButton(context.getText(R.string.understand_button), AddressBookEditSheetCallback(this, 0)) }
        binding.selectAll.setOnClickListener(AddressBookEditClickListener(this, 1))
        binding.addButton.setOnClickAction(AddressBookEditCallback(this, 4))
        binding.removeWhitelistButton.setOnClickListener(AddressBookEditClickListener(this, 2))
        binding.addWhitelistButton.setOnClickListener(AddressBookEditClickListener(this, 3))
        binding.deleteButton.setOnClickListener(AddressBookEditClickListener(this, 4))
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Clearing the cursor before fetchAddressList(false) makes paging start over from
                // the first page.
                viewModel.lastAddressId = null
                viewModel.fetchAddressList(false)
                lifecycleScope.launch {
                    // The refresh indicator closes after a fixed 200 ms, whether or not the fetch
                    // has completed.
                    delay(200)
                    binding.pullToRefresh.finishRefresh()
                }
            }
        })
        binding.backButton.setOnClickListener(AddressBookEditClickListener(this, 0))
    }

    /** The delete sheet's and the whitelist sheet's confirmations, with the ids they show. */
    fun deleteAddress(ids: List<String>) = AddressBookEditCallback(this, 0)(ids.map { it.toInt() })

    /**
     * Ids arrive as strings and are parsed with toInt, so a non-numeric id throws
     * NumberFormatException.
     */
    fun updateWhitelistAddress(ids: List<String>) = AddressBookEditCallback(this, 1)(ids.map { it.toInt() })

    fun showSecurityError(errorCode: Int?, errorMsg: String?) {
        when (errorCode) {
            // Only this one error code opens the bottom sheet. Any other code, null included,
            // shows a toast with the message, or with the network-error text when the message is
            // null.
            850127 -> {
                twoFaDisabledBottomSheet.show()
            }
            else -> {
                requireContext().let {
                    PoloToast.show(it, errorMsg ?: getString(R.string.network_error), iconId = R.drawable.ic_circled_warning)
                }
            }
        }
    }

    companion object {
        /**
         * The arguments are written under the same keys that setUpViews reads, and pos 0 selects
         * the on-chain page.
         */
        fun create(currency: String, pos: Int) = AddressBookEditFragment().apply {
            arguments = Bundle().apply {
                putString("CURRENCY_NAME", currency)
                putInt("SELECT_POS", pos)
            }
        }
    }

}
